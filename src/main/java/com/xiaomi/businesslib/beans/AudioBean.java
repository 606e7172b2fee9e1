package com.xiaomi.businesslib.beans;

import java.io.Serializable;

/** One chapter of a radio album, as /api/fm/radio and /api/fm/radio/chapters send it. */
public class AudioBean implements Serializable {
    public String chapter_name;
    public long play_id;
    public String one_id;
    public String ci;
    public int pay_type;
    public String cp_radio_id;
    public String cp_radio_chapter_id;
    public long duration;
    public String sub_cp;
}
