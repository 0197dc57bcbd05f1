/*
 * Shows the activity_terms layout with an upper-cased title; when the theme gives an action bar,
 * its Up arrow finishes the activity.
 */
package com.vallelio.app.appModules.helpAndFAQ;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.vallelio.app.commuinty.R;

/**
 * Shows the terms and conditions of the service; Up or Back closes it.
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        setTitle(getResources().getText(R.string.strTermsTitle).toString().toUpperCase());
        // Without an action bar the Up arrow is skipped instead of failing on null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the Up press as handled; every other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
