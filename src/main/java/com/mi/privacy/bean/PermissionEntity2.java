package com.mi.privacy.bean;

import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import app.media.IdGenerator;

/**
 * Row that holds only a title. Its ITEM_TYPE comes from the same counter as PermissionEntity's, so
 * the adapter can tell the two row kinds apart.
 */
public class PermissionEntity2 implements MultiItem, DataProtocol {

    public static final int ITEM_TYPE = IdGenerator.nextId();

    public String title;


    public static PermissionEntity2 create(String title){
        PermissionEntity2 entity = new PermissionEntity2();
        entity.title = title;
        return entity;
    }

    @Override
    public boolean checkData() {
        return true;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
