/*
 * Keeps the Box app credentials and a lazily created singleton that owns one BoxAuthSession. The
 * credentials are cached in static fields and loaded from private shared preferences on first
 * request, except under one package name, which uses built-in values from ZMAuthUtil and a fixed
 * redirect. saveCredentials either writes all three values together or, when the key or secret is
 * empty, wipes the preference file and the caches. release logs the session out and drops the
 * singleton, so the next getInstance call starts fresh.
 */
package com.belrozo.videobox.boxfiles;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrozo.videobox.util.ZMAuthUtil;

import us.zoom.androidlib.util.StringUtil;

public class BoxManager
  implements BoxAuthSession.BoxSessionListener
{
  private static String appKey;
  private static String appSecret;
  private static BoxManager instance;
  private static String redirectUrl;
  private BoxAuthSession session;
  
  private void close()
  {
    if (this.session != null) {
      this.session.logout();
    }
  }
  
  public static String getAppKey(Context context)
  {
    if (context == null) {
      return null;
    }
    if ("us.zoom.videomeetings".equals(context.getPackageName())) {
      return ZMAuthUtil.getBoxAppKey();
    }
    // The cache is filled only while it is null, so a missing preference is read again on every
    // call until saveCredentials sets it.
    if (appKey == null) {
      appKey = context.getSharedPreferences("box_preference_name", Context.MODE_PRIVATE).getString("box_app_key", null);
    }
    return appKey;
  }
  
  public static synchronized BoxManager getInstance()
  {
    if (instance == null) {
      instance = new BoxManager();
    }
    return instance;
  }
  
  public static String getRedirectUrl(Context context)
  {
    if (context == null) {
      return null;
    }
    if ("us.zoom.videomeetings".equals(context.getPackageName())) {
      return "http://localhost";
    }
    if (redirectUrl == null) {
      redirectUrl = context.getSharedPreferences("box_preference_name", Context.MODE_PRIVATE).getString("box_app_redirect_url", null);
    }
    return redirectUrl;
  }
  
  public static String getAppSecret(Context context)
  {
    if (context == null) {
      return null;
    }
    if ("us.zoom.videomeetings".equals(context.getPackageName())) {
      return ZMAuthUtil.getBoxAppSecret();
    }
    if (appSecret == null) {
      appSecret = context.getSharedPreferences("box_preference_name", Context.MODE_PRIVATE).getString("box_app_secret", null);
    }
    return appSecret;
  }
  
  public BoxAuthSession getSession()
  {
    if (this.session == null) {
      // The session gets this manager as its listener and lives until release closes it.
      this.session = new BoxAuthSession(this);
    }
    return this.session;
  }
  
  public static synchronized void release()
  {
    if (instance != null)
    {
      instance.close();
      instance = null;
    }
  }
  
  public static boolean saveCredentials(Context context, String key, String secret, String url)
  {
    SharedPreferences.Editor editor;
    if (context == null) {
      return false;
    }
    // Clearing the whole file also removes the redirect URL, and the caller gets false for input
    // that was turned down.
    if ((StringUtil.isEmptyOrNull(secret)) || (StringUtil.isEmptyOrNull(key)))
    {
      appKey = null;
      appSecret = null;
      redirectUrl = null;
      editor = context.getSharedPreferences("box_preference_name", Context.MODE_PRIVATE).edit();
      editor.clear();
      editor.commit();
      return false;
    }
    appKey = key;
    appSecret = secret;
    redirectUrl = url;
    editor = context.getSharedPreferences("box_preference_name", Context.MODE_PRIVATE).edit();
    editor.putString("box_app_key", key);
    editor.putString("box_app_secret", secret);
    editor.putString("box_app_redirect_url", url);
    // The commit result is not checked, so true means only that the input was accepted.
    editor.commit();
    return true;
  }
}
