package dialogs;

/**
 * The owner a {@link DialogBuilder} dialog is bound to (home.OwnerBinding holds the
 * HomeDialogManager).
 */
public interface DialogOwner {
}
