/*
 * Data holder filled by PushParser: a list of entries, each pairing the parsed header fields (cmd,
 * cmdNum, flowNum) with a typed PayloadBase body.
 */
package com.miui.xm_base.result;

import java.util.List;

import app.model.ValueHolder;
import app.push.model.PayloadBase;

public class PushResult extends ValueHolder {
    public List<DataBean> dataBeans;

    public static class DataBean {
        public DataBean.HeaderBean header;
        public PayloadBase body;

        public DataBean() {
        }

        public static class HeaderBean {
            public String cmd;
            public int cmdNum = 1;
            public String flowNum;

            public HeaderBean() {
            }
        }
    }
}
