package com.xiaomi.children.mine.bean;

import com.xiaomi.commonlib.http.DataProtocol;

/**
 * The award of an activity task (/api/activity/userBuy/change, and each task of
 * /api/activity/baseInfo/query): the days the free card has left and has given so far, and the
 * picture shown when the card is claimed the first time.
 */
public class ActiveAwardBean implements DataProtocol {
    public int leftDays;
    public int historyDays;
    public String firstBackgroundUrl;
}
