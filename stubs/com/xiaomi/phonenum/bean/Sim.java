// Stand-in for com.xiaomi.phonenum.bean.Sim (phone-number SDK, not served): the type a SIM slot is
// described with; no caller reads its members.
package com.xiaomi.phonenum.bean;

public class Sim {
}
