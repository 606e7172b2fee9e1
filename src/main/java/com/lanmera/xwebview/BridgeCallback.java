/*
 * Operations that JsBridge calls on the hosting screen to change its title, header, toolbar,
 * status bar and back handling, and to read the status bar height.
 */
package com.lanmera.xwebview;

public interface BridgeCallback {
    void setPageTitle(String title);

    void setHeader(HeaderConfig config);

    void setToolbarVisible(boolean hidden);

    void setRefreshOnResume(boolean refreshOnResume);

    void setFitSystemWindow(boolean fitSysWindow);

    void onBackPressed();

    void setDelegateBackEvent(boolean delegateBackEvent);

    int getStatusBarHeight();

    void setStatusBarLightMode(boolean lightMode);
}
