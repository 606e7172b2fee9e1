/*
 * Carries a deletion count and a total count over the live event bus, without checking either.
 */
package com.xiaomi.children.mine.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class DownloadUpdateNumEvent  implements LiveEvent {

    public int deleNum;
    public int sumNum;

    public DownloadUpdateNumEvent(int num, int sumNum) {
        this.deleNum = num;
        this.sumNum = sumNum;
    }
}
