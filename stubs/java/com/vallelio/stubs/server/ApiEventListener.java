// Stand-in part: the replacement of the app's REST API server (helpers/Endpoints). This hook is
// where its meeting and resource changes are handed on, for a push-message replacement to publish.
package com.vallelio.stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Told of each change the app's push handler reacts to: typeid 1 new meeting (to its resource),
 * 2 deleted, 3 resource update, 5 status update, 9 cancelled.
 */
public interface ApiEventListener {

    /**
     * @param typeId   1, 2, 3, 5 or 9
     * @param message  the push message, e.g. {"typeid":1,"meetings":[{"id":..,"host_id":..}]}
     * @param channels the channel ids (login reply pubnub_channels) of the users it concerns
     */
    void onEvent(int typeId, JsonObject message, List<String> channels);
}
