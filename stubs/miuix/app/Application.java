// Stand-in for miuix.app.Application (MIUI SDK, not served): the base Application class the
// app's CommonApplication extends. Only what callers use: it is the platform Application.
package miuix.app;

public class Application extends android.app.Application {
}
