// Stand-in for the ad SDK's AdListener (the ad SDK is served nowhere): callbacks that do nothing
// unless overridden.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
