/*
 * Picks the JSON factory that DriveOAuthFlow passes to the Google API client: the Android parser
 * on Honeycomb (API 11) and later, and Gson on earlier versions.
 */
package com.belrozo.videobox.drive;

import android.os.Build;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;

public class DriveJsonFactory {
	
	/**
	 * 获取目前采用的 factory
	 */
	public static JsonFactory getJsonFactory() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? AndroidJsonFactory.getDefaultInstance() : GsonFactory.getDefaultInstance();
	}
}
