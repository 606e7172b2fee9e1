/*
 * Holds a polled payment outcome: top-level status fields plus a DataBean whose checks decide
 * success. buySuccess needs result 3. signSuccess needs sign_result 1 and sign_pay_result 3
 * together, so a signed agreement with any other payment result is not a success.
 */
package com.mi.pay.bean.response;

import com.xiaomi.commonlib.http.DataProtocol;

public class PayResultQrCode implements DataProtocol {

    public boolean vodCombination;
    public boolean is_vod_combination;
    public int status;
    public String status_msg;
    /**
     * Null unless the response filled it, so check it before calling buySuccess or signSuccess.
     */
    public DataBean data;
    public int due_time;
    public int timeout;

    public static class DataBean implements DataProtocol {

        public boolean buySuccess() {
            return result == 3;
        }

        public boolean signSuccess() {
            return sign_result == 1 && sign_pay_result == 3;
        }

        public long order_id;
        public int result;
        public int sign_pay_result;
        public int sign_result;

        @Override
        public String toString() {
            return "DataBean{" +
                    "result=" + result +
                    ", sign_pay_result=" + sign_pay_result +
                    ", sign_result=" + sign_result +
                    ", order_id=" + order_id +
                    '}';
        }

    }
}
