package com.vallelio.app.helpers;

public class LogFlags {
  /**
   * DebugLog reads this on every call, so changing it at runtime takes effect at once.
   */
  public static boolean loggingEnabled = true;
  public static boolean analyticsEnabled = true;
  public static boolean crashReportingEnabled = true;
}
