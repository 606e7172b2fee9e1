// Stand-in for com.xiaomi.accountsdk.request.AuthenticationFailureException (account SDK, not
// served): the request's credentials were not accepted (HTTP 401).
package com.xiaomi.accountsdk.request;

public class AuthenticationFailureException extends Exception {
    public AuthenticationFailureException(String message) {
        super(message);
    }
}
