// Stand-in for com.xiaomi.accountsdk.request.AccessDeniedException (account SDK, not served): the
// server refused the request (HTTP 403).
package com.xiaomi.accountsdk.request;

public class AccessDeniedException extends Exception {
    public AccessDeniedException(String message) {
        super(message);
    }
}
