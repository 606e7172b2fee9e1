/*
 * Groups a named list of entities and passes it across a Parcel as the list followed by the name;
 * readFromParcel and the Parcel constructor read them back in that same order.
 */
package com.miui.xm_base.old.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.miui.xm_base.old.oldBase.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class MoreInfoEntity extends BaseEntity implements Parcelable {
    public List<BaseEntity> list = new ArrayList<>();
    public String name;

    public MoreInfoEntity() {

    }

    public void readFromParcel(Parcel source) {
        list = new ArrayList<>();
        // Replaces the list with a fresh one before reading, so earlier entries are dropped;
        // elements are loaded with BaseEntity's class loader.
        source.readList(list, BaseEntity.class.getClassLoader());
        name = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(list);
        dest.writeString(name);
    }

    public static final Creator<MoreInfoEntity> CREATOR = new Creator<MoreInfoEntity>() {
        @Override
        public MoreInfoEntity createFromParcel(Parcel source) {
            return new MoreInfoEntity(source);
        }

        @Override
        public MoreInfoEntity[] newArray(int size) {
            return new MoreInfoEntity[size];
        }
    };

    protected MoreInfoEntity(Parcel in) {
        list = new ArrayList<>();
        in.readList(list, BaseEntity.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
