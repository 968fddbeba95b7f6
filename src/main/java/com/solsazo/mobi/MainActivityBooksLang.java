package com.solsazo.mobi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Language entry screen. The typed language is carried forward after the interstitial closes, or
 * right away when the interstitial failed to load.
 */
public class MainActivityBooksLang extends AppCompatActivity {
    // 1 after the back key was pressed: closing the ad then leaves this screen
    int backpressed=0;
    // true while the last interstitial request failed: the button then goes on without an ad
    boolean adfailed=false;
    private InterstitialAd mInterstitialAd;
    LinearLayout linbtn,linadmob;
    Intent intent;
    EditText search;
    public String unit;
    AQuery aq;
    Bundle b=new Bundle();
    inter adunits=new inter();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity_books_lang);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        linbtn=findViewById(R.id.linbtn);
        linbtn.setVisibility(View.INVISIBLE);
        linadmob=findViewById(R.id.linadmob);

        search=findViewById(R.id.txtsearch);
        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        Thread thread = new Thread(new Runnable() {

            public void run() {
            }

        });

        thread.start();
        mInterstitialAd = new InterstitialAd(this);
        // Set the ad unit ID for the interstitial ad
        mInterstitialAd.setAdUnitId(adunits.getUnit());


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Begin loading your interstitial
        mInterstitialAd.loadAd(adRequest);



        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                progressDialog.dismiss();
                linbtn.setVisibility(View.VISIBLE);
                adfailed=false;
                // This intent is created here and on a failed load; onAdClosed with backpressed at
                // 0 and watch_inter after a failed load use it.
                intent = new Intent(getApplicationContext(), MainActivityparty.class);
                Log.i("Ads", "onAdLoaded");
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Ads", "onAdFailedToLoad");
                progressDialog.dismiss();
                linbtn.setVisibility(View.VISIBLE);
                intent = new Intent(getApplicationContext(), MainActivityparty.class);
                adfailed=true;

                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Runs after every interstitial close. backpressed decides whether to go forward
                // with the typed language or back to MainActivity.
                linbtn.setVisibility(View.VISIBLE);
                Log.i("Ads", "onAdClosed");
                if (backpressed==0){
                    // Bundle b holds the "lan" value last stored by party(). If party was never
                    // called, the next screen gets no "lan".
                    intent.putExtras(b);
                    startActivity(intent);}
                else {
                    backpressed=0;
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }

            }

        });





    }

    /**
     * Shows the interstitial when loaded. After a failed load the button goes on at once;
     * otherwise nothing happens, so the button press or back key causes no navigation.
     */
    public void watch_inter(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (adfailed && backpressed==0) {
            intent.putExtras(b);
            startActivity(intent);
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }}


    public void party(View view) {
        // Stores the text under key "lan", which MainActivityparty reads. The string must match on
        // both sides.
        b.putString("lan", String.valueOf(search.getText()));
        watch_inter();
    }
    @Override
    public void onResume(){
        // Reloads only when no ad is ready, so an ad loaded earlier is kept for the next show.
        if (!mInterstitialAd.isLoaded()) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        // Clears the old banners first. Each resume then shows five fresh ones instead of adding
        // more.
        linadmob.removeAllViews();
        AdView adView1 = new AdView(this);
        adView1.setAdSize(AdSize.BANNER);
        // Banner slots 1 to 5 map to separate units in inter.getUnitBanner. Any other index gives
        // an empty id.
        adView1.setAdUnitId(adunits.getUnitBanner(1));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);
        linadmob.addView(adView1);
        AdView adView2 = new AdView(this);
        adView2.setAdSize(AdSize.BANNER);
        adView2.setAdUnitId(adunits.getUnitBanner(2));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);
        linadmob.addView(adView2);
        AdView adView3 = new AdView(this);
        adView3.setAdSize(AdSize.BANNER);
        adView3.setAdUnitId(adunits.getUnitBanner(3));
        AdRequest adRequest3 = new AdRequest.Builder().build();
        adView3.loadAd(adRequest3);
        linadmob.addView(adView3);

        AdView adView4 = new AdView(this);
        adView4.setAdSize(AdSize.BANNER);
        adView4.setAdUnitId(adunits.getUnitBanner(4));
        AdRequest adRequest4 = new AdRequest.Builder().build();
        adView4.loadAd(adRequest4);
        linadmob.addView(adView4);


        AdView adView5 = new AdView(this);
        adView5.setAdSize(AdSize.BANNER);
        adView5.setAdUnitId(adunits.getUnitBanner(5));
        AdRequest adRequest5 = new AdRequest.Builder().build();
        adView5.loadAd(adRequest5);
        linadmob.addView(adView5);


        super.onResume();
    }



    @Override
    public void onPause(){
        super.onPause();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Set before showing so onAdClosed takes the back route. The super call still handles
            // back as usual whether or not an ad shows.
            backpressed=1;
            watch_inter();
        }
        return super.onKeyDown(keyCode, event);
    }
}
