/*
 * Edits an existing account user that arrives as JSON in the "user" intent extra, and saves it to
 * Endpoints.editConsumerAccountUrl plus the person id. A profile photo change takes two requests.
 * Picking an image starts an immediate Base64 upload to Endpoints.photosUrl, which stores the
 * returned URL in photoPath. The later save sends photoPath as the Photo field. While the upload
 * runs, the save and clear buttons are disabled, so a save cannot go out with a photo path that is
 * not yet set. Validation, the network check and the enable/disable of the text fields follow the
 * same pattern as account creation.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.binding.UserFormBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.CircleTransform;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.helpers.ui_components.ImageUtils;
import com.vallelio.app.model.users.UserInfo;
import com.vallelio.app.device.PhotoInfo;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAccountUserActivity extends AppCompatActivity {
    UserFormBinding binding;
    UserInfo accountUser;
    /**
     * Holds three kinds of value. "" means no photo change, and no Photo key is sent. "NoImage" is
     * set by the clear button. Otherwise it holds the URL returned by a finished upload. It is
     * only written on the UI thread.
     */
    String photoPath = "";
    /**
     * The decoded bitmap of the picked image, kept until the upload answers so the preview changes
     * only when a URL came back.
     */
    Bitmap pendingPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_account_user);
        Intent intent = getIntent();
        // Gson builds the UserInfo from the JSON string extra. This screen keeps no other copy of
        // the user.
        accountUser = new Gson().fromJson(intent.getStringExtra("user"), UserInfo.class);
        binding.setViewModel(accountUser);
        // A null flag counts as 0. The switch is checked only when the value is exactly 1, so a
        // value of 2 shows as off.
        binding.isActiveSwitch.setChecked((accountUser.getActiveYN() == null ? 0 : accountUser.getActiveYN()) == 1);
        // Same null-to-0 rule for the lock-out flag.
        binding.isLockSwitch.setChecked((accountUser.getLockOutYN() == null ? 0 : accountUser.getLockOutYN()) == 1);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The title is the string resource in upper case, set before the toolbar becomes the
        // action bar.
        setTitle(getResources().getText(R.string.strAccountUserInformation).toString().toUpperCase());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.selectPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPickImage(view);
            }
        });
        binding.clearPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only marks the photo for removal and resets the preview. Nothing is sent until
                // save, and pendingPhoto is left as it was.
                photoPath = "NoImage";
                binding.profileImage.setImageResource(R.drawable.unkown_profile);
            }
        });
        // A non-empty path is fetched from Endpoints.baseUrl plus the stored path, unless it names
        // unknown.gif or unknown.jpg. In either of those cases the local placeholder is drawn
        // instead, and both branches crop the image to a circle.
        if (!accountUser.getPhoto().isEmpty() && !accountUser.getPhoto().contains("unknown.gif") && !accountUser.getPhoto().contains("unknown.jpg")) {
            Picasso.get()
                    .load(Endpoints.baseUrl + accountUser.getPhoto())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.unkown_profile)
                    .into(binding.profileImage);
        } else {
            Picasso.get()
                    .load(R.drawable.unkown_profile)
                    .transform(new CircleTransform())
                    .into(binding.profileImage);
        }
        setupSaveListener();
    }

    private void setupSaveListener() {
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same order as creation: validation, then connectivity, and only then are the
                // fields disabled and the update sent.
                if (validateInputs()) {
                    if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
                        disableInputs();
                        updateAccount();
                    } else {
                        Toast.makeText(EditAccountUserActivity.this, R.string.strCheckConnection, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(EditAccountUserActivity.this, getString(R.string.strCheckData), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void updateAccount() {
        // The person id is appended directly to the base edit URL, so id 15 produces the edit URL
        // followed by "15".
        String url = Endpoints.editConsumerAccountUrl + accountUser.getPersonId();
        JSONObject jsonReq = new JSONObject();

        try {
            jsonReq.accumulate("FirstName", binding.firstNameField.getText().toString());
            jsonReq.accumulate("LastName", binding.lastNameField.getText().toString());
            jsonReq.accumulate("Email", binding.emailField.getText().toString());
            jsonReq.accumulate("Phone", binding.phoneField.getText().toString());
            // Each switch is sent as the integer 1 when checked and 0 otherwise, the same encoding
            // onCreate reads back for the active and lock-out switches.
            jsonReq.accumulate("ActiveYN", binding.isActiveSwitch.isChecked() ? 1 : 0);
            jsonReq.accumulate("RemoveAccountUserYN", binding.isRemoveSwitch.isChecked() ? 1 : 0);
            jsonReq.accumulate("LockOutYN", binding.isLockSwitch.isChecked() ? 1 : 0);
            // The Photo key is present only after a clear or a finished upload has set photoPath.
            if (!photoPath.isEmpty())
                jsonReq.accumulate("Photo", photoPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callbacks have the same shape as in creation. onFailure restores the fields with a
        // connection toast, and onResponse restores them before parsing.
        ApiClient.postAsync(url, jsonReq.toString(), SessionManager.getLoginResponse(this).getJwt(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                EditAccountUserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableInputs();
                        Toast.makeText(EditAccountUserActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                EditAccountUserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs for every status code, ahead of the parse, so a failed update still
                        // returns an editable form.
                        enableInputs();
                    }
                });
                try {
                    // The parse happens on the callback thread. The session photo update below
                    // also runs there, before the success toast is posted.
                    String responseBody = HttpResponseHandler.parseResponseBody(EditAccountUserActivity.this, response);
                    if (response.code() == 200) {
                        if (responseBody != null) {
                            // A photo changed on the signed-in user's own entry becomes the
                            // session's cached profile photo.
                            if (!photoPath.isEmpty() && accountUser.getEmail().equalsIgnoreCase(SessionManager.getLoginResponse(EditAccountUserActivity.this).getData().getPersonalInfo().getEmail()))
                                SessionManager.getLoginResponse(EditAccountUserActivity.this).getData().getPersonalInfo().setPhoto(photoPath);
                            EditAccountUserActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(EditAccountUserActivity.this, R.string.strUpdatedSuccefully, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result of the image picker.
        if (requestCode == net.alhazmy13.mediapicker.Image.ImagePicker.IMAGE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Only the first path is read, which matches the picker being built with
            // allowMultipleImages(false).
            List<String> list = (List<String>) intent
                    .getSerializableExtra(net.alhazmy13.mediapicker.Image.ImagePicker.EXTRA_IMAGE_PATH);
            Bitmap bitmap = null;
            String encodedImage = "";
            BitmapFactory.Options options = new BitmapFactory.Options();
            // decodeFile returns null for a file it cannot decode. In that case nothing is
            // uploaded and the preview stays unchanged.
            bitmap = BitmapFactory.decodeFile(list.get(0), options);
            if (bitmap != null) {
                // Convert the profile image to Base64.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encodes as JPEG at quality 50, whatever format the picker saved the file in.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                byte[] b = baos.toByteArray();
                // NO_WRAP keeps the Base64 text on a single line with no line breaks inside the
                // JSON string.
                encodedImage = Base64.encodeToString(b, Base64.NO_WRAP);
                // Upload the encoded image.
                if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
                    disableInputs();
                    // The save and clear buttons are disabled along with the text fields. This
                    // stops a save, or a clear that the upload's result would overwrite, while the
                    // upload is in flight.
                    binding.saveButton.setEnabled(false);
                    binding.clearPicButton.setEnabled(false);
                    // The preview is not set here. uploadImage shows this bitmap only when the
                    // server returns a URL.
                    pendingPhoto = bitmap;
                    uploadImage(encodedImage);
                } else {
                    // When offline, nothing is disabled and pendingPhoto keeps its earlier value.
                    Toast.makeText(this, "Check internet connection", Toast.LENGTH_LONG).show();
                }
                // The preview updates only once the upload returns a photo URL.
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Asks for the CAMERA permission through Dexter before opening the picker. The picker's result
     * comes back through onActivityResult under IMAGE_PICKER_REQUEST_CODE.
     */
    public void onPickImage(View view) {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Offers camera and gallery, scales to 600 by 600 and allows a single
                        // image. The PNG extension applies to the picker's own file, which
                        // onActivityResult re-encodes as JPEG.
                        new net.alhazmy13.mediapicker.Image.ImagePicker.Builder(EditAccountUserActivity.this)
                                .mode(net.alhazmy13.mediapicker.Image.ImagePicker.Mode.CAMERA_AND_GALLERY)
                                .compressLevel(net.alhazmy13.mediapicker.Image.ImagePicker.ComperesLevel.MEDIUM)
                                .directory(net.alhazmy13.mediapicker.Image.ImagePicker.Directory.DEFAULT)
                                .extension(net.alhazmy13.mediapicker.Image.ImagePicker.Extension.PNG)
                                .scale(600, 600)
                                .allowMultipleImages(false)
                                .enableDebuggingMode(true)
                                .build();
                    }

                    // A denial does nothing, so the picker never opens and no message is shown.
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {}

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {}
                }).check();
    }

    /**
     * Posts the Base64 image to Endpoints.photosUrl. On code() == 200 with a body, photoPath becomes
     * the returned photo URL.
     */
    private void uploadImage(String imageData) {
        String url = Endpoints.photosUrl;
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.accumulate("Image", imageData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = jsonReq.toString();
        // Logs the whole request, including the full Base64 image text.
        DebugLog.logDebug("jsonRequest", requestBody);
        ApiClient.postAsync(url, requestBody, SessionManager.getLoginResponse(this).getJwt(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure leaves photoPath and the preview unchanged and re-enables
                // every control the upload disabled.
                e.printStackTrace();
                EditAccountUserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.saveButton.setEnabled(true);
                        binding.clearPicButton.setEnabled(true);
                        enableInputs();
                        Toast.makeText(EditAccountUserActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stays null unless the status is 200 and the body parses. A null value leaves
                // photoPath unchanged.
                String uploadedUrl = null;
                try {
                    String responseBody = HttpResponseHandler.parseResponseBody(EditAccountUserActivity.this, response);
                    if (response.code() == 200) {
                        if (responseBody != null) {
                            // The body is read as PhotoInfo, and only its photo URL is used.
                            PhotoInfo photoInfo = new Gson().fromJson(responseBody, PhotoInfo.class);
                            // The returned URL is applied to photoPath on the UI thread below. The
                            // save button stays disabled until then.
                            uploadedUrl = photoInfo.getPhotoUrl();
                            DebugLog.logDebug("TAG", "onResponse: " + responseBody);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the Runnable can capture it.
                final String newPhotoPath = uploadedUrl;
                EditAccountUserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (newPhotoPath != null) {
                            photoPath = newPhotoPath;
                            // The preview shows the bitmap that was picked, passed through
                            // ImageUtils.prepareBitmap, not an image fetched from the returned
                            // URL.
                            binding.profileImage.setImageBitmap(ImageUtils.prepareBitmap(pendingPhoto));
                        }
                        // Runs for every response outcome, so the controls come back even when no
                        // URL was returned.
                        binding.saveButton.setEnabled(true);
                        binding.clearPicButton.setEnabled(true);
                        enableInputs();
                    }
                });
            }
        });
    }

    /**
     * Same rules as account creation. It stops at the first failure, and the email domain must
     * have at least two dot-separated labels.
     */
    boolean validateInputs() {
        // Reads the view model bound through setViewModel. updateAccount reads the EditText
        // widgets instead.
        if (TextUtils.isEmpty(binding.getViewModel().getFirstName())) {
            binding.firstNameField.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        } else {
            binding.firstNameField.setBackgroundResource(R.drawable.edit_text_accepted);
        }

        if (TextUtils.isEmpty(binding.getViewModel().getLastName())) {
            binding.lastNameField.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        } else {
            binding.lastNameField.setBackgroundResource(R.drawable.edit_text_accepted);
        }
        if (TextUtils.isEmpty(binding.getViewModel().getEmail()) || !binding.getViewModel().getEmail().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)+")) {
            binding.emailField.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        } else {
            binding.emailField.setBackgroundResource(R.drawable.edit_text_accepted);
        }
        if (TextUtils.isEmpty(binding.getViewModel().getPhone())) {
            binding.phoneField.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        } else {
            binding.phoneField.setBackgroundResource(R.drawable.edit_text_accepted);
        }

        return true;
    }

    /**
     * Only the four text fields. The switches stay as they are, and the picker buttons are handled
     * separately by the upload path.
     */
    private void disableInputs() {
        binding.emailField.setEnabled(false);
        binding.firstNameField.setEnabled(false);
        binding.lastNameField.setEnabled(false);
        binding.phoneField.setEnabled(false);
    }

    private void enableInputs() {
        binding.emailField.setEnabled(true);
        binding.firstNameField.setEnabled(true);
        binding.lastNameField.setEnabled(true);
        binding.phoneField.setEnabled(true);
    }
}
