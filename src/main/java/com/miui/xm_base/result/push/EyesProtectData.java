package com.miui.xm_base.result.push;

/** Eyesight protection switches (cmd 74): the settings app reads the raw JSON, so it is handed on as a generic push. */
public class EyesProtectData extends GenericPushInfo {
}
