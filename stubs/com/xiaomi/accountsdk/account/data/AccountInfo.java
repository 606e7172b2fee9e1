// Stand-in for the account SDK's account record, which is not served on any registry. Only the
// builder members the app calls.
package com.xiaomi.accountsdk.account.data;

public class AccountInfo {
    public final String userId;
    public final String serviceId;
    public final String passToken;
    public final String security;
    public final String psecurity;

    private AccountInfo(Builder b) {
        userId = b.userId;
        serviceId = b.serviceId;
        passToken = b.passToken;
        security = b.security;
        psecurity = b.psecurity;
    }

    public static class Builder {
        private String userId, serviceId, passToken, security, psecurity;

        public Builder userId(String v) { userId = v; return this; }

        public Builder serviceId(String v) { serviceId = v; return this; }

        public Builder passToken(String v) { passToken = v; return this; }

        public Builder security(String v) { security = v; return this; }

        public Builder psecurity(String v) { psecurity = v; return this; }

        public AccountInfo build() { return new AccountInfo(this); }
    }
}
