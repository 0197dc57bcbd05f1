/*
 * Lists the account's users from an admin endpoint in a pull-to-refresh RecyclerView and opens an
 * add-user screen from the floating button. Fetching starts in onResume rather than onCreate, so
 * the list reloads each time the screen returns to the front, including after coming back from
 * adding a user. refreshUsers checks connectivity first. fetchUsers sends an authenticated GET
 * whose OkHttp callbacks post all view changes through runOnUiThread.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import java.util.Arrays;

public class AccountUsersActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    /**
     * A new AccountUserAdapter replaces this on each successful fetch.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_users);

        // No fetch happens here, because onResume follows onCreate and performs the first load.
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so any change made on the add-user screen
        // shows up on return.
        refreshUsers();
    }

    /*
    * Setup UI components
    * */
    public void setupViews() {
        mRecyclerView = findViewById(R.id.recyclerView);
        // Adapter changes never resize the RecyclerView itself, so a layout pass can be skipped.
        mRecyclerView.setHasFixedSize(true);

        // set title in caps
        setTitle(getResources().getText(R.string.strAccountUsers).toString().toUpperCase());
        // setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // add back arrow to toolbar
        final ActionBar actionBar = getSupportActionBar();
        // This is valid only because setSupportActionBar ran first and installed the toolbar as
        // the bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setup fab
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is not updated here; the reload comes from onResume when this screen
                // returns.
                openAddUser();
            }
        });

        // bind swipe refresh layout
        refreshLayout = findViewById(R.id.refresh);
        // A swipe goes through the same connectivity check as onResume.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUsers();
            }
        });
    }

    /**
     * With no network, it stops the spinner a swipe may have started and shows the connection
     * toast; no request is sent.
     */
    public void refreshUsers() {
        // check if network is available
        if(new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
            // fetch users
            fetchUsers();
        } else {
            refreshLayout.setRefreshing(false);
            // show network error toast
            Toast.makeText(this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
        }
    }

    /*
    * Api Methods
    * */
    public void fetchUsers() {
        // start spinner
        refreshLayout.setRefreshing(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        // A fresh layout manager is attached on every fetch, before the request goes out.
        mRecyclerView.setLayoutManager(mLayoutManager);

        // call api
        ApiClient.getAsync(Endpoints.adminGetAccountsUrl , SessionManager.getLoginResponse(this).getJwt(), new Callback() {
            // This runs on OkHttp's worker thread. The toast appears only for the two exact
            // exception messages held in string resources.
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        // stop refresing spinner
                        refreshLayout.setRefreshing(false);
                        // check network connection
                        if(getString(R.string.strConnectionTimedOut).equals(e.getMessage()) || getString(R.string.strNetworkUnreachable).equals(e.getMessage())) {
                            // show network error toast
                            Toast.makeText( AccountUsersActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
            }

            // This runs on the worker thread, and the body is parsed before the status code is
            // checked.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The list is replaced only when response.code() == 200 and the body is
                    // non-null. Otherwise the previous adapter stays in place.
                    String res = HttpResponseHandler.parseResponseBody(AccountUsersActivity.this, response);
                    // on success
                    if(response.code() == 200 && res != null) {
                        // parse json data to user model class
                        final UserInfo[] items = new Gson().fromJson(res, UserInfo[].class);
                        // The JSON is parsed to UserInfo objects off the UI thread; only the
                        // adapter swap is posted.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // specify adapter
                                mAdapter = new AccountUserAdapter(Arrays.asList(items));
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        });
                    }
                } catch (IOException exception) {
                    // A read failure is only logged, and execution falls through to the spinner
                    // stop.
                    exception.printStackTrace();
                }
                // This runs after every response, successful or not, so the spinner never stays on
                // after a reply.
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
     * This starts the add-user screen on top of this one; this activity is not finished.
     */
    public void openAddUser() {
        // redirect to add user activity
        Intent myIntent = new Intent(this, AddNewAccountUserActivity.class);
        this.startActivity(myIntent);
    }

}
