package com.xiaomi.businesslib.beans;

import java.io.Serializable;
import java.util.List;

/** A radio album as /api/fm/radio sends it; MediaBeanMapper.toMediaBean turns it into a MediaBean. */
public class RadioMediaBean implements Serializable {
    public long id;
    public String radio_name;
    public String release_year;
    public String primary_category;
    public String intro;
    public String cp_radio_id;
    public String cover_url;
    public List<ProductBean> product;
    public int pay_type;
    public String sub_cp_name;
    public ChapterInfoBean chapter_info;
}
