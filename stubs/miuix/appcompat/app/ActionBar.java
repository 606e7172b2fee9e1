// Stand-in for miuix.appcompat.app.ActionBar (MIUI SDK, not served): the activity's action bar as
// callers see it through AppCompatActivity.v0(). It hands on to the androidx action bar it wraps.
package miuix.appcompat.app;

public class ActionBar {
    private final androidx.appcompat.app.ActionBar bar;

    ActionBar(androidx.appcompat.app.ActionBar bar) {
        this.bar = bar;
    }

    public void hide() {
        bar.hide();
    }

    public void show() {
        bar.show();
    }

    public void setTitle(int resId) {
        bar.setTitle(resId);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setDisplayOptions(int options) {
        bar.setDisplayOptions(options);
    }
}
