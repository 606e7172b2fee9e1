/*
 * Holds the menu part of a controls query: a version number and the list of menu entries, read
 * from the "version" and "menu_list" keys.
 */
package com.xiaomi.kidspace.paternalism.bean.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ControlsConfigBean {

    /**
     * A boxed Long, so it is null rather than 0 when "version" is absent.
     */
    @SerializedName("version")
    private Long menuVersion;
    @SerializedName("menu_list")
    public List<ControlsMenuListBean> menuList;

    public List<ControlsMenuListBean> getMenuList() {
        return menuList;
    }

    public Long getMenuVersion() {
        return menuVersion;
    }

    public void setMenuList(List<ControlsMenuListBean> menuList) {
        this.menuList = menuList;
    }

    public void setMenuVersion(Long menuVersion) {
        this.menuVersion = menuVersion;
    }

    /**
     * The list is printed through its own toString, which prints each ControlsMenuListBean in
     * turn.
     */
    @Override
    public String toString() {
        return "ControlsConfigBean{" +
                "menuVersion=" + menuVersion +
                ", menuList=" + menuList +
                '}';
    }
}
