/*
 * Describes one purchasable membership product, with Gson @SerializedName mapping snake_case JSON
 * keys, and nested types for sub-products, coupons, page text and payment methods. Prices are
 * integers in hundredths, which formatPrice turns into display strings. cpData holds a JSON string
 * that several getters parse anew on each call. hasDiscount reads originalPrice directly, so its
 * answer depends on whether getOriginalPrice, which getSaveMoney and getFormatDiscount call first,
 * has already run.
 */
package com.mi.pay.bean;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VIPProduct implements DataProtocol, MultiItem{

    /**
     * Accepts every instance; no field is checked.
     */
    @Override
    public boolean checkData() {
        return true;
    }

    @SerializedName("product_id")
    public long productId;
    @SerializedName("product_code")
    public String productCode;
    @SerializedName("product_name")
    public String productName;
    public String unitDesc;
    @SerializedName("real_price")
    public long realPrice;
    @SerializedName("orig_price")
    public long originalPrice = -1;

    /**
     * A JSON text rather than an object, parsed separately by getOriginalPrice, isMonthlyPayType
     * and the three text getters.
     */
    @SerializedName("cp_data")
    public String cpData;
    @SerializedName("pay_type_list")
    public List<PayTypeSupport> payTypeList;

    @SerializedName("type_id")
    public int typeId;
    public int priority;
    public boolean isSelected;
    public List<SubProduct> subProducts;
    public PricePageCoupon pricePageCoupon;
    @SerializedName("page_extra")
    public PageExtra pageExtra;


    /**
     * 付费产品包含的子产品信息
     */
    public static class SubProduct implements DataProtocol {

        public long hitPromotionEndTime;
        public int originFee;//子产品原价
        public int discountFee;
        public int productId;
        public String name;
    }

    public static class PricePageCoupon implements DataProtocol {

        public int discount;
        public String coupon_batch;
        public String coupon_type;
        public long coupon_end_time;

        public int miCoupon_fee;
        public String miCoupon_code;
    }

    public static class PageExtra implements DataProtocol {

        @SerializedName("main_title")
        public String mainTitle;
    }

    public static class PayTypeSupport implements DataProtocol, MultiItem {

        @Override
        public boolean checkData() {
            return true;
        }

        @SerializedName("autorenew_type")
        public int autorenewType;
        public int id;
        public int priority;
        public String name;

        @Override
        public int getItemType() {
            return VIEW_TYPE;
        }

        @SerializedName("icon_url")
        public String iconUrl;

        public static final int VIEW_TYPE = 0;
    }


    /**
     * This has a side effect: it overwrites originalPrice. A positive ui_origin_price in cp_data
     * wins. Null or unparsable cp_data, or cp_data without a positive ui_origin_price, falls back
     * to realPrice.
     */
    public long getOriginalPrice() {
        if (this.cpData != null) {
            try {
                JSONObject jsonObject = new JSONObject(cpData);
                // optLong returns 0 for a missing or non-numeric key, so those cases take the
                // realPrice branch; with {"ui_origin_price":3000} and realPrice 2000 the result is
                // 3000.
                if (jsonObject.optLong("ui_origin_price") > 0) {
                    this.originalPrice = jsonObject.optLong("ui_origin_price");
                } else {
                    this.originalPrice = this.realPrice;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.originalPrice = this.realPrice;
            }
        }else {
            this.originalPrice = this.realPrice;
        }
        return originalPrice;
    }

    public boolean hasDiscount() {
        return this.originalPrice != this.realPrice;
    }

    /**
     * With an original price of 3000 and realPrice 2000 this is 1000; a positive ui_origin_price
     * below realPrice makes it negative.
     */
    public long getSaveMoney() {
        return getOriginalPrice() - realPrice;
    }

    /**
     * 格式化价格 e.g. 2000 -> 20     2010 -> 20.1    2012 -> 20.12
     */
    public String formatPrice(long price){
        // Splits hundredths into whole units and a remainder; a remainder ending in 0 takes the
        // one-decimal pattern, so 2010 gives cents 10, hence 20.1, while 2012 needs two decimals.
        long cents = price % 100;
        price = price/100;
        if (cents == 0) {
            return String.valueOf(price);
        } else if(cents%10 == 0) {
            return sDiscountDecimalFormat.format(price + cents / 100f);
        } else {
            return sPriceDecimalFormat.format(price + cents / 100f);
        }
    }

    /**
     * "0.00" always prints two decimals and "0.0" exactly one.
     */
    private static DecimalFormat sPriceDecimalFormat = new DecimalFormat("0.00");
    private static DecimalFormat sDiscountDecimalFormat = new DecimalFormat("0.0");
    /**
     * Kept between calls, so when the original price is not positive getFormatDiscount returns the
     * previous text, null at first.
     */
    private String discountText;
    public String getFormatDiscount(){
        if(this.getOriginalPrice() > 0){
            // The real price as a percentage of the original: 1500 of 3000 gives 50, then 5 and
            // "5"; equal prices give 100, then 10, and the text becomes null. 2000 of 3000 gives
            // 66.67, and 6.67 + 0.1 formats as "6.8". getOriginalPrice parses cpData again here.
            double tempDis = this.realPrice * 100.0/this.getOriginalPrice();
            if (tempDis % 10 == 0) {
                 tempDis = tempDis/ 10;
                 if(tempDis == 10){
                     discountText = null;
                 }else {
                     discountText = String.valueOf((int) (tempDis));
                 }
            } else {
                tempDis = tempDis * 0.1 + 0.1;
                discountText = sDiscountDecimalFormat.format(tempDis);
            }
        }
		return discountText;
    }

    /**
     * A null cpData leaves cpDataType as the last call set it (0 at first); a missing "type" key
     * yields 0 and unparsable text yields -1, so only 101 counts as monthly.
     */
    public boolean isMonthlyPayType() {
        if (cpData != null) {
            try {
                JSONObject jsonObject = new JSONObject(cpData);
                cpDataType = jsonObject.optInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
                cpDataType = -1;
            }
        }
        return cpDataType == MONTHLY_PAY_TYPE;
    }

    private int cpDataType;
    public static final int MONTHLY_PAY_TYPE = 101;

    /**
     * optString returns "" for an absent key, so this method and the two below return "" on every
     * failure path and never return null.
     */
    public String getAutoRenewText() {
        if (cpData != null) {
            try {
                JSONObject jsonObject = new JSONObject(cpData);
                return jsonObject.optString("sub_title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
    public String getAutoRenewPriceText() {
        if (cpData != null) {
            try {
                JSONObject jsonObject = new JSONObject(cpData);
                return jsonObject.optString("desc");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
    public String getLabText() {
        if (cpData != null) {
            try {
                JSONObject jsonObject = new JSONObject(cpData);
                return jsonObject.optString("lab_text");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
    /**
     * Shares the value 0 with PayTypeSupport.VIEW_TYPE, so both map to the same item type.
     */
    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    public static final int VIEW_TYPE = 0;
}
