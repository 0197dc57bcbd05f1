/*
 * Lists pending user requests as data-bound rows. A tap on a row opens EditUserRequestActivity
 * with the user as JSON, and each row's approve and decline buttons post that user's registration
 * id to a batch accept or batch decline endpoint. currentHolder is overwritten on every bind. Its
 * context, cast to AccountUserRequestsActivity, supplies the strings, the session JWT and the UI
 * thread for every network callback, so the adapter only works inside that activity. A response
 * shows only a toast, and the request list is not changed.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.binding.RequestRowItemBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.model.users.UserInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountUserRequestAdapter extends RecyclerView.Adapter {

    List<UserInfo> requests = new ArrayList<>();
    /**
     * Holds the most recently bound holder. It is used only for its context, not to find the row
     * that was clicked.
     */
    RequestViewHolder currentHolder;

    public AccountUserRequestAdapter(List<UserInfo> requests) {
        this.requests = requests;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRequestViewHolder(parent, viewType);
    }

    public RequestViewHolder createRequestViewHolder(final ViewGroup parent, int viewType) {
        final RequestRowItemBinding binding = RequestRowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RequestViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        bindRequestViewHolder((RequestViewHolder) holder, i);
    }

    public void bindRequestViewHolder(final RequestViewHolder holder, final int i) {
        final UserInfo user = requests.get(i);
        currentHolder = holder;
        holder.binding.setRequest(user);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditUserScreen(holder.itemView, user);
            }
        });
        // The approve and decline listeners capture this bind's user, so the id sent is always the
        // one for this row, whichever holder currentHolder points to.
        holder.binding.approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendApprovalRequest(true, user);
            }
        });
        holder.binding.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendApprovalRequest(false, user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * Picks the endpoint and success text from the flag, wraps the registration id in brackets and
     * posts it asynchronously with the stored JWT. For example, id 42 gives the body
     * {"IDs":"[42]"}, where the value is a JSON string, not an array, because accumulate on a new
     * key stores the value unchanged.
     */
    private void sendApprovalRequest(Boolean isApproval, UserInfo user) {
        final String url;
        final String successMessage;
        String userID = String.valueOf(user.getRegistrationId());
        userID = "[" + userID + "]";

        // Callers here pass only literal true or false, so unboxing the Boolean never meets null.
        if (isApproval) {
            url = Endpoints.batchAcceptUrl;
            // The message is resolved before the request goes out and is kept final, so the
            // callbacks can show it later without looking it up again.
            successMessage = ((AccountUserRequestsActivity) currentHolder.itemView.getContext())
                    .getString(R.string.strApprovedSuccessfully);
        } else {
            url = Endpoints.batchDeclineUrl;
            successMessage = ((AccountUserRequestsActivity) currentHolder.itemView.getContext())
                    .getString(R.string.strDeclinedSuccessfully);
        }
        JSONObject object = new JSONObject();
        try {
            // If this throws, the error is only printed and the request is still sent, with
            // whatever the object holds.
            object.accumulate("IDs", userID);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // OkHttp runs these callbacks off the main thread, so every toast is posted through the
        // activity's runOnUiThread.
        ApiClient.postAsync(url, object.toString(),
                SessionManager.getLoginResponse((AccountUserRequestsActivity) currentHolder.itemView.getContext()).getJwt(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e1) {
                        e1.printStackTrace();
                        ((AccountUserRequestsActivity) currentHolder.itemView.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A toast appears only when the exception message matches one of
                                // the two localized strings exactly. Any other failure is printed
                                // and shows nothing.
                                if (currentHolder.itemView.getContext().getString(R.string.strConnectionTimedOut).equals(e1.getMessage())
                                        || currentHolder.itemView.getContext().getString(R.string.strNetworkUnreachable).equals(e1.getMessage())) {
                                    Toast.makeText(currentHolder.itemView.getContext(),
                                            R.string.strCheckConnection, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            final String resultJson = HttpResponseHandler
                                    .parseResponseBody(currentHolder.itemView.getContext(), response);
                            // Both the code() value and a non-null parsed body are required.
                            // Otherwise nothing is shown.
                            if (response.code() == 200 && resultJson != null) {
                                ((AccountUserRequestsActivity) currentHolder.itemView.getContext())
                                        .runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(currentHolder.itemView.getContext(), successMessage, Toast.LENGTH_LONG).show();
                                            }
                                        });
                            }
                        } catch (IOException e1) {
                            // A parse failure is only printed, and the user sees no message.
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same hand-off as in the account list: the user is sent as Gson JSON under "user".
     */
    public void openEditUserScreen(View v, UserInfo user) {
        Intent intent = new Intent(v.getContext(), EditUserRequestActivity.class);
        Gson gson = new Gson();
        intent.putExtra("user", gson.toJson(user));
        v.getContext().startActivity(intent);
    }

    public class RequestViewHolder extends RecyclerView.ViewHolder {

        RequestRowItemBinding binding;

        public RequestViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }

}
