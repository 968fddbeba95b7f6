/*
 * Lists seven parts for the language handed over by the previous screen and keeps the part buttons
 * hidden until the first interstitial request ends either way. A tap stores the part's button text
 * and the language in bundle b, which goes with intent to MainActivityPdf when the ad closes or,
 * after a failed load, at once. The back key sets backpressed so the next close opens
 * MainActivityBooksLang instead. Each resume requests an interstitial if none is ready and
 * rebuilds five banners, and two buttons open links from string resources.
 */
package com.solsazo.mobi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Part list for one language. It reads "lan", and after each interstitial closes it opens the
 * chosen part or goes back to the language screen. When the interstitial failed to load, a part
 * opens right away.
 */
public class MainActivityparty extends AppCompatActivity {
    /**
     * The labels of btn1 to btn7 become the "Party" value handed to MainActivityPdf.
     */
    Button btn1,btn2,btn3,btn4,btn5,btn6,btn7,btnplaystor,btnpagerive;
    private InterstitialAd mInterstitialAd;
    LinearLayout linbtn,linadmob;
    TextView textv;
    String lang;
    public String unit;
    // 1 after the back key was pressed: closing the ad then returns to the language screen
    int backpressed=0;
    // true while the last interstitial request failed: the buttons then go on without an ad
    boolean adfailed=false;
    Intent intent;
    /**
     * Incoming extras; only "lan" is read from them.
     */
    Bundle c=new Bundle();
    /**
     * Outgoing extras "Party" and "lang"; reused for every tap, so a new choice overwrites both
     * keys.
     */
    Bundle b=new Bundle();
    inter adunits=new inter();

    AQuery aq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activityparty);
        linbtn=findViewById(R.id.linbtn);
        // Hidden until onAdLoaded or onAdFailedToLoad runs, so a part tap never reaches
        // watch_inter before intent is set.
        linbtn.setVisibility(View.INVISIBLE);
        linadmob=findViewById(R.id.linadmob);
        textv=findViewById(R.id.textv);
        btn1=findViewById(R.id.parte1);
        btn2=findViewById(R.id.parte2);
        btn3=findViewById(R.id.parte3);
        btn4=findViewById(R.id.parte4);
        btn5=findViewById(R.id.parte5);
        btn6=findViewById(R.id.parte6);
        btn7=findViewById(R.id.parte7);
        btnpagerive=findViewById(R.id.pagerive);
        btnplaystor=findViewById(R.id.playstor);
        c = getIntent().getExtras();
        // Both MainActivityBooksLang and MainActivityPdf send the language under "lan"; it must be
        // present, since party calls lang.toString().
        lang = c.getString("lan");
        textv.setText(lang+"  (4:49)");

        // Not cancelable and dismissed only by the two load callbacks, so the screen waits for the
        // first request to succeed or fail.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        Thread thread = new Thread(new Runnable() {

            public void run() {
                try {

                } catch (Exception e) {
                    e.printStackTrace();
                }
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
                // Set here and on a failed load, for onAdClosed and for watch_inter after a failed
                // load.
                intent = new Intent(getApplicationContext(), MainActivityPdf.class);
                Log.i("Ads", "onAdLoaded");
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Ads", "onAdFailedToLoad");
                progressDialog.dismiss();
                // A failed load still reveals the buttons, and adfailed lets watch_inter open the
                // part without an ad.
                linbtn.setVisibility(View.VISIBLE);
                intent = new Intent(getApplicationContext(), MainActivityPdf.class);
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
                linbtn.setVisibility(View.VISIBLE);
                Log.i("Ads", "onAdClosed");
                // The ad is shown only from watch_inter, so a close with the flag at 0 follows a
                // part tap and b already holds that part.
                if (backpressed==0) {
                    intent.putExtras(b);
                    startActivity(intent);
                }
                else {
                    // Cleared so the next close goes forward again; the language screen is opened
                    // without extras.
                    backpressed=0;
                    Intent intent = new Intent(getApplicationContext(), MainActivityBooksLang.class);
                    startActivity(intent);
                }

            }

        });



    }


    /**
     * Three outcomes: a loaded ad is shown and navigation waits for onAdClosed; after a failed
     * load, unless back was pressed, the part opens at once with b; otherwise it only logs.
     * adfailed stays true until a later load succeeds.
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
        int id = view.getId();


        // Each branch copies the tapped button's label; an id outside parte1 to parte7 leaves b as
        // the previous tap left it.
        if (id == R.id.parte1) {
            b.putString("Party", String.valueOf(btn1.getText()));
            b.putString("lang",lang.toString());
        } else if (id == R.id.parte2) {
            b.putString("Party",  String.valueOf(btn2.getText()));
            b.putString("lang",lang.toString());
        } else if (id == R.id.parte3) {
            b.putString("Party",  String.valueOf(btn3.getText()));
            b.putString("lang",lang.toString());
        } else if (id == R.id.parte4) {
            b.putString("Party",  String.valueOf(btn4.getText()));
            b.putString("lang",lang.toString());
        } else if (id == R.id.parte5) {
            b.putString("Party",  String.valueOf(btn5.getText()));
            b.putString("lang",lang.toString());
        } else if (id == R.id.parte6) {
            b.putString("Party",  String.valueOf(btn6.getText()));
            b.putString("lang",lang.toString());
        }
        // A separate if rather than else-if, but the ids differ, so at most one branch matches per
        // tap.
        if (id == R.id.parte7) {
            b.putString("Party", String.valueOf(btn7.getText()));
            b.putString("lang",lang.toString());

        }
        // Navigation happens through onAdClosed, or at once after a failed load. While an ad is
        // still loading the tap has no visible effect.
        watch_inter();
    }

    @Override
    public void onResume(){

        // Requests an ad only when none is ready, so a loaded but unshown ad is kept across
        // resumes.
        if (!mInterstitialAd.isLoaded()) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        // Clearing first keeps exactly five banners instead of adding five per resume.
        linadmob.removeAllViews();


        AdView adView1 = new AdView(this);
        adView1.setAdSize(AdSize.BANNER);
        // Slots 1 to 5 each map to their own banner id in inter.getUnitBanner.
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

    public void facebook(View view) {
        // Opens the address stored in the retapp string with whatever app handles ACTION_VIEW for
        // it.
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.retapp)));
        startActivity(myIntent);

    }

    public void googleply(View view) {
        // Same, with the playstor string.
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.playstor)));
        startActivity(myIntent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Marks the next ad close as a return to the language screen; with no ad loaded,
            // watch_inter then only logs.
            backpressed=1;
            watch_inter();

        }

        // The key event still goes on to the default handling.
        return super.onKeyDown(keyCode, event);
    }



}
