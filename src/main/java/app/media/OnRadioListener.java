package app.media;

/** Reports the checked radio button of a dialog's radio group. */
public interface OnRadioListener {
    void onRadioChanged(int checkedId);
}
