package callback;

/**
 * Callbacks of the app's dialogs. DialogFactory tells its Callback how the update check ended;
 * the default does nothing, so a caller overrides only what it needs (SharedCallback overrides
 * nothing).
 */
public final class Callbacks {

    private Callbacks() {
    }

    public interface Callback {
        /** The update check is over: true when a newer version was offered and its dialog shown. */
        default void onUpdateChecked(boolean updateOffered) {
        }
    }
}
