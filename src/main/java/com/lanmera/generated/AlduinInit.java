/*
 * Records which methods of three JavaScript bridge module classes are exposed, by handing each
 * class name, method name and parameter description to AlduinRegistry. init holds the whole
 * listing, and addMethod is a thin pass-through that keeps each entry to a single line. Nothing
 * here checks that the named classes or methods exist, so the strings are forwarded unchanged.
 */
package com.lanmera.generated;

import com.lanmera.xwebview.alduin.AlduinRegistry;

public class AlduinInit {

    /**
     * The whole list is sent on each run, so calling init twice calls register again for every
     * entry.
     */
    public static void init() {
        // The parameter argument here is null, while the other no-argument methods pass the empty
        // string; both are forwarded as is, so any difference in meaning rests with the registry.
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BaseJsModule", "notifyH5Ready", null);
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "startPage", "action:java.lang.String");
        // Parameter descriptions are name:type pairs separated by commas, with fully qualified
        // class names for object types; configKey:java.lang.String,json:java.lang.String describes
        // two string arguments.
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "track", "configKey:java.lang.String,json:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "isLogin", "");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "toView", "url:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "upgradeApp", "");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "gotoLogin", "callbackJs:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "reloadChildCard", "");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "forwardMircastSetting", "");
        // Primitive parameters use the bare keyword, as show:boolean here and shareType:int
        // further down.
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "recordMircastShowConfig", "show:boolean");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "trackDiy", "event:java.lang.String,params:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "closeMircastDialog", "");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "trackPV", "page:java.lang.String,content_id:java.lang.String,category:java.lang.String");
        // Ten string parameters in one description; the pairs keep a fixed order, so reordering
        // them here changes the description handed to the registry.
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "trackAction", "page:java.lang.String,type:java.lang.String,item_id:java.lang.String,item_name:java.lang.String,item_type:java.lang.String,section:java.lang.String,subSection:java.lang.String,pos:java.lang.String,contentId:java.lang.String,ext:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "signParams", "signParams:java.lang.String");
        // share is registered twice for the same module and name, once with five parameters and
        // once with an added posterUrl, so only the parameter string tells the two entries apart.
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "share", "shareType:int,shareSubType:int,desc:java.lang.String,title:java.lang.String,contentUrl:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule", "share", "shareType:int,shareSubType:int,desc:java.lang.String,title:java.lang.String,contentUrl:java.lang.String,posterUrl:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "setPageTitle", "title:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "getAppParameter", "");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "setToolbarVisible", "visible:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "statusBarLightMode", "fontDark:boolean");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "getStatusbarHeight", "");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "setFitSystemWindow", "fitSystemWindow:boolean");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "onDispatchBackPress", "");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "isNotch", "");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "setAppParam", "key:java.lang.String,value:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "getAppParam", "key:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "setDelegateBackEvent", "delegate:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "setHeaderStyle", "headerStyle:java.lang.String,color:java.lang.String,darkModel:java.lang.String");
        addMethod("com.xiaomi.h5bridge.miwebview.jsinterface.BasicJsModule", "setRefreshOnResume", "refresh:java.lang.String");
    }

    /**
     * Forwards all three strings unchanged, including a null params value, and adds no checks of
     * its own.
     */
    public static void addMethod(String module, String method, String params) {
        AlduinRegistry.register(module, method, params);
    }
}
