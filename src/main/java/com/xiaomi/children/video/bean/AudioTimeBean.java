package com.xiaomi.children.video.bean;

/** One row of the audio sleep-timer list: its title, whether it is the chosen one, and its timer type. */
public class AudioTimeBean {
    public String title;
    public boolean isSelected;
    public int type;
}
