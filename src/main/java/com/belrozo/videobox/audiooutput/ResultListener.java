package com.belrozo.videobox.audiooutput;

import android.os.Bundle;

/**
 * common listener for result
 *
 */
public interface ResultListener {
	
	/**
	 * return the result
	 */
	public void onResult(int code, int resultCode, Bundle bundle);
}
