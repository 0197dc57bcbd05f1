/*
 * Callback that receives the item the user chose in a spinner and its position.
 */
package com.vallelio.app.appModules.createSession;

public interface SpinnerItemListener {
    void onItemSelected(SpinnerItem item, int position);

}
