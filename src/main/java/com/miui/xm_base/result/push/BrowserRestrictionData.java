package com.miui.xm_base.result.push;

/** Browser black/white list change (cmd 70): the settings app reads the raw JSON, so it is handed on as a generic push. */
public class BrowserRestrictionData extends GenericPushInfo {
}
