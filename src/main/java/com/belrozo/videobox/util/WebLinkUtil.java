package com.belrozo.videobox.util;

/**
 * Links to the service's web pages.
 */
public class WebLinkUtil {

    private static final String PRIVACY_URL = "https://www.example.com/privacy";

    public static String getPrivacyUrl() {
        return PRIVACY_URL;
    }
}
