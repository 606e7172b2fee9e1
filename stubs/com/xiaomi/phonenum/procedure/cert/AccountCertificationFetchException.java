// Stand-in for com.xiaomi.phonenum.procedure.cert.AccountCertificationFetchException (phone-number
// SDK, not served): fetching a certificate failed, with its cause.
package com.xiaomi.phonenum.procedure.cert;

public class AccountCertificationFetchException extends Exception {
    public AccountCertificationFetchException(Throwable cause) {
        super(cause);
    }
}
