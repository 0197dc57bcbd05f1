// Stand-in for the SDK's Box sign-in session (a Box account session that can't be had here):
// signed in from the start, plain; logout() signs it out.
package com.belrozo.videobox.boxfiles;

public class BoxAuthSession {

    private boolean signedIn = true;

    public BoxAuthSession(BoxSessionListener listener) {
    }

    public void logout() {
        signedIn = false;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public interface BoxSessionListener {
    }
}
