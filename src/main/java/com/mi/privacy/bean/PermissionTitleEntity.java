/*
 * Section title row for the same list. It holds one title string, reports its own ITEM_TYPE drawn
 * from IdGenerator, and checkData always returns true.
 */
package com.mi.privacy.bean;

import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import app.media.IdGenerator;

public class PermissionTitleEntity implements MultiItem, DataProtocol {

    public static final int ITEM_TYPE = IdGenerator.nextId();

    public String title;


    public static PermissionTitleEntity create(String title){
        PermissionTitleEntity entity = new PermissionTitleEntity();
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
