/*
 * Holds the signed-in session in static fields and loads lookup data from the server. getToken and
 * getLoginResponse first use the in-memory pair of loginResponse and cachedToken. They then fall
 * back to the JSON stored under loginResponse in the credentials preferences, and otherwise send
 * the user to LoginActivity and return null. fetchSessionMeta checks connectivity, requests the
 * meta endpoint with the current JWT, and stores the parsed LookupData before calling the
 * listener, so loginResponse must be populated first.
 */
package com.vallelio.app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.vallelio.app.appModules.login.LoginActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.model.Country;
import com.vallelio.app.model.login.LoginResponse;
import com.vallelio.app.model.session.LookupData;
import com.google.gson.Gson;

import java.io.IOException;

public class SessionManager {

	/**
	 * Used from memory only while loginResponse is also set; otherwise getToken rebuilds both from
	 * preferences.
	 */
	private static String cachedToken ;
	public static LoginResponse loginResponse;
	public static LookupData lookupData;
	private static Country[] timeZones;

	public static void fetchSessionMeta(Context context, CompletionListener listener){
		if(new NetworkChecker(context).isNetworkAvailable()) {
			fetchMetaFromServer(context, listener);
		}else{
			// Without a network only a toast is shown, and the listener is not called.
			Toast.makeText(context, R.string.strCheckConnection, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The context is cast to Activity, so it must be one; the token and the login response are
	 * refreshed together from preferences.
	 */
	public static String getToken(Context context){


		if(loginResponse !=null && cachedToken!=null){
			return cachedToken;
		}else{
			Activity activity = (Activity) context;
			SharedPreferences credentialPreferences = activity.getSharedPreferences("credentials", Context.MODE_PRIVATE);
			String loginResponseAsString = credentialPreferences.getString("loginResponse", null);
			if(loginResponseAsString!=null){
				LoginResponse loginResponse =  new Gson().fromJson(loginResponseAsString, LoginResponse.class);
				if( loginResponse.getJwt() !=null && loginResponse !=null) {
					SessionManager.loginResponse = loginResponse;
					cachedToken = SessionManager.loginResponse.getJwt();
					return cachedToken;
				}
			}
			Intent login = new Intent(activity, LoginActivity.class);
			// These flags start login as a fresh task and clear the existing one, so back
			// navigation cannot return to the current screen.
			login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(login);
			return null;
		}
	}

	/**
	 * Changes only the cached token; getToken still reloads from preferences while loginResponse
	 * is null.
	 */
	public static void setToken(String newToken){
		SessionManager.cachedToken = newToken;
	}

	public static void setLoginResponse(LoginResponse loginResponse){
		SessionManager.loginResponse = loginResponse;
	}

	/**
	 * Same lookup and fallback as getToken, but returns the whole response instead of its JWT.
	 */
	public static LoginResponse getLoginResponse(Context context) {


		if (SessionManager.loginResponse != null && cachedToken != null) {
			return SessionManager.loginResponse;
		} else {
			Activity activity = (Activity) context;
			SharedPreferences credentialPreferences = activity.getSharedPreferences("credentials", Context.MODE_PRIVATE);
			String loginResponseAsString = credentialPreferences.getString("loginResponse", null);
			if (loginResponseAsString != null) {
				LoginResponse loginResponse = new Gson().fromJson(loginResponseAsString, LoginResponse.class);
				if (loginResponse.getJwt() != null && loginResponse != null) {
					SessionManager.loginResponse = loginResponse;
					cachedToken = SessionManager.loginResponse.getJwt();
					return SessionManager.loginResponse;
				}
			}
			Intent login = new Intent(activity, LoginActivity.class);
			login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(login);
			return null;
		}


	}

	private static void fetchMetaFromServer(final Context context, final CompletionListener listener){
		// loginResponse is dereferenced directly, so one of the getters or setLoginResponse must
		// have run first.
		ApiClient.getAsync(Endpoints.metaUrl, loginResponse.getJwt(), new Callback(){

			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				// A network failure still notifies the listener.
				listener.onComplete();
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				try {
					final String res = HttpResponseHandler.parseResponseBody(context, response);
					// The listener fires only on a 200 with a body. Other codes are reported by
					// HttpResponseHandler and leave the listener uncalled, and so does an
					// IOException.
					if(response.code()==200 && res!=null){
						Gson gson = new Gson();
						lookupData = gson.fromJson(res, LookupData.class);
						DebugLog.logDebug("RESPONSE", "onResponse: " + gson.toJson(lookupData));
						listener.onComplete();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Loaded once through MeetingTypeLoader on the first call and cached for later calls.
	 */
	public static Country[] getTimeZones(){
		if(timeZones == null){
			MeetingTypeLoader loader = new MeetingTypeLoader();
			timeZones = loader.load();
		}
		return timeZones;
	}
	/**
	 * Maps null to an empty string; DateUtils.formatTimeOnly uses it for its result.
	 */
	public static String nullToEmpty(String text){

		return text !=null? text : "";
	}
}
