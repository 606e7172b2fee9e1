package a6;

/**
 * Dialog-chain types under their shortened names; {@link a} marks the owner a
 * dialogs.DialogBuilder dialog is bound to (home.OwnerBinding holds the HomeDialogManager).
 */
public interface b {

    interface a {
    }
}
