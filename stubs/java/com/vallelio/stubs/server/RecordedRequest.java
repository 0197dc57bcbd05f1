// Stand-in part: the replacement of the app's REST API server (helpers/Endpoints). One request
// as the server received it, kept for tests to inspect.
package com.vallelio.stubs.server;

public class RecordedRequest {
    public final String method;
    /** Path with its query string, e.g. "/v2/meetings?filterBy=consumer". */
    public final String path;
    public final String body;
    /** E-mail of the signed-in user whose token came with it, or null. */
    public final String userEmail;

    RecordedRequest(String method, String path, String body, String userEmail) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.userEmail = userEmail;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + body;
    }
}
