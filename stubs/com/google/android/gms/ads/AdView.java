// Stand-in for the ad library's com.google.android.gms.ads.AdView, which the app only declares.
package com.google.android.gms.ads;

public class AdView {
}
