// Stand-in for the vendor privacy-policy SDK (com.miui.privacypolicy, not served; callers name the
// class e_2): it reports a user's consent (b), its withdrawal (d) and asks for a newer policy (e)
// to the vendor's privacy service. That service is not reachable here, so every call answers
// "not delivered": -1 for b and d (the app counts a failure and retries later), "-1" for e (a
// number, which the app reads as "no update").
package com.miui.privacypolicy;

import android.content.Context;

public class e_2 {
    public static final int NOT_DELIVERED = -1;

    public static int b(Context context, String appId, String oaid) {
        return NOT_DELIVERED;
    }

    public static int d(Context context, String appId, String oaid) {
        return NOT_DELIVERED;
    }

    public static String e(Context context, String appId, String oaid) {
        return String.valueOf(NOT_DELIVERED);
    }
}
