/*
 * Checks on start whether the installed app's major version matches the one a server reports. It
 * then opens the login screen, offers a store update, or shows a retry screen. onCreate builds the
 * update dialog and starts checkVersion, whose network callback sends every outcome to
 * navigateOrShowError or to the dialog. The callback can arrive off the UI thread, so every screen
 * change is posted with runOnUiThread. The pending request is kept in versionCall so onDestroy can
 * cancel it, and each retry replaces it.
 */
package com.vallelio.app.appModules.launcher;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.appModules.login.LoginActivity;
import com.vallelio.app.binding.LoadingBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import java.io.IOException;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LauncherActivity extends AppCompatActivity {

    LoadingBinding binding;
    Drawable wifiOffIcon;
    /**
     * Kept as a builder rather than a dialog; each show() call on it creates and shows a fresh
     * dialog.
     */
    AlertDialog.Builder updateDialog;
    /**
     * Holds the latest request from checkVersion; a retry overwrites it, so onDestroy cancels only
     * the newest one.
     */
    Call versionCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_launcher);

        wifiOffIcon = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off).colorRes(R.color.colorPrimaryDark);
        updateDialog = new AlertDialog.Builder(this);
        binding.progressLayout.showLoading();

        // Back and outside taps cannot dismiss the dialog, so the user must choose one of its two
        // buttons, and both of them end the app.
        updateDialog.setCancelable(false);

        // The dialog's message and buttons are set only after this call. That works because show()
        // is always posted to the UI thread and cannot run before onCreate returns.
        checkVersion();


        // The negative button carries the update label and opens the store page for this package;
        // the positive button carries the cancel label and only exits.
        updateDialog.setMessage(R.string.strMessageUpdate)
                .setNegativeButton(R.string.strUpdate, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

                        try {
                            // The market scheme needs a store app; without one
                            // ActivityNotFoundException is thrown and the same page opens through
                            // the https URL instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        finish();
                        // After finish(), System.exit also stops the process; both buttons do
                        // this.
                        System.exit(0);
                    }
                })
                .setPositiveButton(R.string.strCancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        System.exit(0);
                    }
                })
                .create();

    }

    private void checkVersion() {
        // Also reached from the error screen's Try Again button, so the loading view replaces the
        // error view before each new request.
        binding.progressLayout.showLoading();

        versionCall = ApiClient.getAsync(Endpoints.communityVersionUrl, null, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        navigateOrShowError(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //Preform Null checks before parsing any data
                //Parse Reponse
                try {
                    String dataString = HttpResponseHandler.parseResponseBody(LauncherActivity.this, response);
                    // Only status 200 with a parsed body counts; any other status, such as 500,
                    // lands on the No Connection screen.
                    if (response.code() == 200)//This means it return data
                    {
                        if (dataString != null) {
                            try {
                                JSONObject bodyJsonObject = new JSONObject(dataString);
                                // A missing version key or a body that is not JSON throws, and the
                                // Throwable catch below shows the error screen.
                                String currentVersion = bodyJsonObject.getString("version");
                                // Only the major version parts are compared
                                currentVersion = currentVersion.split(Pattern.quote("."))[0];
                                try {
                                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                    String appVersion = pInfo.versionName;
                                    // Pattern.quote is needed because split takes a regex; a bare
                                    // "." matches every character and leaves an empty array.
                                    // Example: app 2.4.1 and server 2.0 both reduce to 2 and open
                                    // login, while app 1.9 against server 2.0 shows the update
                                    // dialog.
                                    appVersion = appVersion.split(Pattern.quote(".")) [0];
                                    if (appVersion.equals(currentVersion)) {
                                        navigateOrShowError(true);
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                updateDialog.show();
                                            }
                                        });
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    // If this package's own info cannot be read, the user is
                                    // offered the update as well.
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateDialog.show();
                                        }
                                    });
                                }
                            } catch (Throwable t) {
                                navigateOrShowError(false);
                            }
                        } else
                            navigateOrShowError(false);

                    } else
                        navigateOrShowError(false);

                } catch (IOException e) {
                    e.printStackTrace();
                    navigateOrShowError(false);
                }
            }
        });
    }

    /**
     * A check still pending when the screen goes, on a rotation too, is cancelled, so its answer
     * neither shows the dialog nor opens login.
     */
    @Override
    protected void onDestroy() {
        versionCall.cancel();
        super.onDestroy();
    }

    /**
     * true opens LoginActivity and finishes the launcher, so back from login does not return here;
     * false shows the offline view, whose Try Again button calls checkVersion again. It posts to
     * the UI thread itself, so callers on any thread may use it.
     */
    void navigateOrShowError(final boolean shouldNavigate)
    {
        if (shouldNavigate) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(LauncherActivity.this, LoginActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            });
        }
        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(wifiOffIcon, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkVersion();
                        }
                    });
                }
            });
        }
    }
}
