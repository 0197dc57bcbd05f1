package com.belrozo.videobox.boxfiles;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrozo.videobox.util.ZMAuthUtil;

import us.zoom.androidlib.util.StringUtil;

/**
 * Process-wide singleton that owns one Box auth session and resolves the app credentials.
 */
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
  
  public static String getAppKey(Context paramContext)
  {
    if (paramContext == null) {
      return null;
    }
    // The main app package takes its key from ZMAuthUtil. Other packages read the value saved by
    // saveCredentials and cache it in a static. While that cache stays null, preferences are read
    // again on every call.
    if ("us.zoom.videomeetings".equals(paramContext.getPackageName())) {
      return ZMAuthUtil.getBoxAppKey();
    }
    if (appKey == null) {
      appKey = paramContext.getSharedPreferences("box_preference_name", 0).getString("box_app_key", null);
    }
    return appKey;
  }
  
  /**
   * Synchronized together with release, so concurrent callers never get two separate instances.
   */
  public static synchronized BoxManager getInstance()
  {
    if (instance == null) {
      instance = new BoxManager();
    }
    return instance;
  }
  
  public static String getRedirectUrl(Context paramContext)
  {
    if (paramContext == null) {
      return null;
    }
    if ("us.zoom.videomeetings".equals(paramContext.getPackageName())) {
      return "http://localhost";
    }
    if (redirectUrl == null) {
      redirectUrl = paramContext.getSharedPreferences("box_preference_name", 0).getString("box_app_redirect_url", null);
    }
    return redirectUrl;
  }
  
  public static String getAppSecret(Context paramContext)
  {
    if (paramContext == null) {
      return null;
    }
    if ("us.zoom.videomeetings".equals(paramContext.getPackageName())) {
      return ZMAuthUtil.getBoxAppSecret();
    }
    if (appSecret == null) {
      appSecret = paramContext.getSharedPreferences("box_preference_name", 0).getString("box_app_secret", null);
    }
    return appSecret;
  }
  
  /**
   * Created lazily; this manager receives the session's callbacks.
   */
  public BoxAuthSession getSession()
  {
    if (this.session == null) {
      this.session = new BoxAuthSession(this);
    }
    return this.session;
  }
  
  /**
   * Logs the session out before dropping the instance, so the next getInstance starts without a
   * session.
   */
  public static synchronized void release()
  {
    if (instance != null)
    {
      instance.close();
      instance = null;
    }
  }
  
  public static boolean saveCredentials(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    SharedPreferences.Editor localEditor;
    if (paramContext == null) {
      return false;
    }
    // An empty key or secret clears the caches and every entry in this preference file, then
    // returns false. Only the redirect URL may be empty or null.
    if ((StringUtil.isEmptyOrNull(paramString2)) || (StringUtil.isEmptyOrNull(paramString1)))
    {
      appKey = null;
      appSecret = null;
      redirectUrl = null;
      localEditor = paramContext.getSharedPreferences("box_preference_name", 0).edit();
      localEditor.clear();
      localEditor.commit();
      return false;
    }
    appKey = paramString1;
    appSecret = paramString2;
    redirectUrl = paramString3;
    localEditor = paramContext.getSharedPreferences("box_preference_name", 0).edit();
    localEditor.putString("box_app_key", paramString1);
    localEditor.putString("box_app_secret", paramString2);
    localEditor.putString("box_app_redirect_url", paramString3);
    localEditor.commit();
    return true;
  }
}
