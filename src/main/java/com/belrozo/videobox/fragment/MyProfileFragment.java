package com.belrozo.videobox.fragment;

import android.support.v4.app.Fragment;

import com.belrozo.videobox.util.PreferenceHelper;

/**
 * The profile settings page; the library reads only its fingerprint option.
 */
public class MyProfileFragment extends Fragment {

    /**
     * Whether fingerprint sign-in and unlock are on, kept as the bits 1 (sign-in) and 2 (unlock)
     * of the preference "fingerprint_option".
     */
    public static class FingerprintOption {

        private static final String PREFERENCE_KEY = "fingerprint_option";

        private final int flags;

        private FingerprintOption(int flags) {
            this.flags = flags;
        }

        /**
         * Returns null when the option was never saved.
         */
        public static FingerprintOption readFromPreference() {
            int flags = PreferenceHelper.readIntValue(PREFERENCE_KEY, -1);
            return flags < 0 ? null : new FingerprintOption(flags);
        }

        public boolean isLoginEnabled() {
            return (flags & 1) != 0;
        }

        public boolean isUnlockEnabled() {
            return (flags & 2) != 0;
        }
    }
}
