// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): the fingerprint
// device, over the platform's FingerprintManager.
package us.zoom.androidlib.util;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import us.zoom.androidlib.app.ZMActivity;

@SuppressWarnings("deprecation")
public class FingerprintHelper {

    public interface AuthCallback {
        void onListeningStarted();

        void onAuthenticationFailed();

        void onAuthenticationHelp(int helpCode, CharSequence helpString);

        void onAuthenticationError(int errorCode, CharSequence errString);

        void onHardwareNotDetected();

        void onNoFingerprintEnrolled();

        void onPermissionNotGranted();

        void onListeningCancelled();

        void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result);
    }

    private final FingerprintManager manager;
    private CancellationSignal cancellation;
    private AuthCallback listening;

    public FingerprintHelper(ZMActivity activity) {
        manager = activity.getSystemService(FingerprintManager.class);
    }

    public boolean isFingerprintAvailable() {
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public boolean isAvailable() {
        return isFingerprintAvailable();
    }

    public void startListening(final AuthCallback callback) {
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onHardwareNotDetected();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNoFingerprintEnrolled();
            return;
        }
        stopListening();
        cancellation = new CancellationSignal();
        listening = callback;
        try {
            manager.authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    callback.onAuthenticationError(errorCode, errString);
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    callback.onAuthenticationHelp(helpCode, helpString);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    callback.onAuthenticationSucceeded(result);
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.onAuthenticationFailed();
                }
            }, null);
        } catch (SecurityException e) {
            callback.onPermissionNotGranted();
            return;
        }
        callback.onListeningStarted();
    }

    public void stopListening() {
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
            listening.onListeningCancelled();
        }
    }

    public void onDestroy() {
        stopListening();
    }
}
