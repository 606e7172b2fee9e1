// Stand-in for com.xiaomi.phonenum.data.AccountCertification (phone-number SDK, not served): the
// type of a phone-number certificate; no caller reads its members.
package com.xiaomi.phonenum.data;

public class AccountCertification {
}
