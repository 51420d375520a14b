/*
 * Serves as the start screen: it loads a banner ad and one full-screen interstitial, then wires
 * two round image buttons. The first opens MainActivity and then shows the interstitial if one has
 * loaded; the second opens the app's store page through a view intent. The interstitial is created
 * and given its unit id in onCreate before loadInterstitial first runs, and its close listener
 * requests the next ad.
 */
package com.zalredex.pantunlucu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeActivity extends AppCompatActivity {

    private CircleImageView img1;
    private CircleImageView img2;
    /**
     * Created in onCreate before either helper is called; loadInterstitial uses it without a null
     * check.
     */
    InterstitialAd interstitialAd;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.zalredex.pantunlucu";

    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadInterstitial() {
        // Sends a request only when nothing is loading and no ad is waiting, so the onCreate call
        // and each onAdClosed call never stack requests.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        //add banner ad section
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //add interstitial ad start here
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        //reload the interstitial ad once it has been closed
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });

        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);


        //open the poem screen and show the interstitial ad
        img1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomeActivity.this, MainActivity.class);
                startActivity(i);
                // Called after startActivity, so a ready ad opens on top of the verse screen; if
                // none has loaded yet, the tap just opens that screen.
                showInterstitial();
            }
        });

        loadInterstitial();

        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(playStoreUrl));
                startActivity(goToMarket);
            }
        });
    }
}
