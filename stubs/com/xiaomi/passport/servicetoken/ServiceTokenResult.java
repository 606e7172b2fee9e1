// Stand-in for the passport SDK's service-token result (com.xiaomi.passport.servicetoken), which is
// not served on any registry. Holds what the account stand-in hands out; members are the ones the
// app reads.
package com.xiaomi.passport.servicetoken;

import android.content.Intent;

public class ServiceTokenResult {

    public enum ErrorCode {
        ERROR_NONE, ERROR_NO_ACCOUNT, ERROR_AUTHENTICATOR_ERROR, ERROR_CANCELLED, ERROR_UNKNOWN
    }

    public final String sid;
    public final String serviceToken;
    public final String security;
    public final String cUserId;
    public final String ph;
    public final String slh;
    public final String userId;
    public final ErrorCode errorCode;
    public final String errorMessage;
    public final String errorStackTrace;
    public final transient Intent intent;

    private ServiceTokenResult(String sid, String serviceToken, String security, String cUserId,
                               String ph, String slh, String userId, ErrorCode errorCode,
                               String errorMessage, Intent intent) {
        this.sid = sid;
        this.serviceToken = serviceToken;
        this.security = security;
        this.cUserId = cUserId;
        this.ph = ph;
        this.slh = slh;
        this.userId = userId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorStackTrace = null;
        this.intent = intent;
    }

    public static ServiceTokenResult success(String sid, String userId, String serviceToken,
                                             String security, String cUserId, String ph, String slh) {
        return new ServiceTokenResult(sid, serviceToken, security, cUserId, ph, slh, userId,
                ErrorCode.ERROR_NONE, null, null);
    }

    public static ServiceTokenResult failure(String sid, ErrorCode code, String message) {
        return new ServiceTokenResult(sid, null, null, null, null, null, null, code, message, null);
    }
}
