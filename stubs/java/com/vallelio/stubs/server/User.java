// Stand-in part: the replacement of the app's REST API server (helpers/Endpoints). A user with
// its password, role rules (VRI*YN), personal data, account and, for resources (interpreters),
// availability. Fields are public so tests can read and set them.
package com.vallelio.stubs.server;

import com.google.gson.JsonObject;

public class User {

    public enum Status { PENDING, APPROVED, DECLINED }

    public final int personId;
    /** Id of the user's registration request (fldRegistrationID), the id batchAccept/batchDecline take. */
    public final int registrationId;
    public String email, password, firstName, lastName, phone;
    /** Path under the base URL ("/photos/3.jpg"), "" if none. */
    public String photo = "";
    public int organizationId;
    /** 0 once removed from its account. */
    public int accountId;
    public Status status = Status.APPROVED;
    public int activeYN = 1, lockOutYN = 0, adminYN = 0;
    public int consumerYN, userYN, accountYN, resourceYN, organizationYN, resourcesYN;

    /** "0" male, "1" female, "2" unspecified (Attendee.fldGender). */
    public String gender = "2";
    /** Resource availability: session status 3 waiting, 5 busy, 7 available; online "1" online, "2" offline. */
    public int sessionStatusId = 5;
    public String onlineStatus = "2";
    public int serviceId;
    public String sessionDescription = "", onlineDescription = "";

    User(int personId, int registrationId, String email, String password, String firstName,
         String lastName, String phone) {
        this.personId = personId;
        this.registrationId = registrationId;
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
    }

    public String getName() {
        return firstName + " " + lastName;
    }

    /** Push channel of the user (login reply pubnub_channels.UserUniqueID). */
    public String getChannel() {
        return "user-" + personId;
    }

    /** 1 for a resource: the push handler rings for a new meeting only for this type. */
    public int getUserTypeId() {
        return resourceYN == 1 ? 1 : 2;
    }

    User rules(int consumer, int user, int account, int resource, int organization, int resources) {
        consumerYN = consumer;
        userYN = user;
        accountYN = account;
        resourceYN = resource;
        organizationYN = organization;
        resourcesYN = resources;
        return this;
    }

    /** The keys of UserInfo (AdminGetAccounts, requests). */
    JsonObject toUserInfo() {
        JsonObject o = new JsonObject();
        o.addProperty("fldRegistrationID", registrationId);
        o.addProperty("fldPersonID", personId);
        o.addProperty("fldFirstName", firstName);
        o.addProperty("fldLastName", lastName);
        o.addProperty("fldEmail", email);
        o.addProperty("fldPhone", phone);
        o.addProperty("fldPhoto", photo);
        o.addProperty("fldLockOutYN", lockOutYN);
        o.addProperty("fldActiveYN", activeYN);
        o.addProperty("fldAdminYN", adminYN);
        return o;
    }

    /** The keys of directory.Attendee (GET /v2/resources), plus the availability it was set to. */
    JsonObject toAttendee() {
        JsonObject o = new JsonObject();
        o.addProperty("fldPersonID", personId);
        o.addProperty("fldFirstName", firstName);
        o.addProperty("fldLastName", lastName);
        o.addProperty("fldEmail", email);
        o.addProperty("fldPhone", phone);
        o.addProperty("fldPhoto", photo);
        o.addProperty("fldGender", gender);
        o.addProperty("fldSessionStatusID", sessionStatusId);
        o.addProperty("fldOnlineStatusID", onlineStatus);
        o.addProperty("fldServiceID", serviceId);
        o.addProperty("fldSessionDescription", sessionDescription);
        o.addProperty("fldOnlineDescription", onlineDescription);
        return o;
    }

    /** The login reply's data object (model/login/UserData). */
    JsonObject toLoginData(Account account, Organization organization) {
        JsonObject personal = new JsonObject();
        personal.addProperty("Phone", phone);
        personal.addProperty("Email", email);
        personal.addProperty("FirstName", firstName);
        personal.addProperty("LastName", lastName);
        personal.addProperty("Photo", photo);

        JsonObject rules = new JsonObject();
        rules.addProperty("VRIConsumerYN", consumerYN);
        rules.addProperty("VRIUserYN", userYN);
        rules.addProperty("VRIAccountYN", accountYN);
        rules.addProperty("VRIResourceYN", resourceYN);
        rules.addProperty("VRIOrganizationYN", organizationYN);
        rules.addProperty("VRIResourcesYN", resourcesYN);

        JsonObject channels = new JsonObject();
        channels.addProperty("UserUniqueID", getChannel());
        channels.addProperty("AccountUniqueID", account != null ? account.channel : "");
        channels.addProperty("OrganizationUniqueID", organization.channel);

        JsonObject userType = new JsonObject();
        userType.addProperty("id", getUserTypeId());

        JsonObject data = new JsonObject();
        data.add("AccountData", account != null ? account.toJson() : new JsonObject());
        data.add("PersonalInfo", personal);
        data.add("rules", rules);
        data.add("pubnub_channels", channels);
        data.add("Organization", organization.toJson());
        data.add("UserType", userType);
        data.addProperty("PersonID", personId);
        data.addProperty("AdminYN", adminYN);
        return data;
    }
}
