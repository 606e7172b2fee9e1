/*
 * Provides a passport web-view bridge method named getServiceData. It answers every call with the
 * JSON form of an empty ServiceData and ignores the web view and its arguments. It is Parcelable
 * but carries no state: writeToParcel writes nothing and the Parcel constructor reads nothing, so
 * CREATOR just builds a fresh instance.
 */
package com.miui.xm_base.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.miui.lib_net.GsonUtils;
import com.xiaomi.passport.jsb.ParcelablePassportJsbMethod;
import com.xiaomi.passport.jsb.PassportJsbMethodException;
import com.xiaomi.passport.jsb.PassportJsbMethodResult;
import com.xiaomi.passport.webview.PassportJsbWebView;

import org.json.JSONObject;

public class PassportJsbMethodGetServiceData extends ParcelablePassportJsbMethod
{
    public static final Parcelable.Creator<PassportJsbMethodGetServiceData> CREATOR = new Parcelable.Creator<PassportJsbMethodGetServiceData>() {
        @Override
        public PassportJsbMethodGetServiceData createFromParcel(Parcel source) {
            return new PassportJsbMethodGetServiceData(source);
        }

        @Override
        public PassportJsbMethodGetServiceData[] newArray(int size) {
            return new PassportJsbMethodGetServiceData[size];
        }
    };

    protected PassportJsbMethodGetServiceData(Parcel source) {
    }

    public PassportJsbMethodGetServiceData() {
    }

    @Override
    public String getName() {
        // The bridge identifies this method by the returned name, so changing it changes what
        // callers must ask for.
        return "getServiceData";
    }

    @Override
    public PassportJsbMethodResult invoke(PassportJsbWebView passportJsbWebView, JSONObject jSONObject) throws PassportJsbMethodException {
        return new PassportJsbMethodResult(GsonUtils.toJson2(new ServiceData()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Keep
    static class ServiceData {
    }
}
