/*
 * Holds shared URL strings in public static fields that any code can overwrite; three have
 * built-in values, the others stay null until assigned.
 */
package com.xiaomi.businesslib.app;

/**
 * 公共的url管理类
 */
public class UrlConfig {

    public static String helpUrl;
    public static String agreementUrl;
    public static String privacyUrl = "https://privacy.example/growthspace/zh_CN/";
    public static String icpUrl = "https://beian.miit.gov.cn";
    public static String lubanIndexUrl = "https://h5.pages.example/luban/index.html?id=1293750790502016";
    public static String userUrl;
    public static String serviceUrl;

}
