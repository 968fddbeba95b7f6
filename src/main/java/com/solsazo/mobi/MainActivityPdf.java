/*
 * Shows a screen for one part and language taken from the launching extras, with an interstitial
 * that a one-minute timer keeps offering and that is reloaded after each close. Five banners are
 * rebuilt at every resume, and the timer runs between onResume and onPause. The back key sets
 * backpressed and asks for the ad; the next ad close or the next resume clears the flag and opens
 * MainActivityparty with the language under "lan". The download button drives a horizontal
 * progress dialog from a worker thread through a Handler and asks for the ad again.
 */
package com.solsazo.mobi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class MainActivityPdf extends AppCompatActivity  {
    PDFView pdfView;
    ProgressDialog progressDialog;
    String page,lang,Party;
    private InterstitialAd mInterstitialAd;
    inter adunits=new inter();
    LinearLayout linadmob;
    TextView texttime;
    /**
     * Repeating interstitial timer: started in onCreate and onResume, cancelled in onPause, and
     * restarted from its own onFinish.
     */
    CountDownTimer Timeads;
    /**
     * Replaced by the incoming extras in onCreate; the same bundle, with "lan" added, travels on
     * when leaving, so the part list also receives "Party" and "lang".
     */
    Bundle c=new Bundle();
    // 1 after the back key was pressed: closing the ad then returns to the part list
    int backpressed=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity_pdf);
        // getExtras returns null when the intent carries no extras, and the next line then throws,
        // so every caller must pass a bundle with "Party" and "lang".
        c = getIntent().getExtras();
        Party = c.getString("Party");
        lang = c.getString("lang");
        linadmob = findViewById(R.id.linadmob);
        mInterstitialAd = new InterstitialAd(this);
        // Set the ad unit ID for the interstitial ad
        mInterstitialAd.setAdUnitId(adunits.getUnit());
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // shows the interstitial once a minute
        Timeads=new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // Shows the ad only if one has finished loading; otherwise this minute passes with
                // just a log line.
                watch_inter();
                // Restarting from onFinish makes the 60 s count repeat until onPause cancels it.
                Timeads.start();
            }
        }.start();


        {
            try {
                final ProgressDialog progressDialog;
                progressDialog = new ProgressDialog(this);
                // The message is the language and the title is the part; a missing extra shows as
                // the text null.
                progressDialog.setMessage(""+lang);
                progressDialog.setTitle("Converter  :" + Party);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                progressDialog.setCancelable(false);

                // The worker only waits 20000 ms, that is 20 s, and then dismisses the
                // non-cancelable spinner, so the screen is blocked for that time whatever the ad
                // does.
                Thread thread = new Thread(new Runnable() {

                    public void run() {
                        try {
                            Thread.sleep(20000);


                        } catch (Exception e) {
                            // An interrupt ends the wait early; the dismiss below still runs.
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }

                });

                thread.start();



            } catch (RuntimeException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Ads", "onAdFailedToLoad");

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
                Log.i("Ads", "onAdClosed");
                // The flag at 0 means the close followed the timer or the download button, so the
                // screen stays and a fresh ad is requested for the next minute.
                if (backpressed==0){
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                }
                else {
                    // Cleared before leaving so a later close or resume does not open the part
                    // list a second time.
                    backpressed=0;
                    Intent intent = new Intent(getApplicationContext(), MainActivityparty.class);
                    // MainActivityparty reads the language under "lan", not "lang", so it is
                    // copied to that key.
                    c.putString("lan",lang);
                    intent.putExtras(c);
                    startActivity(intent);
                }

            }

        });



    }

    /**
     * Builds a new 60-second repeating timer in Timeads. With start false it is cancelled right
     * away and never runs.
     */
    public void Timer(long time, final Boolean start ){
        Timeads=new CountDownTimer(time,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                watch_inter();
                Timer(60000, true);
            }
        };
        if (start){
            Timeads.start();
        }
        else{
            Timeads.cancel();
        }
    }


    /**
     * There is no failed-load branch here: without a loaded ad it only logs, and any navigation
     * waits for onAdClosed or onResume.
     */
    public void watch_inter(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void onResume(){

        // backpressed at 1 here means back was pressed but no ad closed yet. Resuming then goes
        // straight to the part list instead.
        if (backpressed==0){

            Timeads.start();
            // Clearing first keeps exactly five banners; otherwise each resume would append five
            // more.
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
        }


        else {
            // Same reset and hand-off as in onAdClosed, for a resume that comes while the flag is
            // still 1.
            backpressed=0;
            Intent intent = new Intent(getApplicationContext(), MainActivityparty.class);
            c.putString("lan",lang);
            intent.putExtras(c);
            startActivity(intent);
        }

        super.onResume();
    }
    @Override
    public void onPause(){
        // Stops the timer so no interstitial is shown while the screen is not in front.
        Timeads.cancel();
        super.onPause();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Marks the next ad close as a return to the part list, then asks for the ad.
            backpressed=1;
            watch_inter();

        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Download button: starts the progress dialog with a step of 1 and shows any RuntimeException
     * message as a toast.
     */
    public void party(View view) {
        try {
            loding(1);

        } catch (RuntimeException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    class RetrievePdfByt extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(final String... params) {
            byte[] bytes = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                if (urlConnection.getResponseCode() == 200) {
                    // response was OK, let's thus continue
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                return bytes;
            }
            try {
                // Converting stream to array of bytes
                bytes=IOUtils.toByteArray(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bytes;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            pdfView.fromBytes(result).load();
        }
    }
    public void dowlnd(){}
    /**
     * Fills a horizontal progress bar from 0 to its max of 100: a worker thread sends one message
     * every 200 ms and the Handler adds incr per message. With i=1 that is 100 messages, about 100
     * × 200 ms = 20 s, after which the worker dismisses the dialog.
     */
    public void loding(int i) {

        final int incr = i;

        // Created on the calling thread, the UI thread when reached from party, so every increment
        // runs there while the worker only sleeps and signals.
        final Handler handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                progressDialog.incrementProgressBy(incr);
            }
        };
        // Assigns the field; the spinner in onCreate was a separate local dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.drawable.icondowl);
        progressDialog.setMax(100);
        progressDialog.setMessage(lang+"."+Party);
        progressDialog.setTitle("Download..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        progressDialog.setCancelable(false);

        Thread thread = new Thread(new Runnable() {

            public void run() {
                try {
                    // Each increment lands later on the Handler's thread, so the check below may
                    // read a value one step behind; the loop goes on until the bar reads 100.
                    while (progressDialog.getProgress() <= progressDialog.getMax()) {
                        Thread.sleep(200);
                        handle.sendMessage(handle.obtainMessage());
                        if (progressDialog.getProgress() == progressDialog.getMax()) {
                            progressDialog.dismiss();
                            break;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        thread.start();
        // The ad is asked for as the download starts; with backpressed at 0 its close only loads
        // the next ad.
        watch_inter();

    }
}
