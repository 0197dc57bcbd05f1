/*
 * Displays one Attendee that arrives as JSON in the "user" extra. The profile layout is filled by
 * data binding, and the status light, status text and gender label are set in code. onCreate
 * parses the extra, sets an upper-cased title and adds an up arrow that finishes the screen.
 * bindResourceStatus then maps the status id and the gender code to what is shown.
 */
package com.vallelio.app.appModules.OrgResources;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.vallelio.app.binding.UserProfileBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.directory.Attendee;
import com.vallelio.app.helpers.CircleTransform;
import com.vallelio.app.helpers.Endpoints;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class ResourceDetailsActivity extends AppCompatActivity {

    Attendee resource;
    UserProfileBinding binding;

    /**
     * Same loading rule as the adapter's helper: an empty path gives the placeholder, and any
     * other path is fetched from baseUrl plus the path.
     */
    public static void loadProfileImage(ImageView imageView, String url){
        if(!url.isEmpty()) {
            Picasso.get().load(Endpoints.baseUrl+url).placeholder(R.drawable.unkown_profile).transform(new CircleTransform()).into(imageView);
        } else {
            Picasso.get().load(R.drawable.unkown_profile).transform((new CircleTransform())).into(imageView);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_resource_details);
        String userData = getIntent().getStringExtra("user");
        // Requires the "user" extra, because Gson returns null for a null string and
        // bindResourceStatus dereferences the result.
        resource = new Gson().fromJson(userData, Attendee.class);
        binding.setUserDetails(resource);
        // The window pans instead of resizing when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitle(getResources().getText(R.string.strAvailableResourceInformation).toString().toUpperCase());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because setSupportActionBar ran just before.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindResourceStatus();
    }

    private void bindResourceStatus(){
        ImageView imageView =  binding.ledIndicator;
        // The light colours match the list rows. Statuses 3 and 7 both show the waiting text and 5
        // shows the busy text. Any other id hides the light and shows the no-availability text.
        switch (resource.getSessionStatusId()){
            case 3:
                imageView.setVisibility(ImageView.VISIBLE);
                imageView.setImageResource(R.drawable.led_red);
                binding.statusDescription.setText(getResources().getText(R.string.strWaitingResourceInformation).toString());
                break;
            case 5:
                imageView.setVisibility(ImageView.VISIBLE);
                imageView.setImageResource(R.drawable.led_grey);
                binding.statusDescription.setText(getResources().getText(R.string.strBusyResourceInformation).toString());
                break;
            case 7:
                imageView.setVisibility(ImageView.VISIBLE);
                imageView.setImageResource(R.drawable.led_green);
                binding.statusDescription.setText(getResources().getText(R.string.strWaitingResourceInformation).toString());
                break;
            default:
                imageView.setVisibility(ImageView.GONE);
                binding.statusDescription.setText(getResources().getText(R.string.strNoAvailableResourceInformation).toString());
                break;
        }

        // Gender is a string code: "1" is female, "0" is male, and anything else is unspecified. A
        // null gender throws, as a switch on a null String does.
        switch (resource.getGender()){
            case "1":
                binding.genderText.setText(getResources().getText(R.string.strFemale).toString());
                break;
            case "0":
                binding.genderText.setText(getResources().getText(R.string.strMale).toString());
                break;
            default:
                binding.genderText.setText(getResources().getText(R.string.strUnspecified).toString());
                break;
        }
    }
}
