package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cms home (/tv/mbmitu/aio/home): one block per home tab, in tab order. HomeActivity keeps the
 * last one in a file with Java serialization, so it is Serializable like BlockBean.
 */
public class HomeBean implements Serializable, DataProtocol {
    private static final long serialVersionUID = 1L;

    public List<BlockBean> blocks = new ArrayList<>();
}
