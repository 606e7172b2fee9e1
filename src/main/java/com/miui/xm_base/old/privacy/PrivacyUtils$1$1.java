/*
 * Runnable holding a content string given to its constructor together with a VideoPlayerHolder.
 */
package com.miui.xm_base.old.privacy;

class PrivacyUtils$1$1 implements Runnable
{
    VideoPlayerHolder this$1;
    final String contentStr;
    
    PrivacyUtils$1$1(final VideoPlayerHolder videoPlayerHolder, final String contentStr) {
        this.contentStr = contentStr;
    }
    
    @Override
    public void run() {
        throw null;
    }
}
