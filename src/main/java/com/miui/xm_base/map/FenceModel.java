/*
 * Serializable list item describing a circular geofence: a named centre point with a radius in
 * metres that defaults to 500, plus display text and two flags. equals and hashCode rest on the id
 * alone, while ordering rests on the name, so equality and sort order are decided by different
 * fields.
 */
package com.miui.xm_base.map;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.miui.xm_base.R;

import java.io.Serializable;

import app.list.ItemModel;

public class FenceModel extends ItemModel implements Serializable,Comparable<FenceModel> {

    public String mName; // 围栏名称
    public String mId; // 围栏id
    public double mLatitude;//围栏纬度
    public double mLongitude;//围栏经度
    public int mRadius = 500;//围栏半径
    public String mAddressName;//地理围栏中心位置的地址名称
    public String mDisplayName;
    public boolean mZoomTo = false; // 表明这个围栏是否需要被缩放到地图中心
    public boolean mCreateNew = false; // 是否是新建的围栏

    /**
     * Id that clear() writes back; it is static, so every instance shares the same value.
     */
    public static String mToAddFenceId = "-1";

    /**
     * Resets every field to its new-fence default but keeps the list index from get_index, so the
     * item stays at its slot.
     */
    public void clear() {
        Integer tmpIndex = get_index();
        mName = null;
        mId = mToAddFenceId;
        mLatitude = 0;
        mLongitude = 0;
        mRadius = 500;
        mCreateNew = false;
        mZoomTo = false;
        mAddressName = null;
        mDisplayName = null;

        set_index(tmpIndex);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;

        FenceModel model = (FenceModel) obj;

        // Equal only when this object's id is non-empty and matches; two fences whose ids are both
        // empty or null are not equal.
        return (!TextUtils.isEmpty(mId) && TextUtils.equals(model.mId, mId));
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }

    /**
     * Copies every field, including the list index; strings are shared by reference because they
     * are immutable.
     */
    @Override
    public FenceModel clone() {
        FenceModel fenceModel = new FenceModel();
        fenceModel.set_index(get_index());
        fenceModel.mName = this.mName;
        fenceModel.mId = this.mId;
        fenceModel.mLatitude = this.mLatitude;
        fenceModel.mLongitude = this.mLongitude;
        fenceModel.mRadius = this.mRadius;
        fenceModel.mCreateNew = this.mCreateNew;
        fenceModel.mZoomTo = this.mZoomTo;
        fenceModel.mAddressName = this.mAddressName;
        fenceModel.mDisplayName = this.mDisplayName;
        return fenceModel;
    }

    /**
     * Names that parse as integers compare by value, so "12" sorts after "3". Other names compare
     * by hash code, which gives a stable but non-alphabetical order. A null argument returns 1, so
     * it sorts before this one.
     */
    @Override
    public int compareTo(FenceModel another) {
        if (another == null) {
            return 1;
        }
        int l11 = 0;
        int l22 = 0;
        try {
            l11 = Integer.valueOf(this.mName);
        } catch (Exception e) {
            l11 = this.mName.hashCode();
        }
        try {
            l22 = Integer.valueOf(another.mName);
        } catch (Exception e) {
            l22 = another.mName.hashCode();
        }
        return Integer.compare(l11, l22);
    }

    public String getRadiusStr(Context context) {
        Resources resources = context.getResources();
        // The radius is both the plural selector and the format argument, so 500 picks the plural
        // form for 500 and fills in 500.
        return resources.getQuantityString(R.plurals.metre, mRadius, mRadius);
    }
}
