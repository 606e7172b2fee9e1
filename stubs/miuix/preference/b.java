// Stand-in for miuix.preference's interface b (MIUI SDK, not served): a preference that answers
// a() to say whether its row takes the touch effect.
package miuix.preference;

public interface b {
    boolean a();
}
