// Stand-in for miuix.appcompat.app.AppCompatActivity (MIUI SDK, not served): the app's base
// activity class. It is androidx's AppCompatActivity; no MIUI look.
package miuix.appcompat.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
