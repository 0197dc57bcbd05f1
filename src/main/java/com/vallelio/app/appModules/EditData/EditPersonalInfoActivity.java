/*
 * Lets the signed-in user edit their personal details and profile photo, and sends the changes to
 * the server. onCreate binds the session's PersonalInfo to the layout, loads the current photo and
 * fills both password fields with a placeholder. A new photo passes through the camera permission
 * check, the picker, onActivityResult and uploadPhoto, which stores the returned URL in the photo
 * field. The save button runs validateInputs and then updateProfile, which posts the form and, on
 * HTTP 200, writes the data back into the session. disableForm runs before each request and
 * enableForm in its callbacks, so the buttons and inputs stay locked while a request is in flight.
 */
package com.vallelio.app.appModules.EditData;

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
import android.widget.EditText;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.vallelio.app.binding.ProfileBinding3;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.device.PhotoInfo;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.CircleTransform;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.helpers.ui_components.ImageUtils;
import com.vallelio.app.model.login.PersonalInfo;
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

public class EditPersonalInfoActivity extends AppCompatActivity {

    /**
     * Generated binding for the layout; its user variable is the same PersonalInfo object that
     * validateInputs reads the names, email and phone from.
     */
    ProfileBinding3 binding;
    /**
     * PersonalInfo taken from the stored login response in onCreate; on a successful save it is
     * put back into the session.
     */
    PersonalInfo user;
    /**
     * Photo value for the next save: "" leaves the photo out of the request, "NoImage" is set by
     * the clear button, and a URL is set after a successful upload.
     */
    String photo = "";
    /**
     * Bitmap decoded from the picked file, held until the upload returns so the preview only shows
     * a photo the server accepted.
     */
    Bitmap pendingPhoto;
    /**
     * Name, email and phone as they were in the session when onCreate ran, copied before any
     * edits.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private EditText passwordField;
    private EditText passwordVerifyField;
    private String initialFormState;
    /**
     * Sentinel shown in both password fields; updateProfile leaves Password out of the request
     * while the field still holds this text.
     */
    private String placeholderPassword = "fakepwd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a stored login response with personal info; the binding and the form copies below
        // are all built from this object.
        user = SessionManager.getLoginResponse(this).getData().getPersonalInfo();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_personal_info);
        binding.setUser(user);
        // Pans the window instead of resizing it, so the focused input stays visible above the
        // soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setupSaveButton();
        setTitle(getResources().getText(R.string.strPersonalInformation).toString().toUpperCase());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled (true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.selectPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickImage(v);
            }
        });

        binding.clearPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the photo as removed for the next save; the server is only told when the
                // user presses save.
                photo = "NoImage";
                binding.image.setImageResource(R.drawable.unkown_profile);
            }
        });
        // A non-empty stored photo is a path relative to Endpoints.baseUrl; the default image
        // stays as placeholder until it loads, and both branches crop to a circle.
        if (!user.getPhoto().isEmpty()) {
            Picasso.get()
                    .load( Endpoints.baseUrl + user.getPhoto() )
                    .transform( new CircleTransform() )
                    .placeholder(R.drawable.unkown_profile)
                    .into( binding.image );
        } else {
            Picasso.get()
                    .load(R.drawable.unkown_profile)
                    .transform( new CircleTransform() )
                    .into( binding.image );
        }

        firstName = user.getFirstName();
        lastName = user.getLastName();
        phone = user.getPhone();
        email = user.getEmail();

        passwordField = findViewById(R.id.password);
        passwordVerifyField = findViewById(R.id.passwordverify);
        // The real password is not known here, so both fields start with a placeholder.
        passwordField.setText(placeholderPassword);
        passwordVerifyField.setText(placeholderPassword);

        initialFormState = binding.getUser().getFirstName()
                + binding.getUser().getLastName()
                + binding.getUser().getEmail()
                + binding.getUser().getPhone()
                + passwordField.getText().toString()
                + passwordVerifyField.getText().toString();
    }

    private void setupSaveButton() {
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation comes first and the network check second; only when both pass is the
                // form locked and the request sent, otherwise a toast explains which step stopped
                // it.
                if (EditPersonalInfoActivity.this.validateInputs()) {
                    if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
                        disableForm();
                        updateProfile();
                    } else
                        Toast.makeText(EditPersonalInfoActivity.this, R.string.strCheckConnection, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(EditPersonalInfoActivity.this, getString(R.string.strCheckData), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Builds the profile JSON from the visible inputs and posts it with the session JWT; the
     * callback runs off the UI thread, so each view change is posted with runOnUiThread.
     */
    private void updateProfile() {
        String url = Endpoints.editUserUrl;
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.accumulate("FirstName", binding.firstNameInput.getText().toString());
            jsonObj.accumulate("LastName", binding.lastNameInput.getText().toString());
            jsonObj.accumulate("Email", binding.emailInput.getText().toString());
            jsonObj.accumulate("Phone", binding.phoneInput.getText().toString());
            // Photo is sent only when it is not "", so an upload URL or the "NoImage" marker from
            // the clear button reaches the server.
            if (!photo.isEmpty())
                jsonObj.accumulate("Photo", photo);
            // The password is only sent when the user replaced the placeholder.
            if (!binding.passwordInput.getText().toString().equals(placeholderPassword) && !binding.passwordInput.getText().toString().isEmpty())
                jsonObj.accumulate("Password", binding.passwordInput.getText().toString());
        } catch (JSONException e) {
            // A JSON error is only printed; the request is still sent with whatever fields were
            // added before it.
            e.printStackTrace();
        }
        ApiClient.postAsync(url, jsonObj.toString(), SessionManager.getLoginResponse(this).getJwt() , new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The form is re-enabled on every failure and the user is asked to check
                        // the connection.
                        enableForm();
                        Toast.makeText(EditPersonalInfoActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The form is unlocked as soon as any response arrives, before the status code is
                // checked, so on a non-200 answer the user can edit and retry without a message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableForm();
                    }
                });

                try {
                    String responseStr = HttpResponseHandler.parseResponseBody(EditPersonalInfoActivity.this, response);
                    // Success needs both HTTP 200 and a non-null parsed body; only then are the
                    // session updated and the activity closed.
                    if (response.code() == 200) {
                        if (responseStr != null) {
                            // Stores the bound user object in the session login response so other
                            // screens that read the session see the edited values.
                            SessionManager.getLoginResponse(EditPersonalInfoActivity.this).getData().setPersonalInfo(user);
                            // An unchanged photo ("") keeps the stored one.
                            if (!photo.isEmpty())
                                SessionManager.getLoginResponse(EditPersonalInfoActivity.this).getData().getPersonalInfo().setPhoto(photo);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(EditPersonalInfoActivity.this, R.string.strUpdatedSuccefully, Toast.LENGTH_LONG).show();
                                    // Closing the activity is posted to the UI thread together
                                    // with the success toast, after the session has been updated.
                                    finish();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the image picker.
        if (requestCode == net.alhazmy13.mediapicker.Image.ImagePicker.IMAGE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            // allowMultipleImages(false) is set in the picker builder, so only the first returned
            // path is used.
            List<String> paths = (List<String>) data.getSerializableExtra(net.alhazmy13.mediapicker.Image.ImagePicker.EXTRA_IMAGE_PATH);
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Default decode options load the file at full size; decodeFile gives null for a file
            // it cannot read, and then nothing is uploaded.
            bitmap = BitmapFactory.decodeFile(paths.get(0), options);
            if (bitmap != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // JPEG at quality 50 keeps the upload small; NO_WRAP gives Base64 without line
                // breaks, so it fits in one JSON string value.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                String encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                // Without a connection the bitmap is dropped and the form is left enabled, so the
                // user has to pick the image again.
                if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
                    disableForm();
                    pendingPhoto = bitmap;
                    uploadPhoto(encoded);
                } else
                    Toast.makeText(this, "Check internet connection", Toast.LENGTH_LONG).show();
                // The preview updates only once the upload returns a photo URL.
            }
            // Only reached for a successful picker result; other request codes do not get this
            // call.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onPickImage(View view) {
        // The picker can open the camera, so CAMERA permission is checked first; on denial, or
        // when a rationale should be shown, the listeners do nothing and no picker opens.
        Dexter.withActivity(this).withPermission(Manifest.permission.CAMERA).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // The picker is set to camera or gallery, a single PNG scaled to 600×600 with
                // medium compression; its result comes back through onActivityResult.
                new net.alhazmy13.mediapicker.Image.ImagePicker.Builder(EditPersonalInfoActivity.this)
                        .mode(net.alhazmy13.mediapicker.Image.ImagePicker.Mode.CAMERA_AND_GALLERY)
                        .compressLevel(net.alhazmy13.mediapicker.Image.ImagePicker.ComperesLevel.MEDIUM)
                        .directory(net.alhazmy13.mediapicker.Image.ImagePicker.Directory.DEFAULT)
                        .extension(net.alhazmy13.mediapicker.Image.ImagePicker.Extension.PNG).scale(600, 600).allowMultipleImages(false)
                        .enableDebuggingMode(true).build();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            }
        }).check();


    }

    /**
     * Posts the Base64 image to the photos endpoint with the session token; the server replies
     * with a PhotoInfo whose URL becomes the photo value for the next save.
     */
    private void uploadPhoto(String encoded) {
        String url = Endpoints.photosUrl;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.accumulate("Image", encoded);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonRequest = jsonObj.toString();
        // Logs the whole request, including the Base64 image data, under the "jsonRequest" tag.
        DebugLog.logDebug("jsonRequest", jsonRequest);
        ApiClient.postAsync(url, jsonRequest, SessionManager.getToken(this) , new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same rule as the profile request. Every failure unlocks the form.
                        enableForm();
                        Toast.makeText(EditPersonalInfoActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String responseStr = HttpResponseHandler.parseResponseBody(EditPersonalInfoActivity.this, response);
                    if (response.code() == 200) {
                        if (responseStr != null) {
                            // The body is parsed as PhotoInfo; the URL is read here on the network
                            // thread, and only the field assignment and preview update run on the
                            // UI thread.
                            PhotoInfo photoInfo = new Gson().fromJson(responseStr, PhotoInfo.class);
                            final String photoUrl = photoInfo.getPhotoUrl();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    photo = photoUrl;
                                    // Shows the picked bitmap itself, prepared by ImageUtils,
                                    // rather than downloading it again from the returned URL.
                                    binding.image.setImageBitmap(ImageUtils.prepareBitmap(pendingPhoto));
                                }
                            });
                            DebugLog.logDebug("TAG", "onResponse: " + responseStr);

                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Runs after both success and parse failure, so unlike updateProfile the form is
                // unlocked only once the response has been handled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableForm();
                    }
                });
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first invalid one, painting it with the warning
     * background; fields after it keep their previous background until a later call reaches them.
     */
    boolean validateInputs() {
        if (TextUtils.isEmpty(binding.getUser().getFirstName())) {
            binding.firstNameInput.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        }
        else
            binding.firstNameInput.setBackgroundResource(R.drawable.edit_text_accepted);

        if (TextUtils.isEmpty(binding.getUser().getLastName())) {
            binding.lastNameInput.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        }
        else
            binding.lastNameInput.setBackgroundResource(R.drawable.edit_text_accepted);

        if (TextUtils.isEmpty(binding.getUser().getEmail()) || !binding.getUser().getEmail().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)+")) {
            binding.emailInput.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        }
        else
            binding.emailInput.setBackgroundResource(R.drawable.edit_text_accepted);

        if (TextUtils.isEmpty(binding.getUser().getPhone())) {
            binding.phoneInput.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        }
        else
            binding.phoneInput.setBackgroundResource(R.drawable.edit_text_accepted);

        if (!passwordField.getText().equals(placeholderPassword) || !passwordVerifyField.getText().equals(placeholderPassword)) {
            // An empty password field skips the match check, and updateProfile then sends no
            // password; a non-empty one must equal the verify field, e.g. "abc1" and "abc2" mark
            // both fields as warnings.
            if (!TextUtils.isEmpty(binding.passwordInput.getText().toString())) {
                if (!binding.passwordInput.getText().toString()
                        .equals(binding.passwordVerifyInput.getText().toString())) {
                    binding.passwordInput.setBackgroundResource(R.drawable.edit_text_warning);
                    binding.passwordVerifyInput.setBackgroundResource(R.drawable.edit_text_warning);
                    return false;
                }
                else {
                    binding.passwordInput.setBackgroundResource(R.drawable.edit_text_accepted);
                    binding.passwordVerifyInput.setBackgroundResource(R.drawable.edit_text_accepted);
                }
            }
        }

        return true;
    }

    /**
     * The text inputs and the save, select and clear buttons are locked while a request is
     * running.
     */
    private void disableForm() {
        binding.saveButton.setEnabled(false);
        binding.selectPicButton.setEnabled(false);
        binding.clearPicButton.setEnabled(false);
        binding.emailInput.setEnabled(false);
        binding.firstNameInput.setEnabled(false);
        binding.lastNameInput.setEnabled(false);
        binding.phoneInput.setEnabled(false);
        binding.passwordInput.setEnabled(false);
        binding.passwordVerifyInput.setEnabled(false);
    }

    /**
     * Unlocks every control that disableForm locks and is called from each network callback; it is
     * not called when onActivityResult stops for lack of a connection, because the form is not
     * locked on that path.
     */
    private void enableForm() {
        binding.saveButton.setEnabled(true);
        binding.selectPicButton.setEnabled(true);
        binding.clearPicButton.setEnabled(true);
        binding.emailInput.setEnabled(true);
        binding.firstNameInput.setEnabled(true);
        binding.lastNameInput.setEnabled(true);
        binding.phoneInput.setEnabled(true);
        binding.passwordInput.setEnabled(true);
        binding.passwordVerifyInput.setEnabled(true);
    }
}
