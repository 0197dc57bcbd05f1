/*
 * Sets up the help screen through data binding. The toolbar becomes the action bar with an Up
 * arrow that closes the screen, and the recycler view lists, through FaqAdapter, the items that
 * FaqRepository's single instance holds.
 */
package com.vallelio.app.appModules.helpAndFAQ;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.vallelio.app.binding.RecyclerListBinding;
import com.vallelio.app.commuinty.R;

/**
 * Help screen: the FAQ groups and topics of FaqRepository in an expandable list.
 */
public class HelpActivity extends AppCompatActivity {

    RecyclerListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
        // The title is upper-cased at runtime from the string resource, as on the terms and
        // permissions screens.
        this.setTitle(this.getResources().getText(R.string.strHelpTitle).toString().toUpperCase());

        setSupportActionBar(binding.toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        // Navigation simply finishes the activity, so Up returns to whichever screen opened help
        // rather than to a declared parent.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new FaqAdapter(this, FaqRepository.getInstance().getItems(), binding.recyclerView));
    }
}
