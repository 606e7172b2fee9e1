package com.xiaomi.children.video.view;

/** Told when a detail panel (intro, episode info) is dismissed. */
public interface OnDismissListener {
    void onDismiss();
}
