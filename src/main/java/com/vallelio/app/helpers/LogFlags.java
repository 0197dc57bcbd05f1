/*
 * Mutable global switches; DebugLog reads loggingEnabled on each call.
 */
package com.vallelio.app.helpers;

public class LogFlags {
  public static boolean loggingEnabled = true;
  public static boolean registrationEnabled = true;
  public static boolean hideTestLogin = true;
}
