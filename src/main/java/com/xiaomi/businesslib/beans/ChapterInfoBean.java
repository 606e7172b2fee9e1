package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

import java.util.List;

/** A page of a radio album's chapters, with the album's chapter count. */
public class ChapterInfoBean implements DataProtocol {
    public int chapter_count;
    public List<AudioBean> chapters;
}
