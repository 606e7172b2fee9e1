package com.xiaomi.kidspace.paternalism.bean.request;

import java.util.List;

/**
 * One menu entry of the parental controls (the cartoons channel): its id and name, its state
 * (1 shown, 2 hidden) and the channels under it, each with its own state.
 */
public class ControlsMenuListBean {
    public int id;
    public String name;
    public int state;
    public List<EpgListBean> epgList;

    public static class EpgListBean {
        public String id;
        public String name;
        public int state;

        public EpgListBean() {
        }

        public EpgListBean(String id, String name, int state) {
            this.id = id;
            this.name = name;
            this.state = state;
        }
    }
}
