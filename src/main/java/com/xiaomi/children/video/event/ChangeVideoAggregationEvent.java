/*
 * Event payload that carries one media aggregation bean to its subscribers.
 */
package com.xiaomi.children.video.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.xiaomi.businesslib.beans.MediaAggregationBean;

public class ChangeVideoAggregationEvent implements LiveEvent {

    public MediaAggregationBean mediaAggregationBean;

}
