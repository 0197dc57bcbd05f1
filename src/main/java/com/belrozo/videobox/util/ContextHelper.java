/*
 * Declares a prepare step and a path lookup, each given an Android Context.
 */
package com.belrozo.videobox.util;

import android.content.Context;

public interface ContextHelper {

    void prepare(Context context);

    String resolvePath(Context context);

}
