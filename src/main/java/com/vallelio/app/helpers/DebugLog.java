/*
 * Routes debug and error messages to Android Log only while LogFlags.loggingEnabled is true,
 * checked on every call.
 */
package com.vallelio.app.helpers;

import android.util.Log;

public class DebugLog {
	public static void logError(String tag, String message) {
		if (LogFlags.loggingEnabled)
			Log.e(tag, message);
	}

	public static void logDebug(String tag, String message) {
		if (LogFlags.loggingEnabled)
			Log.d(tag, message);
	}
}
