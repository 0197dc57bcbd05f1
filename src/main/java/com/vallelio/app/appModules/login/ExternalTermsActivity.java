/*
 * Shows the external terms screen and routes its taps: back closes it, and two text links open
 * account registration or user registration on top of it.
 */
package com.vallelio.app.appModules.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.vallelio.app.appModules.registration.AccountRegistration;
import com.vallelio.app.appModules.registration.UserRegistrationActivity;
import com.vallelio.app.binding.WelcomeBinding;
import com.vallelio.app.commuinty.R;

public class ExternalTermsActivity extends AppCompatActivity {

    WelcomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_external_terms);

        setupListeners();
    }

    /**
     * Listeners are attached in code; the two link listeners just forward the tapped view to the
     * public open methods.
     */
    private void setupListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.accountUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAccountRegister(view);
            }
        });
        binding.newUserAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserRegister(view);
            }
        });
    }

    /**
     * Neither open method calls finish(), so back from registration returns to this screen; the
     * View argument is not used.
     */
    public void openUserRegister(View view) {
        Intent intent = new Intent(this, UserRegistrationActivity.class);
        startActivity(intent);
    }
    public void openAccountRegister(View view) {
        Intent intent = new Intent(this, AccountRegistration.class);
        startActivity(intent);
    }
}
