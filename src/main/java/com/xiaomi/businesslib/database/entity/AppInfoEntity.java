package com.xiaomi.businesslib.database.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "app_info_entity")
public class AppInfoEntity implements Serializable {

    //主键id
    @PrimaryKey(autoGenerate = true)
    public int id;
    //用户id
    public String userId;
    //类别
    public int type;
    //包名
    public String appPackageName;
    //是否可见
    public boolean childVisible;

    public AppInfoEntity() {
    }

    /**
     * Room ignores this constructor and builds rows with the no-arg one; id stays 0 so an insert
     * generates it, and userId stays null.
     */
    @Ignore
    public AppInfoEntity(String appPackageName, int type, boolean childVisible) {
        this.type = type;
        this.appPackageName = appPackageName;
        this.childVisible = childVisible;
    }
}
