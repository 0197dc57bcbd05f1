/*
 * Reports whether any network known to ConnectivityManager is in the CONNECTED state. From
 * Lollipop on it queries each network separately; before Lollipop it uses the older whole-list
 * query.
 */
package com.vallelio.app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkChecker {

  private final Context mContext;

  public NetworkChecker(Context context){
    this.mContext = context;
  }

  public boolean isNetworkAvailable() {
    ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
      Network[] networks = cm.getAllNetworks();
      for(Network network : networks) {
        NetworkInfo netInfo = cm.getNetworkInfo(network);
        // Returns on the first connected network; a network whose info is null is skipped.
        if(netInfo != null && netInfo.getState().equals(NetworkInfo.State.CONNECTED)){
          return true;
        }
      }
    } else {

      if (cm == null) return false;
      //noinspection deprecation
      NetworkInfo[] netInfo = cm.getAllNetworkInfo();

      if (netInfo != null)
        for (NetworkInfo ni : netInfo)

          if (ni.getState() == NetworkInfo.State.CONNECTED)
            return true;
    }
    // Reached when no network is connected, including when the list is empty.
    return false;
  }
}
