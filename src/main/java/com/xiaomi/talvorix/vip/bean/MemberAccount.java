/*
 * Holds a member's VIP flags and due-date strings for several membership kinds, and carries them
 * between Android components as a Parcel. writeToParcel, the Parcel constructor and readFromParcel
 * must handle the same fields in the same order, because a Parcel is read back by position.
 * CREATOR is what the platform calls to rebuild an instance.
 */
package com.xiaomi.talvorix.vip.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberAccount implements Parcelable, Cloneable {

    /**
     * Android finds this static field by name when unparceling; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<MemberAccount> CREATOR = new Creator<MemberAccount>() {
        @Override
        public MemberAccount createFromParcel(Parcel source) {
            return new MemberAccount(source);
        }

        @Override
        public MemberAccount[] newArray(int size) {
            return new MemberAccount[size];
        }
    };

    private String vipType;
    private String dueTime;
    private String childVipDueTime;
    private boolean hasVip;
    private boolean hasChildVip;
    private boolean hasMituVip;
    private String mituVipDueTime;
    private String eduVipDueTime;
    private boolean hasEduVip;
    private boolean hasUnionVip;
    private String unionVipDueTime;

    public MemberAccount() {
    }


    /**
     * Refills an existing object from a Parcel, reading exactly as the Parcel constructor does. A
     * change to either one must be copied to the other and to writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        vipType = source.readString();
        dueTime = source.readString();
        childVipDueTime = source.readString();
        // Each boolean is stored as one byte, and any nonzero byte reads as true, so a written 1
        // comes back true and a written 0 comes back false.
        hasVip = source.readByte() != 0;
        hasChildVip = source.readByte() != 0;
        hasMituVip = source.readByte() != 0;
        mituVipDueTime = source.readString();
        eduVipDueTime = source.readString();
        hasEduVip = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is vipType, dueTime, childVipDueTime, three flag bytes, mituVipDueTime,
        // eduVipDueTime, hasEduVip. Inserting a field anywhere but at the same point in all three
        // methods shifts every later read.
        dest.writeString(vipType);
        dest.writeString(dueTime);
        dest.writeString(childVipDueTime);
        dest.writeByte(hasVip ? (byte) 1 : (byte) 0);
        dest.writeByte(hasChildVip ? (byte) 1 : (byte) 0);
        dest.writeByte(hasMituVip ? (byte) 1 : (byte) 0);
        dest.writeString(mituVipDueTime);
        dest.writeString(eduVipDueTime);
        dest.writeByte(hasEduVip ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by CREATOR.createFromParcel.
     */
    protected MemberAccount(Parcel in) {
        this.vipType = in.readString();
        this.dueTime = in.readString();
        this.childVipDueTime = in.readString();
        this.hasVip = in.readByte() != 0;
        this.hasChildVip = in.readByte() != 0;
        this.hasMituVip = in.readByte() != 0;
        this.mituVipDueTime = in.readString();
        this.eduVipDueTime = in.readString();
        this.hasEduVip = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChildVipDueTime() {
        return childVipDueTime;
    }

    public String getDueTime() {
        return dueTime;
    }

    public String getEduVipDueTime() {
        return eduVipDueTime;
    }

    public String getMituVipDueTime() {
        return mituVipDueTime;
    }

    public String getUnionVipDueTime() {
        return unionVipDueTime;
    }

    public String getVipType() {
        return vipType;
    }

    public boolean isHasChildVip() {
        return hasChildVip;
    }

    public boolean isHasEduVip() {
        return hasEduVip;
    }

    public boolean isHasMituVip() {
        return hasMituVip;
    }

    public boolean isHasUnionVip() {
        return hasUnionVip;
    }

    public boolean isHasVip() {
        return hasVip;
    }

    public void setChildVipDueTime(String childVipDueTime) {
        this.childVipDueTime = childVipDueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public void setEduVipDueTime(String eduVipDueTime) {
        this.eduVipDueTime = eduVipDueTime;
    }

    public void setHasChildVip(boolean hasChildVip) {
        this.hasChildVip = hasChildVip;
    }

    public void setHasEduVip(boolean hasEduVip) {
        this.hasEduVip = hasEduVip;
    }

    public void setHasMituVip(boolean hasMituVip) {
        this.hasMituVip = hasMituVip;
    }

    public void setHasUnionVip(boolean hasUnionVip) {
        this.hasUnionVip = hasUnionVip;
    }

    public void setHasVip(boolean hasVip) {
        this.hasVip = hasVip;
    }

    public void setMituVipDueTime(String mituVipDueTime) {
        this.mituVipDueTime = mituVipDueTime;
    }

    public void setUnionVipDueTime(String unionVipDueTime) {
        this.unionVipDueTime = unionVipDueTime;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
