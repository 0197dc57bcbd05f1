/*
 * Holds the Google Drive OAuth settings (client id, client secret, redirect URL) in static fields
 * backed by a private preferences file, and lazily builds one shared DriveSession from them. The
 * getters return the cached static value and fall back to preferences when it is empty. For the
 * package "com.example.confapp" the getters return fixed values instead and never read
 * preferences. The singleton registers itself as the session's logout listener, so a logout drops
 * the cached session and the next getSession call builds a new one. Settings should be stored
 * before the first getSession, because the session captures them when it is created.
 */
package com.belrozo.videobox.drive;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrozo.videobox.util.ZMAuthUtil;
import com.belrozo.videobox.util.AuthScopes;

import us.zoom.androidlib.util.StringUtil;

/**
 *
 * google drive 鉴权管理器
 */
public class DriveAuthManager implements DriveSession.LogoutListener {
	/**
	 * Created lazily under the class lock and reset to null by release.
	 */
	private static DriveAuthManager instance;

	private static String PREFERENCES_NAME = "drive_preference_name";
	private static String KEY_CLIENT_ID = "drive_client_id";
	private static String KEY_CLIENT_SECRET = "drive_client_secret";
	private static String KEY_REDIRECT_URL = "drive_redirect_url";
	private static String KEY_LOGIN_URL = "drive_google_login_url";

	/**
	 * These static caches are shared by all callers; they are filled by the setters or loaded on
	 * demand by the getters.
	 */
	private static String clientId;
	private static String clientSecret;
	private static String redirectUrl;

	/**
	 * Built on the first getSession and cleared when that same session reports a logout.
	 */
	private DriveSession session;

	public synchronized static DriveAuthManager getInstance() {
		if (instance == null) {
			instance = new DriveAuthManager();
		}
		return instance;
	}

	/**
	 * Logs the current session out before discarding the instance, so the next getInstance starts
	 * with no session.
	 */
	public synchronized static void release() {
		if (instance != null) {
			instance.close();
			instance = null;
		}
	}

	public static boolean setClientId(Context context, String id) {
		if (context == null) {
			return false;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// An empty id clears every key in the file, so the stored redirect URL is erased too,
		// while the static redirectUrl stays cached in memory.
		if (StringUtil.isEmptyOrNull(id)) {
			clientId = null;
			editor.clear();
			editor.commit();
			return false;
		}
		clientId = id;
		editor.putString(KEY_CLIENT_ID, clientId);
		editor.commit();
		return true;
	}

	public static boolean setRedirectUrl(Context context, String url) {
		if (context == null) {
			return false;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		if (StringUtil.isEmptyOrNull(url)) {
			redirectUrl = null;
			editor.clear();
			editor.commit();
			return false;
		}
		redirectUrl = url;
		editor.putString(KEY_REDIRECT_URL, redirectUrl);
		editor.commit();
		return true;
	}

	public static String getClientId(Context context) {
		if (context == null) {
			return null;
		}
		
		if("com.example.confapp".equals(context.getPackageName())) {
			return ZMAuthUtil.getDriveClientId();
		}
		
		// When the preference is also missing, clientId stays null and the file is read again on
		// every call.
		if (StringUtil.isEmptyOrNull(clientId)) {
			SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
			clientId = pref.getString(KEY_CLIENT_ID, null);
		}
		return clientId;
	}

	public static String getClientSecret(Context context) {
		if (context == null) {
			return null;
		}
		
		if("com.example.confapp".equals(context.getPackageName())) {
			return "";
		}
		
		if (StringUtil.isEmptyOrNull(clientSecret)) {
			SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
			clientSecret = pref.getString(KEY_CLIENT_SECRET, null);
		}
		return clientSecret;
	}

	public static String getRedirectUrl(Context context) {
		if (context == null) {
			return null;
		}
		
		if("com.example.confapp".equals(context.getPackageName())) {
			return "com.example.confapp:/oauth2redirect";
		}
		
		if (StringUtil.isEmptyOrNull(redirectUrl)) {
			SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
			redirectUrl = pref.getString(KEY_REDIRECT_URL, null);
		}
		return redirectUrl;
	}
	
	private String[] getScopes(Context context) {
		if (context == null)
			return null;
		
		if("com.example.confapp".equals(context.getPackageName())) {
			return AuthScopes.mainAppScopes;
		}else {
			return AuthScopes.defaultScopes;
		}
	}

	/**
	 * Values are read only once, when the session is created, so later setter calls do not change
	 * an existing session.
	 */
	public DriveSession getSession(Context context) {
		if (session == null) {
			session = new DriveSession(getClientId(context), getClientSecret(context),
					getScopes(context), getRedirectUrl(context), this);
		}
		return session;
	}

	private void close() {
		if (session != null) {
			session.logout();
		}
	}

	@Override
	public void onLogout(DriveSession session) {
		// The identity check keeps a logout from an older session from discarding a newer one.
		if (this.session == session) {
			this.session = null;
		}
	}
}
