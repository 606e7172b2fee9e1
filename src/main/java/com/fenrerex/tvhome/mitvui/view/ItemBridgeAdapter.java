package com.fenrerex.tvhome.mitvui.view;

public class ItemBridgeAdapter extends androidx.leanback.widget.ItemBridgeAdapter {

    protected Object data;

    public void setData(Object data) {
        this.data = data;
    }

}
