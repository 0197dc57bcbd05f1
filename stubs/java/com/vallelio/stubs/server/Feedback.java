// Stand-in part: the replacement of the app's REST API server (helpers/Endpoints). A problem
// report received on POST /v2/feedback.
package com.vallelio.stubs.server;

public class Feedback {
    public final String userEmail;
    /** 0 suggestion, 1 technical issue, 2 application help. */
    public final int typeId;
    public final String text;

    Feedback(String userEmail, int typeId, String text) {
        this.userEmail = userEmail;
        this.typeId = typeId;
        this.text = text;
    }
}
