/*
 * Table of REST endpoint URLs, each built by appending a fixed path to baseUrl, which comes from
 * the vallelio.api system property with a built-in default.
 */
package com.vallelio.app.helpers;

public class Endpoints {

  /**
   * Read once when the class initializes. The other fields are computed from it at that moment, so
   * reassigning baseUrl later changes only endMeetingUrl, which concatenates on each call.
   */
  public static String baseUrl = System.getProperty("vallelio.api", "https://api.example");

  // AUTH
  public static String loginUrl = baseUrl + "/v2/auth/login";
  public static String logoutUrl = baseUrl + "/v2/auth/logout";
  public static String registerUrl = baseUrl + "/v2/auth/register";

  // USERS
  public static String accountUrl = baseUrl + "/v2/account/";
  public static String editUserUrl = baseUrl + "/v2/users/editUser";

  public static String editAccountInformationUrl = baseUrl + "/v2/account/editAccountInformation";

  public static String sessionStatusUrl = baseUrl + "/v2/meta/sessionStatus";
  public static String metaUrl = baseUrl + "/v2/meta";

  public static String resourcesStatusUrl = baseUrl + "/v2/resources/status";
  public static String resourcesUrl = baseUrl + "/v2/resources";

  public static String photosUrl = baseUrl + "/v2/photos/";

  public static String feedbackUrl = baseUrl + "/v2/feedback";

  public static String credentialsUrl = baseUrl + "/v2/users/credentials/";


  //MEETINGS- get
    public static String organizationMeetingsUrl = baseUrl + "/v2/meetings?filterBy=organization";
    public static String accountUserMeetingsUrl = baseUrl + "/v2/meetings?filterBy=accountuser";
    public static String consumerMeetingsUrl = baseUrl + "/v2/meetings?filterBy=consumer";
    public static String accountMeetingsUrl = baseUrl + "/v2/meetings?filterBy=account";
    /**
     * URLs ending in a slash expect the caller to append an id or a path segment; meetingsUrl,
     * meetingByIdUrl and meetingItemUrl hold the same text.
     */
    public static String meetingsUrl = baseUrl + "/v2/meetings/";



  public static String adminGetAccountsUrl = baseUrl + "/v2/account/AdminGetAccounts";
  public static String createSubAccountUrl = baseUrl + "/v2/account/createSubAccount";
  public static String editConsumerAccountUrl = baseUrl + "/v2/account/editConsumerAccount/";


  public static String requestsUrl = baseUrl + "/v2/requests/";

  /**
   * Static fields initialize in textual order, so this depends on requestsUrl being declared
   * above; its trailing slash yields requests/batchAccept.
   */
  public static String batchAcceptUrl = requestsUrl + "batchAccept";
  public static String batchDeclineUrl = requestsUrl + "batchDecline";

  public static String servicesUrl = baseUrl + "/v2/meta/services";


  public static String assignmentsUrl = baseUrl + "/v2/meetings/assignments";

  public static String situationsUrl = baseUrl + "/v2/meta/situations";
  public static String createImmediateMeetingUrl = baseUrl + "/v2/meetings/createImediateMeeting";
  public static String createScheduledMeetingUrl = baseUrl + "/v2/meetings/createSchedueledMeeting";
  public static String joinMeetingUrl = baseUrl + "/v2/meetings/joinMeeting";


  public static String meetingByIdUrl = baseUrl + "/v2/meetings/";
  public static String meetingItemUrl = baseUrl + "/v2/meetings/";

  public static String editMeetingUrl = baseUrl + "/v2/meetings/editMeeting/";
  public static String endMeetingUrl(String meetingId) {return baseUrl + "/v2/meetings/" + meetingId +"/end";}

  // App
  public static String communityVersionUrl = baseUrl + "/v2/versions/android/community";


}
