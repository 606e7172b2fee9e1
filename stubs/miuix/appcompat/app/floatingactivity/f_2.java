// Stand-in for miuix.appcompat.app.floatingactivity.f_2 (MIUI SDK, not served; the scrambled name
// the callers use): the controller a floating delegate is handed. Callers only pass it on.
package miuix.appcompat.app.floatingactivity;

public interface f_2 {
}
