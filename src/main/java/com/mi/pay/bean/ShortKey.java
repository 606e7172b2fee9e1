package com.mi.pay.bean;

/**
 * Answer of /api/edu/bss/shortkey/create: status 0 and data "{shortKey=...,callback=...}".
 */
public class ShortKey {
    public int status;
    public String data;
}
