// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics, not served): the crash-report
// kit App hands to Fabric.with; there is no crash-report service here.
package com.crashlytics.android;

public class Crashlytics {
}
