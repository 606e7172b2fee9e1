/*
 * Data holder for the backend user payload: profile fields, an API token and an opaque
 * security/auth pair, plus getGender, which maps the numeric sex code to a gender string.
 */
package com.xiaomi.children.account.bean;

import com.xiaomi.commonlib.http.DataProtocol;

public class LogicUserInfo implements DataProtocol {
    public static final int ERROR_CODE_TOKEN_EXPIRE = 27;

    public UserInfoBean userInfo;

    public String apiToken;

    public OpaqueParam opaqueParam;

    public static class OpaqueParam implements DataProtocol {
        public String security;

        public String authToken;
    }

    public static class UserInfoBean implements DataProtocol {
        public String userId;

        public String nickName;

        public String avatar;

        public int sex;

        public int loginMethodCode;
    }

    /**
     * 1 gives "m", 2 gives "f", and any other value, including 0 or negatives, gives "mf".
     */
    public static String getGender(int sexType) {
        final String gender;
        if (sexType == 1) {
            gender = "m";
        } else if (sexType == 2) {
            gender = "f";
        } else {
            gender = "mf";
        }

        return gender;
    }
}
