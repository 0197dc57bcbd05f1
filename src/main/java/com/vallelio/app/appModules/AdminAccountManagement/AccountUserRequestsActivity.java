/*
 * Shows pending account requests from the server in a pull-to-refresh list and lets an admin
 * approve or decline all of them in one batch call. onCreate binds the views and then calls
 * refreshRequests, which checks connectivity before fetchRequests sends an authenticated GET.
 * OkHttp delivers results on a worker thread, so the callbacks post every view change through
 * runOnUiThread. The requests field links the two calls: a decision can only be sent once a fetch
 * has filled it. Each request starts the refresh spinner, and its callbacks stop it.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.model.users.UserInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountUserRequestsActivity extends AppCompatActivity {

    /**
     * Holds the array from the last successful fetch. submitDecision sends every registration ID
     * in it, not just a selection. It is replaced only when a fetch gets response.code() == 200 with
     * a non-null body.
     */
    private UserInfo[] requests;
    /**
     * Its layout manager and adapter are replaced on every fetch rather than reused.
     */
    private RecyclerView mRecyclerView;
    /**
     * A new AccountUserRequestAdapter is built for each successful fetch, so item updates are
     * never made in place.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_user_requests);

        setupViews();
        // The list loads only once when the activity is created; after that, only a
        // pull-to-refresh fetches again.
        refreshRequests();
    }

    /*
     * Setup UI components
     * */
    public void setupViews() {
        mRecyclerView = findViewById(R.id.recyclerView);
        // This tells RecyclerView that adapter changes never resize the RecyclerView itself, so it
        // can skip a layout pass.
        mRecyclerView.setHasFixedSize(true);

        // set title in caps
        setTitle(getResources().getText(R.string.strAccountUserRequests).toString().toUpperCase());

        // setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // add back arrow to toolbar
        final ActionBar actionBar = getSupportActionBar();
        // This is called after setSupportActionBar so that the bar it returns is the toolbar's.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen directly rather than navigating to a declared
                // parent.
                finish();
            }
        });

        TextView approveButton = findViewById(R.id.approveBtn);
        TextView declineButton = findViewById(R.id.declineBtn);
        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true selects the batch-accept endpoint and the approved message in
                // submitDecision.
                submitDecision(true);
            }
        });

        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false selects the batch-decline endpoint and the declined message.
                submitDecision(false);
            }
        });

        // bind swipe refresh layout
        refreshLayout = findViewById(R.id.refresh);
        // A swipe goes through the connectivity check again instead of calling fetchRequests
        // directly.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRequests();
            }
        });
    }

    /**
     * With no network the toast is shown and the refresh spinner is stopped.
     */
    public void refreshRequests() {
        // check if network is available
        if(new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
            // fetch user account requests
            fetchRequests();
        } else {
            // stop refresing spinner
            refreshLayout.setRefreshing(false);
            // show network error toast
            Toast.makeText(this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
        }
    }

    /*
     * Api Methods
     * */
    public void fetchRequests() {
        // start spinner
        refreshLayout.setRefreshing(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        // A fresh LinearLayoutManager is attached on every fetch, before the request is sent.
        mRecyclerView.setLayoutManager(mLayoutManager);
        // call api
        ApiClient.getAsync(Endpoints.requestsUrl , SessionManager.getLoginResponse(this).getJwt(), new Callback() {
            // This runs on OkHttp's worker thread. The toast appears only when the exception
            // message exactly equals one of the two string resources. Any other failure only stops
            // the spinner.
            @Override
            public void onFailure(Call call, final IOException e) {
                // The stack trace goes to the log, and the user sees nothing for unmatched
                // messages.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        // stop refresing spinner
                        refreshLayout.setRefreshing(false);
                        // check network connection
                        if(getString(R.string.strConnectionTimedOut).equals(e.getMessage()) || getString(R.string.strNetworkUnreachable).equals(e.getMessage())) {
                            // show error toast
                            Toast.makeText( AccountUserRequestsActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is parsed before the status code is checked. A null result skips
                    // the update even when the code is 200.
                    String res = HttpResponseHandler.parseResponseBody(AccountUserRequestsActivity.this, response);
                    // on success
                    if (response.code() == 200) {
                        if(res != null) {
                            // parse json data to user model class
                            final UserInfo[] items = new Gson().fromJson(res, UserInfo[].class);
                            // set users
                            requests = items;
                            // Gson parsing happens on the worker thread, and only the adapter swap
                            // runs on the UI thread. For example, a body of [] gives a zero-length
                            // array: the list shows empty and requests becomes an empty, non-null
                            // array.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // specify adapter
                                    mAdapter = new AccountUserRequestAdapter(Arrays.asList(items));
                                    // Arrays.asList wraps the parsed array as a fixed-size list
                                    // for the adapter.
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                            });
                        }
                    }
                } catch (IOException exception) {
                    // A read failure is only logged, and execution falls through to the spinner
                    // stop below.
                    exception.printStackTrace();
                }
                // This runs on every response path, whether or not the list was replaced, so the
                // spinner always stops after a response.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // stop refresing spinner
                        refreshLayout.setRefreshing(false);
                    }
                });
            }

        });
    }

    /**
     * This is called only from the two buttons with a literal true or false. Before any successful
     * fetch it returns silently, without a spinner or a message.
     */
    private void submitDecision(Boolean approve) {
        if (requests == null) {
            return;
        }
        // The spinner shows during the POST; both callbacks stop it.
        refreshLayout.setRefreshing(true);

        String url = approve ? Endpoints.batchAcceptUrl : Endpoints.batchDeclineUrl;
        // The message is resolved here on the UI thread and captured as final, so the callback can
        // use it later.
        final String approvalMessage = getString(approve ? R.string.strApprovedSuccessfully : R.string.strDeclinedSuccessfully);

        JSONObject parameters = new JSONObject();
        // The IDs keep the order of the array from the last fetch. Duplicates are kept as they
        // are.
        List<Integer> accountIds = new ArrayList<>();
        for(UserInfo item : requests) {
            accountIds.add(item.getRegistrationId());
        }
        try {
            // A JSONException is only logged, and the request is still sent with whatever
            // parameters holds.
            parameters.accumulate("IDs", accountIds);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        String jsonString = parameters.toString();

        // The same JWT source as the fetch is used, and the body is the JSON string built above.
        ApiClient.postAsync(url, jsonString, SessionManager.getLoginResponse(this).getJwt(), new Callback() {
            // As in the fetch, only the two matching messages produce a toast. This overload
            // passes the resource ID directly.
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(getString(R.string.strConnectionTimedOut).equals(e.getMessage()) || getString(R.string.strNetworkUnreachable).equals(e.getMessage())) {
                            // show error toast
                            Toast.makeText( AccountUserRequestsActivity.this, R.string.strCheckConnection, Toast.LENGTH_LONG).show();
                        }
                        // The spinner stops on every failure, after the message check.
                        refreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Here the spinner stops before the body is read, not after it as in
                // fetchRequests.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // stop spinner
                        refreshLayout.setRefreshing(false);
                    }
                });
                try {
                    // The approval or decline toast appears only for response.code() == 200 with a
                    // non-null body. Otherwise no message is shown.
                    String res = HttpResponseHandler.parseResponseBody(AccountUserRequestsActivity.this, response);
                    // on success
                    if(response.code() == 200 && res != null) {
                        // The list is not fetched again after a decision, so the screen and
                        // requests keep the decided entries until the next pull-to-refresh.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // show success toast
                                Toast.makeText(AccountUserRequestsActivity.this, approvalMessage, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (IOException exception) {
                    // A parse failure is only logged; the spinner was already stopped above.
                    exception.printStackTrace();
                }
            }
        });
    }
}
