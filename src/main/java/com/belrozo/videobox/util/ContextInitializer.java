/*
 * Declares a single initialization step that receives an Android Context.
 */
package com.belrozo.videobox.util;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context);
}
