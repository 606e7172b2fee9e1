/*
 * Holds one coupon as parsed from the server and shown as a list item. Raw fields stay in the
 * server's units and the getters turn them into display values. Amounts are stored in 分 and
 * divided by 100 only on read. The comma-separated PID text is parsed into numbers on demand. The
 * item type handed to the list adapter comes from viewType, which both the no-argument and the
 * full constructor set to 0, the same as VIEW_TYPE.
 */
package com.xiaomi.businesslib.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;
import com.xiaomi.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 优惠券实体
 */
public class Coupon implements DataProtocol, MultiItem {

    // 优惠券名称
    public String name;
    // 优惠券编号
    public String code;
    // 大业务id
    @SerializedName("big_biz_type_id")
    public int bigBizTypeId;
    // 优惠券状态，5 表示即将失效
    public int status;

    // 面额
    public long fee;

    // 面额单位为分
    public long getFee () {
        // Integer division truncates: a stored fee of 1999 reads back as 19, and 50 reads back as
        // 0.
        return fee/100;
    }

    // 使用条件描述
    public String conditionDesc;
    // 使用描述
    public String useDesc;
    // 支持的有效PIDs
    public String supportPids;
    // 有效期开始时间
    public String startTime;
    // applicable end-time
    public String endTime;
    // 提醒描述
    public String remind;

    // 跳转链接
    @SerializedName("link_address_icntv")
    public String linkAddress;
    // 跳转链接
    public String linkAddressIcntv;

    // 优惠券批次编号
    public String couponBatchNo;
    // 优惠券批次名称
    public String couponBatchName;
    public long startTimeSeconds;
    public long endTimeSeconds;
    public boolean isSelected;
    public List<Long> applicablePids;
    public static final int VIEW_TYPE = 0;
    /**
     * Returned by getItemType; only the int constructor and setViewType give it a value other than
     * 0.
     */
    private int viewType;
    public Coupon (int viewType) {
        this.viewType = viewType;
    }


    /**
     * Boxed so that null means there is no threshold, which isValidForProduct treats as valid for
     * any price.
     */
    public Long orderFee; // 单位：分
    public long getOrderFee () {
        // Null gives 0; otherwise it truncates like getFee, so 9950 reads as 99.
        return orderFee!=null? orderFee/100: 0;
    }



    /**
     * 是否只由数字和英文逗号“,”组成。
     *
     * @return 格式是否有效
     */
    private boolean isValidPids (String supportPids) {
        // Whitespace must already be stripped; an empty string fails because + needs at least one
        // character.
        String pattern = "^[0-9,]+$";
        return Pattern.compile(pattern)
                .matcher(supportPids)
                .matches();

    }

    public List<Long> getSupportPids () {
        List<Long> pids = new ArrayList<>();
        if (!TextUtils.isEmpty(supportPids)) {
            // Every whitespace character is removed before validation, so " 12, 34 " becomes
            // "12,34".
            String onlyPids = supportPids.replaceAll("\\s*","");
            // Any other character rejects the whole string, so "12;34" yields an empty list, never
            // a partial one.
            if (isValidPids(onlyPids)) {
                String[] pidArray = onlyPids.split(",");
                for (String str : pidArray) {
                    // Empty pieces from doubled commas are skipped, so "1,,2" gives [1, 2]; a
                    // digit run too long for a long makes parseLong throw NumberFormatException.
                    if (!TextUtils.isEmpty(str)) {
                        pids.add(Long.parseLong(str));
                    }
                }
            }
        }
        // Always a new list, and empty when supportPids is null, empty or invalid.
        return pids;
    }

    /**
     * 是否对商品有效
     */
    public boolean isValidForProduct (long productPrice) {
        if (orderFee==null) {
            return true;
        }
        // The comparison uses the raw stored value, not the value divided by 100, and is strict:
        // orderFee 1000 with productPrice 1000 returns false.
        return orderFee<productPrice;
    }

    public String getUseDescription() {
        boolean pat = Pattern.compile("^[0-9,]+$")
                .matcher("2100;")
                .matches();
        Logger.debug("coupon", ""+pat);
        // Built from getFee, so the amount shown is in whole yuan, truncated.
        return getFee() + "元代金券";
    }

    public boolean isAboutToExpire () {
        return status == 5;
    }

    public Coupon () {
        viewType = 0;
    }

    public Coupon (String name, String code,int bigBizTypeId, int status,
                   long fee,
                   String conditionDesc, String useDesc, String supportPids,
                   String startTime, String endTime, String remind,
                   String linkAddress, String linkAddressIcntv,
                   String couponBatchNo, String couponBatchName) {
        viewType = 0;
        this.name = name;
        this.code = code;
        this.status = status;
        this.fee = fee;
        this.conditionDesc = conditionDesc;
        this.useDesc = useDesc;
        this.supportPids = supportPids;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remind = remind;
        this.bigBizTypeId = bigBizTypeId;
        this.linkAddress = linkAddress;
        this.linkAddressIcntv = linkAddressIcntv;
        this.couponBatchNo = couponBatchNo;
        this.couponBatchName = couponBatchName;
    }

    public void setViewType (int viewType) {
        this.viewType = viewType;
    }

    @Override
    public boolean checkData() {
        return true;
    }

    public String getCode () {
        return code;
    }

    public String getConditionDesc () {
        return conditionDesc;
    }

    public String getDeadline () {
        // A null start or end time appears as the text "null".
        return startTime +"-"+ endTime;
    }

    public String getEndTime () {
        return endTime;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

    public String getName () {
        return name;
    }

    public String getRemind () {
        return remind;
    }

    public String getStartTime () {
        return startTime;
    }

    public int getStatus () {
        return status;
    }

    public boolean isSelected () {
        return isSelected;
    }



}
