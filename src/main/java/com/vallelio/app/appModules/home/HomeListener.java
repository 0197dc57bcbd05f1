/*
 * Declares a single no-argument refresh() callback and holds no state.
 */
package com.vallelio.app.appModules.home;

public interface HomeListener {
    void refresh();
}
