/*
 * Lists resource groups from the resources endpoint, each group shown as a titled section of
 * attendees. fetchResources reads the filter left on the host activity's Intent by
 * FilterDialogFragment, appends it as a query and sends the request with the logged-in JWT. On a
 * 200 response it stores the groups in resources and shows them; failures and other status codes
 * show a no-connection state whose button fetches again. Typing in the search field filters the
 * stored groups locally without a request. The filter dialog is opened with this fragment as its
 * target and request code 2, and a RESULT_OK from it triggers a new load.
 */
package com.vallelio.app.appModules.OrgResources;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.appModules.ResourceSessionsSetStatusActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.directory.Attendee;
import com.vallelio.app.directory.ResourceGroup;
import com.vallelio.app.model.session.CodeEntry;
import com.vallelio.app.model.session.ServiceItem;
import com.vallelio.app.model.session.StatusItem;
import com.google.gson.Gson;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrgResourcesFragment extends Fragment {


    /**
     * Built in initViews and handed to showError for the no-connection state.
     */
    Drawable noConnectionIcon;


    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    ProgressLinearLayout progressLayout;
    /**
     * Decoded from the Intent's JSON extras on each filtered fetch; Gson gives null for an absent
     * extra, and a null filter adds no parameter.
     */
    private ServiceItem serviceFilter;
    private StatusItem sessionFilter;
    private CodeEntry onlineFilter;
    private String keyword;
    private int genderIndex;


    /**
     * Last groups received from the server, kept so the search field can filter without another
     * request; null until the first 200 response.
     */
    private ResourceGroup[] resources;
    /** Stops the refresh spinner and shows the no-connection state, whose Try Again fetches again. */
    private final Runnable showNoConnection = new Runnable() {
        @Override
        public void run() {
            refreshLayout.setRefreshing(false);
            progressLayout.showError(noConnectionIcon, "No Connection",
                    "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                    "Try Again", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fetchResources();
                        }
                    });
        }
    };


    /**
     * Hides the soft keyboard for the window that holds the given token; the clear button calls
     * it.
     */
    public static void hideKeyboard(Context context, IBinder windowToken){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    public OrgResourcesFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_org_resources, container, false);
        // The views must exist before loadResources, which touches refreshLayout, progressLayout
        // and mRecyclerView.
        initViews(view);
        loadResources();
        return view;
    }


    public void initViews(View view){
        // View Initialization
        noConnectionIcon = new com.malinskiy.materialicons.IconDrawable(getContext(), com.malinskiy.materialicons.Iconify.IconValue.zmdi_wifi_off).colorRes(R.color.colorPrimaryDark);
        progressLayout = view.findViewById(R.id.mainLayout);
        TextView setStatusBtn = view.findViewById(R.id.leftButton);
        setStatusBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                openSetStatus();

            }
        });
        TextView filterButton = view.findViewById(R.id.rightButton);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                openFilterDialog();
            }
        });
        

        // init RecyclerView
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
                refreshLayout = view.findViewById(R.id.refresh);
        // A pull to refresh runs the same network check and fetch; the refreshing flag keeps
        // fetchResources from also showing the full loading view.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(){
                loadResources();
            }

        });
        final EditText searchField = view.findViewById(R.id.search);
        searchField.addTextChangedListener(new TextWatcher() {
            //get length before change
            private int previousLength;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, including clearing the field, filters the stored groups again.
            @Override
            public void afterTextChanged(Editable editable) {
                filterResources(searchField.getText().toString());
            }
        });

        ImageButton cancleBtn = view.findViewById(R.id.cancleBtn);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which filters with an empty keyword.
                if(searchField.getText().toString().length() != 0) {
                    searchField.setText("");
                    getActivity().getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                hideKeyboard(getActivity(), searchField.getWindowToken());

            }
        });
    }
    /**
     * Keeps whole groups. A group is included when any member's first or last name contains the
     * keyword, and String.contains is case-sensitive. Null names are skipped. An empty keyword
     * shows the whole list again; before any response has arrived, nothing changes and the
     * current adapter stays in place.
     */
    public void filterResources(String keyword){
        if(resources != null) {
            List<ResourceGroup> resourceGroups = new ArrayList<>();
            for (ResourceGroup group : resources) {
                // A group with no attendees never matches, even with an empty keyword, because the
                // inner loop has nothing to test.
                for(Attendee resource: group.getResources()) {
                    if((resource.getFirstName() != null && resource.getFirstName().contains(keyword)) || (resource.getLastName() != null && resource.getLastName().contains(keyword))) {
                        resourceGroups.add(group);
                        // Stops at the first matching attendee, so each group is added at most
                        // once.
                        break;
                    }
                }

            }
            // The filtered list gets a new adapter each time, and the full array in resources is
            // left as it is.
            mAdapter = new ResourcesAdapter(getActivity(), ResourceGroup.LayoutMode.LINEAR_VERTICAL,  resourceGroups);
            mRecyclerView.setAdapter(mAdapter);

        }
    }
    public void loadResources(){
        // Without a network the request is skipped and the no-connection view is shown at once.
        if(new NetworkChecker(getContext()).isNetworkAvailable())
            fetchResources();
        else{
            getActivity().runOnUiThread(showNoConnection);

        }

    }
    public void fetchResources(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // During a swipe refresh its own spinner shows progress, so the full loading view
                // is shown only for other loads.
                if(!refreshLayout.isRefreshing())
                    progressLayout.showLoading();
            }
        });
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        String url = Endpoints.resourcesUrl;
        // Defaults to -1 (no gender chosen); 0 male, 1 female and 2 unspecified are sent as the
        // gender parameter.
        genderIndex = getActivity().getIntent().getIntExtra("genderIndex", -1);
        Boolean isFiltering = getActivity().getIntent().getBooleanExtra("is_filtering", false);
        // When no filter is active the base URL is sent as it is, and the filter fields are
        // neither read nor used.
        if(isFiltering) {
            Gson gson = new Gson();

            onlineFilter = gson.fromJson(
                    getActivity().getIntent().getStringExtra("online"), CodeEntry.class
            );
            serviceFilter = gson.fromJson(
                    getActivity().getIntent().getStringExtra("service"), ServiceItem.class
            );
            sessionFilter = gson.fromJson(
                    getActivity().getIntent().getStringExtra("session"), StatusItem.class
            );
            keyword = getActivity().getIntent().getStringExtra("keyword");
            // Each parameter is appended with a leading &, so for example keyword "a b" with
            // gender 1 gives resourcesUrl?&keyword=a%20b&gender=1; only the keyword goes through
            // Uri.encode, and codes and ids are appended as they are.
            url += "?";
            if (!keyword.isEmpty()) {
                url += "&keyword=" + Uri.encode(keyword);
            }
            if (sessionFilter != null) {
                url += "&sessionStatus=" + sessionFilter.getCode();
            }

            if (onlineFilter != null) {
                url += "&onlineStatus=" + onlineFilter.getCode();
            }
            if (genderIndex != -1) {
                url += "&gender=" + genderIndex;
            }
            if (serviceFilter != null) {
                url += "&serviceID=" + serviceFilter.getId();
            }
        }
        // The callbacks below touch views only through runOnUiThread, and they check getActivity()
        // because the fragment may have left its activity by the time the call completes.
        ApiClient.getAsync(url, SessionManager.getLoginResponse(getActivity()).getJwt() , new Callback() {

            @Override
            public void onFailure(Call call, IOException e){
                e.printStackTrace();
                final Activity activity = getActivity();
                if(activity == null)
                    return;
                activity.runOnUiThread(showNoConnection);
            }

            @Override
            public void onResponse(Call call, Response response){
                try{
                    final String responseString = HttpResponseHandler.parseResponseBody(getContext(),response);
                    // Only status 200 with a non-null body shows data; any other status shows the
                    // no-connection state.
                    if(response.code() == 200 ){
                        if(responseString != null){
                            Gson gson = new Gson();

                            final ResourceGroup[] _resources = gson.fromJson(responseString, ResourceGroup[].class);
                            // resources is assigned before the UI post, and the post applies the
                            // search text again, so a search in force also filters the new data.
                            resources = _resources;
                            final Activity activity = getActivity();
                            if(activity == null)
                                return;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayout.setRefreshing(false);
                                    progressLayout.showContent();
                                    // The full array is shown first, then narrowed by the current
                                    // search text if there is any.
                                    mAdapter = new ResourcesAdapter(
                                            activity,
                                            ResourceGroup.LayoutMode.LINEAR_VERTICAL,
                                            Arrays.asList(
                                                    _resources
                                            )
                                    );
                                    mRecyclerView.setAdapter(mAdapter);
                                    View root = getView();
                                    if(root != null) {
                                        String searchText = ((EditText) root.findViewById(R.id.search)).getText().toString();
                                        if(!searchText.isEmpty())
                                            filterResources(searchText);
                                    }
                                }
                            });
                        }

                    }
                    else{
                        getActivity().runOnUiThread(showNoConnection);

                    }
                }
                catch (IOException e){
                    // A failure while reading the body is printed, and the no-connection state
                    // is shown.
                    e.printStackTrace();
                    final Activity activity = getActivity();
                    if(activity != null) {
                        activity.runOnUiThread(showNoConnection);
                    }
                }

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the one openFilterDialog sets on the dialog; only RESULT_OK reloads,
        // so the dialog's cancel paths leave the list as it is.
        if (requestCode == 2){
            if (resultCode == Activity.RESULT_OK) {
                DebugLog.logDebug("", "onActivityResult: " + data.getStringExtra("keyword"));
                // The dialog passes the activity's own Intent as data, so loadResources reads the
                // same extras it just wrote.
                loadResources();

            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void openSetStatus(){
        Intent intent = new Intent(getContext(), ResourceSessionsSetStatusActivity.class);
        startActivity(intent);
    }

    public void openFilterDialog(){
        FragmentManager fm = getFragmentManager();
        FilterDialogFragment filterDialog = FilterDialogFragment.newInstance("123", "");
        // Making this the target fragment lets the dialog deliver its result straight to
        // onActivityResult here, with request code 2.
        filterDialog.setTargetFragment(this, 2);
        filterDialog.show(fm.beginTransaction(), "dialog");

    }
}
