/*
 * Callback that SessionManager invokes when its meta fetch fails or succeeds.
 */
package com.vallelio.app.helpers;

public interface CompletionListener {
    void onComplete();
}
