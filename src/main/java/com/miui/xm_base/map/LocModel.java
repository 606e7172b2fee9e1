/*
 * Serializable plain record of one visited location, with its name, coordinates, stay time,
 * located time and address as public fields.
 */
package com.miui.xm_base.map;

import java.io.Serializable;

/**
 *  位置数据
 */
public class LocModel implements Serializable {
    public String mName; // 位置名称
    public double mLatitude; // 纬度
    public double mLongitude; // 经度
    public String mStayTime;  // 停留时间
    public String mLocatedTime;
    public String mAddress;
}
