package com.xiaomi.children.video.bean;

import com.xiaomi.businesslib.beans.ChapterInfoBean;
import com.xiaomi.businesslib.beans.RadioMediaBean;
import com.xiaomi.commonlib.http.DataProtocol;

/** The answer of /api/fm/radio: the radio album (with its first chapters) or a page of chapters. */
public class RadioDetailBean implements DataProtocol {
    public RadioMediaBean media;
    public ChapterInfoBean chapters_info;
}
