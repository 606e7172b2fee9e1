package com.miui.xm_base.result.push;

/** Communication limit change (cmd 72): the settings app reads the raw JSON, so it is handed on as a generic push. */
public class CommunicationData extends GenericPushInfo {
}
