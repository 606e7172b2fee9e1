package com.miui.xm_base.old.privacy;

/**
 * Runnable whose run method does nothing; PrivacyUtils$1$1 takes it as a constructor argument.
 */
class VideoPlayerHolder implements Runnable
{
    @Override
    public void run() {
    }
}
