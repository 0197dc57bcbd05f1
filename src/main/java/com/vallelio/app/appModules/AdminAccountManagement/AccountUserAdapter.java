/*
 * Shows a list of UserInfo records in a RecyclerView as data-bound rows, and a tap on a row opens
 * EditAccountUserActivity with that user sent as JSON. onCreateViewHolder and onBindViewHolder
 * hand off to public create and bind helpers. Binding sets the row's user and a click listener
 * that captures that same user. The list given to the constructor is kept by reference and read
 * for both the item count and binding.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallelio.app.binding.UserRowItemBinding;
import com.vallelio.app.model.users.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AccountUserAdapter extends RecyclerView.Adapter {

    /**
     * The empty initial list is always replaced by the constructor argument, which is stored
     * without copying.
     */
    List<UserInfo> accounts = new ArrayList<>();

    public AccountUserAdapter(List<UserInfo> accounts) {
        this.accounts = accounts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAccountViewHolder(parent, viewType);
    }

    public AccountUserViewHolder createAccountViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        final UserRowItemBinding binding = UserRowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AccountUserViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // The cast holds because onCreateViewHolder only ever returns AccountUserViewHolder.
        bindAccountViewHolder((AccountUserViewHolder) holder, i);
    }

    public void bindAccountViewHolder(final AccountUserViewHolder holder, final int i) {
        final UserInfo user = accounts.get(i);
        holder.binding.setUser(user);
        // The listener is set again on every bind, so a recycled row opens the user it now shows,
        // not one it showed earlier.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditAccountScreen(holder.itemView, user);
            }
        });
    }

    public class AccountUserViewHolder extends RecyclerView.ViewHolder {
        UserRowItemBinding binding;

        public AccountUserViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * The user travels as a Gson JSON string under the key "user", so the opened screen must read
     * that key and parse it back.
     */
    public void openEditAccountScreen(View v, UserInfo user) {
        Intent intent = new Intent(v.getContext(), EditAccountUserActivity.class);
        Gson gson = new Gson();
        intent.putExtra("user", gson.toJson(user));
        v.getContext().startActivity(intent);
    }
}
