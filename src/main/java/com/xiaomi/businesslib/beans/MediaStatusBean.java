package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

/** The answer of /api/edu/mediastatus/geturl: the play URLs and the user's state of the media. */
public class MediaStatusBean implements DataProtocol {
    public MediaAggregationBean data;
}
