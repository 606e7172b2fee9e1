/*
 * The request body for unbinding. The constructor takes the binding tip from the caller, the token
 * from the account's service token, and the oaid from the application context.
 */
package com.xiaomi.kidspace.paternalism.bean.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.DeviceUtils;
import com.xiaomi.commonlib.http.DataProtocol;
import com.xiaomi.feature.account.AccountUtils;

public class RequestUnbindingBean implements DataProtocol {
    @SerializedName("st")
    public String st;
    @SerializedName("oaid")
    public String oaid;
    @SerializedName("binding_tip")
    public String binding_tip;

    public RequestUnbindingBean(String binding_tip) {
        this.binding_tip = binding_tip;
        // The service token is fetched again for each check and for the read. st stays null when
        // there is no service token or its token is empty.
        if(AccountUtils.INSTANCE.getServiceToken() != null
                && !TextUtils.isEmpty(AccountUtils.INSTANCE.getServiceToken().getToken())){
            st = AccountUtils.INSTANCE.getServiceToken().getToken();
        }
        // Read every time a new object is built, using the application context rather than an
        // activity.
        oaid = DeviceUtils.getOaid(CommonApplication.getAppContext());
    }
}
