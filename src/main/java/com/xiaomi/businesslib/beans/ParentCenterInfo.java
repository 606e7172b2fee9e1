package com.xiaomi.businesslib.beans;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;

/** The parent centre home (/api/parents/center/home): the child's profile and the play limits. */
public class ParentCenterInfo implements DataProtocol, Serializable, LiveEvent {
    public ChildrenInfo childrenInfo;
    public PlayLimitInfo playLimit;
}
