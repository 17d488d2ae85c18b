// Stand-in for the ad library's com.google.android.gms.ads.MobileAds: there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
