// Stand-in for com.xiaomi.phonenum.obtain.PhoneException (phone-number SDK, not served): the
// phone's SIM could not give what was asked.
package com.xiaomi.phonenum.obtain;

public class PhoneException extends Exception {
    public PhoneException(String message) {
        super(message);
    }
}
