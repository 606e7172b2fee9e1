/*
 * List item that holds the common settings and the virtual character list from a SettingBean.
 * checkData accepts it only when both are present.
 */
package com.xiaomi.children.home.beans;

import com.xiaomi.businesslib.beans.SettingBean;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;
import java.util.List;

import app.media.IdGenerator;

public class GuideBean implements MultiItem, Serializable, DataProtocol {

    public static final int VIEW_TYPE = IdGenerator.nextId();

    public SettingBean.CommonSettingsBean mGuideInfo;
    public List<SettingBean.VirtualIP> mVirtualIPList;

    /**
     * settingBean must not be null; either copied field may still be null and fail checkData.
     */
    public GuideBean(SettingBean settingBean) {
        mGuideInfo = settingBean.commonSettings;
        mVirtualIPList = settingBean.virtualCharacter;
    }

    public GuideBean() {

    }

    @Override
    public boolean checkData() {
        return mGuideInfo != null && mVirtualIPList !=null;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }
}
