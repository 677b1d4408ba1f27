// Stand-in for the ad SDK's AdView (the ad SDK is served nowhere): a blank banner that can stand in
// layouts; loading a request shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
