package com.solsazo.mobi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * First screen. Its button opens the language screen, and the language screen's back route
 * returns here.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * The books button reaches this through the layout, which needs it public and taking a single
     * View.
     */
    public void books(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivityBooksLang.class);
        startActivity(intent);
    }
}
