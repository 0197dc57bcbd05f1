/*
 * Turns an OkHttp response into its body text or, on failure, into a toast posted to the UI
 * thread, because OkHttp callbacks run off the main thread. The context passed in must be an
 * Activity. It is cast for runOnUiThread and, on 401 or 403, for sign-out navigation.
 */
package com.vallelio.app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.ResponseBody;

import com.vallelio.app.appModules.login.LoginActivity;
import com.vallelio.app.commuinty.R;

import java.io.IOException;

public class HttpResponseHandler {

	/**
	 * When true, a 401 or 403 clears the stored credentials and returns to login; when false only
	 * an unauthorized toast is shown.
	 */
	public static boolean redirectOnSessionExpiry;
	public static  String parseResponseBody(final Context context, Response response)
			throws IOException {

		final int responseCode = response.code();

		// A code outside 2xx closes the body, posts a toast and throws an IOException whose
		// message includes the response.
		if (!response.isSuccessful()) {

			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showErrorToast((Activity) context, responseCode);
				}
			});
			if (response.body() != null) response.body().close();
			throw new IOException(context.getString(R.string.strUnexpectedCode) + response);
		}

		ResponseBody responseBody = response.body();

		// A 2xx other than 200, such as 204, or a missing body closes the body, toasts the raw
		// code and returns null.
		if(responseCode==200 && responseBody!=null){
			return responseBody.string();
		}else {
			if (responseBody != null) responseBody.close();
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showErrorToast((Activity) context, responseCode);
				}
			});
			return null;
		}
	}

	private static  void showErrorToast(Activity context, int responseCode){
		switch (responseCode) {
			case 400:
				Toast.makeText(context.getBaseContext(), R.string.strCheckData, Toast.LENGTH_LONG).show();
				break;
			case 401:
			case 403:
				if(redirectOnSessionExpiry){
					Toast.makeText(context.getBaseContext(), R.string.strSessionExpired, Toast.LENGTH_LONG).show();
					Intent intent = new Intent(context, LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Clearing the credentials preferences removes the stored loginResponse that
					// SessionManager falls back on.
					SharedPreferences credentialPreferences = context.getSharedPreferences("credentials", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = credentialPreferences.edit();
					editor.clear().apply();
					context.startActivity(intent);
					// finishAffinity closes this activity and those below it in the task, leaving
					// login on top.
					context.finishAffinity();
				}else{
					Toast.makeText(context.getBaseContext(), R.string.strUnauthorizedUser, Toast.LENGTH_LONG).show();
				}
				break;
			case 404:
				Toast.makeText(context.getBaseContext(), R.string.strNotFound, Toast.LENGTH_LONG).show();
				break;
			case 409:
				Toast.makeText(context.getBaseContext(), R.string.strDataDuplicated, Toast.LENGTH_LONG).show();
				break;
			case 500:
				Toast.makeText(context.getBaseContext(), R.string.strServerError, Toast.LENGTH_LONG).show();
				break;
			default:
				Toast.makeText(context.getBaseContext(), responseCode + "", Toast.LENGTH_LONG).show();
		}
	}
}
