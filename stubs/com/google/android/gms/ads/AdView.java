/*
 * Stand-in for the mobile ads SDK's banner view: no ad network is reached here. It is a plain,
 * empty View that the layouts inflate by class name; loadAd takes the request and fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This extends View, unlike the SDK's AdView, which is a ViewGroup that holds the banner.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
