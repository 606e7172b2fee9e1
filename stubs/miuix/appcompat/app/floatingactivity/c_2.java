// Stand-in for miuix.appcompat.app.floatingactivity.c_2 (MIUI SDK, not served; the scrambled name
// the callers use): the callbacks a floating-activity delegate receives from its activity.
package miuix.appcompat.app.floatingactivity;

public interface c_2 {
    void G();

    void P();

    void w();
}
