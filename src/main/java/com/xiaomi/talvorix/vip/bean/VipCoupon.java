/*
 * Data classes for coupon replies. VipCoupon wraps a status string and a list of CouponBean
 * entries, CouponCount carries per-state coupon totals, and CouponBean describes one coupon and
 * also serves as a list item for a multi-type adapter. All three can be written to a Parcel and
 * rebuilt from it field by field in a fixed order, and VipCoupon binds to JSON through Gson. Every
 * CouponBean reports the same item type, read from a static field of the outer class.
 */
package com.xiaomi.talvorix.vip.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;

import java.util.ArrayList;

public class VipCoupon implements Parcelable, Cloneable {

    /**
     * Rebuilds a VipCoupon through its Parcel constructor, which in turn rebuilds the nested
     * coupons with CouponBean.CREATOR.
     */
    public static final Creator<VipCoupon> CREATOR = new Creator<VipCoupon>() {
        @Override
        public VipCoupon createFromParcel(Parcel source) {
            return new VipCoupon(source);
        }

        @Override
        public VipCoupon[] newArray(int size) {
            return new VipCoupon[size];
        }
    };
    /**
     * Item type constant 0, which is also the starting value of viewType.
     */
    public static final int VIEW_TYPE = 0;
    /**
     * Because this field is static, every CouponBean shares one value; getItemType returns it, and
     * nothing in these classes reassigns it.
     */
    private static int viewType = VIEW_TYPE;
    /**
     * Holds the coupons under the JSON key "data". Gson fills the nested CouponBean fields by
     * their Java names, because those fields carry no annotation.
     */
    @SerializedName("data")
    private ArrayList<CouponBean> data;
    @SerializedName("status")
    private String status;

    public VipCoupon() {
    }


    /**
     * Refills an existing object from a Parcel. It must read the list before the status string,
     * because writeToParcel writes them in that order.
     */
    public void readFromParcel(Parcel source) {
        // createTypedArrayList needs CouponBean.CREATOR to build each element of the list.
        data = source.createTypedArrayList(CouponBean.CREATOR);
        status = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each coupon through its own
        // writeToParcel. A null list is written as a marker that createTypedArrayList turns back
        // into null.
        dest.writeTypedList(data);
        dest.writeString(status);
    }

    protected VipCoupon(Parcel in) {
        this.data = in.createTypedArrayList(CouponBean.CREATOR);
        this.status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<CouponBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(ArrayList<CouponBean> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Coupon totals are kept as strings, so callers must parse them before doing any arithmetic.
     */
    public static class CouponCount implements Parcelable {

        public static final Parcelable.Creator<CouponCount> CREATOR = new Parcelable.Creator<CouponCount>() {
            @Override
            public CouponCount createFromParcel(Parcel source) {
                return new CouponCount(source);
            }

            @Override
            public CouponCount[] newArray(int size) {
                return new CouponCount[size];
            }
        };
        /**
         * 优惠券总数
         */
        private String couponSum;
        /**
         * 已使用数量
         */
        private String usedCount;
        /**
         * 未使用数量
         */
        private String unusedCount;
        /**
         * 已过期数量
         */
        private String expiredCount;
        /**
         *  即将过期数量
         */
        private String willExpireCount;

        public CouponCount() {
        }

        /**
         * Reads the five counts in the order the constructor and writeToParcel use: sum, used,
         * unused, expired, will-expire.
         */
        public void readFromParcel(Parcel source) {
            couponSum = source.readString();
            usedCount = source.readString();
            unusedCount = source.readString();
            expiredCount = source.readString();
            willExpireCount = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.couponSum);
            dest.writeString(this.usedCount);
            dest.writeString(this.unusedCount);
            dest.writeString(this.expiredCount);
            dest.writeString(this.willExpireCount);
        }

        /**
         * Used by CREATOR.createFromParcel.
         */
        protected CouponCount(Parcel in) {
            this.couponSum = in.readString();
            this.usedCount = in.readString();
            this.unusedCount = in.readString();
            this.expiredCount = in.readString();
            this.willExpireCount = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCouponSum() {
            return couponSum;
        }

        public String getExpiredCount() {
            return expiredCount;
        }

        public String getUnusedCount() {
            return unusedCount;
        }

        public String getUsedCount() {
            return usedCount;
        }

        public String getWillExpireCount() {
            return willExpireCount;
        }

        public void setCouponSum(String couponSum) {
            this.couponSum = couponSum;
        }

        public void setExpiredCount(String expiredCount) {
            this.expiredCount = expiredCount;
        }

        public void setUnusedCount(String unusedCount) {
            this.unusedCount = unusedCount;
        }

        public void setUsedCount(String usedCount) {
            this.usedCount = usedCount;
        }

        public void setWillExpireCount(String willExpireCount) {
            this.willExpireCount = willExpireCount;
        }

        /**
         * Debug text listing all five counts; a null count prints as "null".
         */
        @Override
        public String toString() {
            return "CouponCount{" +
                    "couponSum=" + couponSum +
                    ", usedCount=" + usedCount +
                    ", unusedCount=" + unusedCount +
                    ", expiredCount=" + expiredCount +
                    ", willExpireCount=" + willExpireCount +
                    '}';
        }
    }

    /**
     * One coupon. It is Parcelable so it can be passed between components, and a MultiItem so a
     * multi-type list adapter can show it. Gson uses the no-argument constructor when it builds
     * one.
     */
    public static class CouponBean implements Parcelable, MultiItem {

        /**
         * Rebuilds single coupons, and through createTypedArrayList in VipCoupon it rebuilds every
         * element of that list.
         */
        public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
            @Override
            public CouponBean createFromParcel(Parcel source) {
                return new CouponBean(source);
            }

            @Override
            public CouponBean[] newArray(int size) {
                return new CouponBean[size];
            }
        };
        /**
         * 优惠券名称
         */
        private String name;
        /**
         * 优惠券编码
         */
        private String code;
        /**
         * 优惠券状态
         */
        private int status;
        /**
         * 面额
         */
        private int fee;
        /**
         * 使用条件
         */
        private String conditionDes;
        /**
         * 使用描述
         */
        private String useDes;
        /**
         * 适用商品Pid
         */
        private String supportPids;
        /**
         * 使用生效时间
         */
        private String startTime;
        /**
         * 使用失效时间
         */
        private String endTime;
        /**
         * Like the other fields here, this one has no annotation, so Gson matches it to the JSON
         * key of the same name; renaming the field changes the key it reads.
         */
        private String remind;
        /**
         * 跳转类型
         */
        private int bigBizTypeId;
        private String linkAddress;
        private String linkAddressIcntv;
        /**
         * 适用商品类型
         */
        private String applicablePids;
        /**
         * 优惠券批次号
         */
        private String couponBatchNo;
        /**
         * 优惠券批次名称
         */
        private String couponBatchName;
        /**
         * 优惠券适用渠道
         */
        private String applicableCps;
        /**
         * 购买价
         */
        private int orderFee;

        /**
         * Takes all eighteen values by position. Many neighboring parameters share the type String
         * or int, so swapped arguments still compile.
         */
        public CouponBean(String name, String code, int status, int fee, String conditionDes, String useDes, String supportPids, String startTime, String endTime, String remind, int bigBizTypeId, String linkAddress, String linkAddressIcntv, String applicablePids, String couponBatchNo, String couponBatchName, String applicableCps, int orderFee) {
            this.name = name;
            this.code = code;
            this.status = status;
            this.fee = fee;
            this.conditionDes = conditionDes;
            this.useDes = useDes;
            this.supportPids = supportPids;
            this.startTime = startTime;
            this.endTime = endTime;
            this.remind = remind;
            this.bigBizTypeId = bigBizTypeId;
            this.linkAddress = linkAddress;
            this.linkAddressIcntv = linkAddressIcntv;
            this.applicablePids = applicablePids;
            this.couponBatchNo = couponBatchNo;
            this.couponBatchName = couponBatchName;
            this.applicableCps = applicableCps;
            this.orderFee = orderFee;
        }

        /**
         * Reads the same sequence as the Parcel constructor. The four ints sit at positions 3, 4,
         * 11 and 18, so reading a string at one of those positions would shift every later field.
         */
        public void readFromParcel(Parcel source) {
            name = source.readString();
            code = source.readString();
            status = source.readInt();
            fee = source.readInt();
            conditionDes = source.readString();
            useDes = source.readString();
            supportPids = source.readString();
            startTime = source.readString();
            endTime = source.readString();
            remind = source.readString();
            bigBizTypeId = source.readInt();
            linkAddress = source.readString();
            linkAddressIcntv = source.readString();
            applicablePids = source.readString();
            couponBatchNo = source.readString();
            couponBatchName = source.readString();
            applicableCps = source.readString();
            orderFee = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order defines the Parcel layout that both readers depend on. A new field
            // must be added at the same point in all three methods.
            dest.writeString(name);
            dest.writeString(code);
            dest.writeInt(status);
            dest.writeInt(fee);
            dest.writeString(conditionDes);
            dest.writeString(useDes);
            dest.writeString(supportPids);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(remind);
            dest.writeInt(bigBizTypeId);
            dest.writeString(linkAddress);
            dest.writeString(linkAddressIcntv);
            dest.writeString(applicablePids);
            dest.writeString(couponBatchNo);
            dest.writeString(couponBatchName);
            dest.writeString(applicableCps);
            dest.writeInt(orderFee);
        }

        /**
         * Leaves every field at its default, null for strings and zero for ints, until setters or
         * Gson fill them.
         */
        public CouponBean() {
        }

        /**
         * Used by CREATOR; builds a coupon from the layout that writeToParcel produced.
         */
        protected CouponBean(Parcel in) {
            this.name = in.readString();
            this.code = in.readString();
            this.status = in.readInt();
            this.fee = in.readInt();
            this.conditionDes = in.readString();
            this.useDes = in.readString();
            this.supportPids = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.remind = in.readString();
            this.bigBizTypeId = in.readInt();
            this.linkAddress = in.readString();
            this.linkAddressIcntv = in.readString();
            this.applicablePids = in.readString();
            this.couponBatchNo = in.readString();
            this.couponBatchName = in.readString();
            this.applicableCps = in.readString();
            this.orderFee = in.readInt();
        }

        @Override
        public boolean checkData() {
            return true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getApplicableCps() {
            return applicableCps;
        }

        public String getApplicablePids() {
            return applicablePids;
        }

        public int getBigBizTypeId() {
            return bigBizTypeId;
        }

        public String getCode() {
            return code;
        }

        public String getConditionDes() {
            return conditionDes;
        }

        public String getCouponBatchName() {
            return couponBatchName;
        }

        public String getCouponBatchNo() {
            return couponBatchNo;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getFee() {
            return fee;
        }

        @Override
        public int getItemType() {
            return viewType;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public String getLinkAddressIcntv() {
            return linkAddressIcntv;
        }

        public String getName() {
            return name;
        }

        public int getOrderFee() {
            return orderFee;
        }

        public String getRemind() {
            return remind;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public String getSupportPids() {
            return supportPids;
        }

        public String getUseDes() {
            return useDes;
        }

        public void setApplicableCps(String applicableCps) {
            this.applicableCps = applicableCps;
        }

        public void setApplicablePids(String applicablePids) {
            this.applicablePids = applicablePids;
        }

        public void setBigBizTypeId(int bigBizTypeId) {
            this.bigBizTypeId = bigBizTypeId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setConditionDes(String conditionDes) {
            this.conditionDes = conditionDes;
        }

        public void setCouponBatchName(String couponBatchName) {
            this.couponBatchName = couponBatchName;
        }

        public void setCouponBatchNo(String couponBatchNo) {
            this.couponBatchNo = couponBatchNo;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }

        public void setLinkAddressIcntv(String linkAddressIcntv) {
            this.linkAddressIcntv = linkAddressIcntv;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderFee(int orderFee) {
            this.orderFee = orderFee;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSupportPids(String supportPids) {
            this.supportPids = supportPids;
        }

        public void setUseDes(String useDes) {
            this.useDes = useDes;
        }
    }

}
