package com.belrozo.videobox.util;

import com.google.api.services.drive.DriveScopes;

/**
 * OAuth scopes asked for at the Google sign-in: the Drive picker only lists and downloads files.
 */
public class AuthScopes {
    public static final String[] mainAppScopes = {DriveScopes.DRIVE_READONLY};
    public static final String[] defaultScopes = {DriveScopes.DRIVE_READONLY};
}
