package com.miui.xm_base.result.push;

import app.push.model.PayloadBase;

/** A push whose body the settings app reads as it is, e.g. the unrestricted apps (cmd 64). */
public class GenericPushInfo extends PayloadBase {
}
