// Stand-in for the ads SDK (play-services-ads is not served here): no ad service is reached.
package com.google.android.gms.ads;

public class AdError {
}
