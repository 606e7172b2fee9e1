package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

/** The answer of a bookmark add or delete: its success is the request's own. */
public class BaseStateBean implements DataProtocol {
}
