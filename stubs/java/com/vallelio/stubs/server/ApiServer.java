// Stand-in for the app's REST API server (helpers/Endpoints, base "https://api.example"), which
// can't be had: a small working replacement that keeps its data in memory and answers every
// endpoint the app calls. The app reaches it through the system property "vallelio.api" (see
// Endpoints.baseUrl), which must be set before Endpoints loads; startShared() does both.
package com.vallelio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Start with {@link #start()} (a free loopback port; the base URL is returned), stop with
 * {@link #stop()}. Success is HTTP 200 with a non-empty JSON body; refusals use the statuses the
 * app's HttpResponseHandler knows (400 bad data, 401 wrong credentials or token, 403 not allowed
 * to sign in yet, 404 unknown, 409 duplicate or finished).
 */
public class ApiServer {

    /** System property read by Endpoints.baseUrl. */
    public static final String PROPERTY = "vallelio.api";
    /** Answered by the version check; its major matches the app's versionName "1.0". */
    public static final String DEFAULT_VERSION = "1.0.0";
    /** Password shared by the seed users (except newuser@vallelio.test). */
    public static final String SEED_PASSWORD = "secret123";
    /**
     * Password of the seed user newuser@vallelio.test and of each user made by createSubAccount:
     * five characters, so the app asks for a new one at the first sign-in.
     */
    public static final String TEMPORARY_PASSWORD = "temp1";

    static final int LIVE = 2, WAITING = 4, SCHEDULED = 6, PREVIOUS = 8;

    private static ApiServer shared;

    private final List<ApiEventListener> listeners = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private int port;
    private String baseUrl;

    private String version;
    private Organization organization;
    private Map<Integer, Account> accounts;
    private List<User> users;
    private Map<String, User> tokens;
    private Map<Integer, JsonObject> meetings;
    private Map<String, byte[]> photos;
    private List<Feedback> feedback;
    private List<RecordedRequest> requests;
    private List<Object[]> pendingEvents;
    private int nextPersonId, nextRegistrationId, nextAccountId, nextMeetingId, nextPhotoId;

    public ApiServer() {
        reset();
    }

    /**
     * One server per class loader, started on first use, with {@link #PROPERTY} set to its base
     * URL. Call it before anything touches Endpoints (whose URLs are computed when it loads).
     * Robolectric loads Endpoints and this class once per sandbox and keeps them for the tests
     * that share it, so tests use this server for the whole run: reset() between tests, and
     * stop()/start() (same port) where a test needs the server not to answer. The shared push
     * replacement (PushServer) starts with it and publishes its events.
     */
    public static synchronized ApiServer startShared() throws IOException {
        if (shared == null) {
            shared = new ApiServer();
            System.setProperty(PROPERTY, shared.start());
            shared.addListener(PushServer.startShared());
        }
        return shared;
    }

    /** Runs the server alone: optional argument the port (default a free one). */
    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer();
        apiServer.port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(apiServer.start());
    }

    /**
     * Listens on 127.0.0.1, the first time on a free port, after a stop on the same port again.
     *
     * @return the base URL, e.g. "http://127.0.0.1:40123"
     */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            port = server.getAddress().getPort();
            baseUrl = "http://127.0.0.1:" + port;
            server.createContext("/", this::handle);
            server.start();
        }
        return baseUrl;
    }

    /** Stops answering; the data stays, and start() answers again on the same port. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    /** Back to the seed data: the seed users, no meetings, photos, feedback, tokens or requests. */
    public synchronized void reset() {
        version = DEFAULT_VERSION;
        organization = new Organization(1, "Vallelio Interpreting");
        accounts = new LinkedHashMap<>();
        users = new ArrayList<>();
        tokens = new HashMap<>();
        meetings = new LinkedHashMap<>();
        photos = new LinkedHashMap<>();
        feedback = new ArrayList<>();
        requests = new ArrayList<>();
        pendingEvents = new ArrayList<>();
        nextPersonId = 101;
        nextRegistrationId = 501;
        nextAccountId = 10;
        nextMeetingId = 1001;
        nextPhotoId = 1;

        Account clinic = addAccount("Acme Clinic", "12 Main Street", "Springfield", "IL", "62701", "USA");
        Account staff = addAccount("Vallelio Staff", "1 Harbour Road", "Portland", "OR", "97201", "USA");
        addUser("consumer@vallelio.test", SEED_PASSWORD, "Carla", "Consumer", "5550101", clinic)
                .rules(1, 0, 0, 0, 0, 0);
        addUser("user@vallelio.test", SEED_PASSWORD, "Uma", "User", "5550102", clinic)
                .rules(0, 1, 0, 0, 0, 0);
        addUser("admin@vallelio.test", SEED_PASSWORD, "Adam", "Admin", "5550103", clinic)
                .rules(0, 1, 1, 0, 0, 0).adminYN = 1;
        User rita = addUser("resource@vallelio.test", SEED_PASSWORD, "Rita", "Resource", "5550104", staff)
                .rules(0, 0, 0, 1, 0, 1);
        rita.gender = "1";
        rita.onlineStatus = "1";
        rita.sessionStatusId = 7;
        rita.serviceId = 1;
        User rob = addUser("resource2@vallelio.test", SEED_PASSWORD, "Rob", "Reyes", "5550105", staff)
                .rules(0, 0, 0, 1, 0, 1);
        rob.gender = "0";
        rob.serviceId = 2;
        addUser("org@vallelio.test", SEED_PASSWORD, "Olga", "Organizer", "5550106", staff)
                .rules(0, 0, 0, 0, 1, 1);
        addUser("newuser@vallelio.test", TEMPORARY_PASSWORD, "Nina", "Newman", "5550107", clinic)
                .rules(0, 1, 0, 0, 0, 0);
        addUser("pending@vallelio.test", SEED_PASSWORD, "Pete", "Pending", "5550108", clinic)
                .rules(0, 1, 0, 0, 0, 0).status = User.Status.PENDING;
    }

    // region accessors for tests

    /** Sets the version the check answers, e.g. "2.0.0" for a major that differs from the app's. */
    public synchronized void setVersion(String version) {
        this.version = version;
    }

    public synchronized String getVersion() {
        return version;
    }

    public void addListener(ApiEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ApiEventListener listener) {
        listeners.remove(listener);
    }

    /** The users themselves (not copies), so a test may change one. */
    public synchronized List<User> getUsers() {
        return new ArrayList<>(users);
    }

    public synchronized User findUser(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    public synchronized List<Account> getAccounts() {
        return new ArrayList<>(accounts.values());
    }

    public synchronized Organization getOrganization() {
        return organization;
    }

    /** Copies of the meetings, in the JSON the app reads (meeting.model.Meeting keys). */
    public synchronized List<JsonObject> getMeetings() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject meeting : meetings.values()) {
            copies.add(meeting.deepCopy());
        }
        return copies;
    }

    public synchronized JsonObject getMeeting(int id) {
        JsonObject meeting = meetings.get(id);
        return meeting == null ? null : meeting.deepCopy();
    }

    public synchronized List<Feedback> getFeedback() {
        return new ArrayList<>(feedback);
    }

    /** The stored photos by the path they are served at ("/photos/1.jpg"). */
    public synchronized Map<String, byte[]> getPhotos() {
        return new LinkedHashMap<>(photos);
    }

    /** Every request received, oldest first. */
    public synchronized List<RecordedRequest> getRequests() {
        return new ArrayList<>(requests);
    }

    // endregion

    // region HTTP

    private static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, body.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Reply ok(JsonElement body) {
        return json(200, body);
    }

    private static Reply ok() {
        return json(200, new JsonObject());
    }

    private static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return json(status, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = readAll(exchange.getRequestBody());
        Reply reply;
        synchronized (this) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
            User user = tokens.get(token);
            String rawPath = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(new RecordedRequest(exchange.getRequestMethod(),
                    query == null ? rawPath : rawPath + "?" + query, body, user == null ? null : user.email));
            String path = rawPath.length() > 1 && rawPath.endsWith("/") ? rawPath.substring(0, rawPath.length() - 1) : rawPath;
            try {
                reply = route(exchange.getRequestMethod(), path, parseQuery(query), parseBody(body), token, user);
            } catch (RuntimeException e) {
                reply = error(500, String.valueOf(e));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        fireEvents();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JsonObject parseBody(String body) {
        try {
            JsonElement element = new JsonParser().parse(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The app's resource filter starts its query with "?&", so empty parts are skipped. */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String part : query.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    try {
                        params.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return params;
    }

    private Reply route(String method, String path, Map<String, String> query, JsonObject body, String token,
                        User user) {
        // Open endpoints.
        switch (path) {
            case "/v2/versions/android/community":
                JsonObject reply = new JsonObject();
                reply.addProperty("version", version);
                return ok(reply);
            case "/v2/auth/login":
                return login(body);
            case "/v2/auth/logout":
                tokens.remove(token);
                return ok();
            case "/v2/auth/register":
                return register(body);
            case "/v2/account":
                return registerAccount(body);
            case "/v2/users/credentials":
                return credentials(body);
            default:
                break;
        }
        if (path.startsWith("/photos/") && photos.containsKey(path)) {
            byte[] image = photos.get(path);
            return new Reply(200, image, image.length > 0 && image[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        }
        if (!path.startsWith("/v2/")) {
            return error(404, "Not found");
        }
        if (user == null) {
            return error(401, "Sign in first");
        }
        String[] parts = path.split("/");
        switch (path) {
            case "/v2/users/editUser":
                return editUser(user, body);
            case "/v2/account/editAccountInformation":
                Account account = accounts.get(user.accountId);
                if (account == null) {
                    return error(404, "No account");
                }
                account.update(body);
                return ok(account.toJson());
            case "/v2/photos":
                return storePhoto(body);
            case "/v2/feedback":
                return storeFeedback(user, body);
            case "/v2/meta":
                return ok(Meta.lookupData());
            case "/v2/meta/services":
                return ok(Meta.services());
            case "/v2/meta/situations":
                return ok(Meta.situations());
            case "/v2/meta/sessionStatus":
                return ok(Meta.sessionStatus());
            case "/v2/meetings":
                return listMeetings(user, query);
            case "/v2/meetings/assignments":
                return assignments(user);
            case "/v2/meetings/createImediateMeeting":
                return createMeeting(user, body, false);
            case "/v2/meetings/createSchedueledMeeting":
                return createMeeting(user, body, true);
            case "/v2/meetings/joinMeeting":
                return joinMeeting(user, body);
            case "/v2/resources":
                return listResources(user, query);
            case "/v2/resources/status":
                return setResourceStatus(user, body);
            case "/v2/account/AdminGetAccounts":
                return accountUsers(user, User.Status.APPROVED);
            case "/v2/account/createSubAccount":
                return createSubAccount(user, body);
            case "/v2/requests":
                return accountUsers(user, User.Status.PENDING);
            case "/v2/requests/batchAccept":
                return decideRequests(user, body, User.Status.APPROVED);
            case "/v2/requests/batchDecline":
                return decideRequests(user, body, User.Status.DECLINED);
            default:
                break;
        }
        if (parts.length == 5 && path.startsWith("/v2/meetings/editMeeting/")) {
            return editMeeting(number(parts[4]), body);
        }
        if (parts.length == 5 && path.startsWith("/v2/account/editConsumerAccount/")) {
            return editAccountUser(user, number(parts[4]), body);
        }
        if (parts.length == 5 && path.startsWith("/v2/meetings/") && parts[4].equals("end")) {
            return endMeeting(number(parts[3]));
        }
        if (parts.length == 4 && path.startsWith("/v2/meetings/")) {
            JsonObject meeting = meetings.get(number(parts[3]));
            if (meeting == null) {
                return error(404, "No such meeting");
            }
            return method.equals("DELETE") ? deleteMeeting(meeting) : ok(meeting);
        }
        return error(404, "Not found");
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // endregion

    // region users and accounts

    private Account addAccount(String name, String address, String city, String state, String postalCode,
                               String country) {
        Account account = new Account(nextAccountId++, organization.id, name, address, city, state, postalCode, country);
        accounts.put(account.id, account);
        return account;
    }

    private User addUser(String email, String password, String firstName, String lastName, String phone,
                         Account account) {
        User user = new User(nextPersonId++, nextRegistrationId++, email, password, firstName, lastName, phone);
        user.organizationId = organization.id;
        user.accountId = account.id;
        users.add(user);
        return user;
    }

    private User userById(int personId) {
        for (User user : users) {
            if (user.personId == personId) {
                return user;
            }
        }
        return null;
    }

    /** The missing or empty one of the keys, or null when all carry text. */
    private static String missing(JsonObject body, String... keys) {
        for (String key : keys) {
            if (Json.str(body, key, "").trim().isEmpty()) {
                return key;
            }
        }
        return null;
    }

    private Reply login(JsonObject body) {
        User user = findUser(Json.str(body, "UserName", ""));
        if (user == null || !user.password.equals(Json.str(body, "Password", null))
                || user.status == User.Status.DECLINED) {
            return error(401, "Wrong e-mail or password");
        }
        if (user.status == User.Status.PENDING) {
            return error(403, "The account administrator has not approved this user yet");
        }
        if (user.activeYN != 1 || user.lockOutYN == 1) {
            return error(403, "This user is inactive or locked out");
        }
        // The token is a random string kept in the in-memory token map, not a signed JSON Web
        // Token as the jwt key suggests; it never expires, and only logout or reset() removes it.
        String token = "jwt-" + user.personId + "-" + UUID.randomUUID();
        tokens.put(token, user);
        JsonObject reply = new JsonObject();
        reply.addProperty("jwt", token);
        // The refresh token is not stored, and no endpoint here accepts it.
        reply.addProperty("refreshJwt", "refresh-" + UUID.randomUUID());
        reply.add("data", user.toLoginData(accounts.get(user.accountId), organization));
        return ok(reply);
    }

    /** A user registers without an account: the request waits in the first (customer) account. */
    private Reply register(JsonObject body) {
        String missing = missing(body, "FirstName", "LastName", "Email", "Phone", "Password");
        if (missing != null) {
            return error(400, missing + " is required");
        }
        if (findUser(Json.str(body, "Email", "")) != null) {
            return error(409, "This e-mail is registered already");
        }
        User user = addUser(Json.str(body, "Email", ""), Json.str(body, "Password", ""), Json.str(body, "FirstName", ""),
                Json.str(body, "LastName", ""), Json.str(body, "Phone", ""), accounts.values().iterator().next());
        user.rules(0, 1, 0, 0, 0, 0).status = User.Status.PENDING;
        return ok(user.toUserInfo());
    }

    /** A new account with its first user, who administers it. */
    private Reply registerAccount(JsonObject body) {
        String missing = missing(body, "FirstName", "LastName", "Email", "Phone", "Password", "Account");
        if (missing != null) {
            return error(400, missing + " is required");
        }
        if (findUser(Json.str(body, "Email", "")) != null) {
            return error(409, "This e-mail is registered already");
        }
        Account account = addAccount("", "", "", "", "", "");
        account.update(body);
        User user = addUser(Json.str(body, "Email", ""), Json.str(body, "Password", ""), Json.str(body, "FirstName", ""),
                Json.str(body, "LastName", ""), Json.str(body, "Phone", ""), account);
        user.rules(0, 1, 1, 0, 0, 0).adminYN = 1;
        return ok(user.toUserInfo());
    }

    private Reply credentials(JsonObject body) {
        if (findUser(Json.str(body, "Email", "")) == null) {
            return error(404, "No user with this e-mail");
        }
        JsonObject reply = new JsonObject();
        // No e-mail is sent here; the reply only says that one was.
        reply.addProperty("message", "Sign-in instructions were sent to this e-mail");
        return ok(reply);
    }

    /** Sets the personal fields the body carries; "Photo":"NoImage" clears the photo. */
    private Reply updatePerson(User user, JsonObject body) {
        String email = Json.str(body, "Email", user.email);
        User other = findUser(email);
        if (other != null && other != user) {
            return error(409, "This e-mail is registered already");
        }
        user.email = email;
        user.firstName = Json.str(body, "FirstName", user.firstName);
        user.lastName = Json.str(body, "LastName", user.lastName);
        user.phone = Json.str(body, "Phone", user.phone);
        if (Json.has(body, "Photo")) {
            String photo = body.get("Photo").getAsString();
            user.photo = photo.equals("NoImage") ? "" : photo.startsWith(baseUrl) ? photo.substring(baseUrl.length()) : photo;
        }
        return null;
    }

    private Reply editUser(User user, JsonObject body) {
        if (Json.has(body, "Password") && body.get("Password").getAsString().isEmpty()) {
            return error(400, "Password is required");
        }
        Reply refused = updatePerson(user, body);
        if (refused != null) {
            return refused;
        }
        user.password = Json.str(body, "Password", user.password);
        return ok(user.toLoginData(accounts.get(user.accountId), organization).get("PersonalInfo"));
    }

    /** The users of the signed-in user's account in the given state (account users or requests). */
    private Reply accountUsers(User user, User.Status status) {
        JsonArray list = new JsonArray();
        for (User member : users) {
            if (user.accountId != 0 && member.accountId == user.accountId && member.status == status) {
                list.add(member.toUserInfo());
            }
        }
        return ok(list);
    }

    private Reply createSubAccount(User admin, JsonObject body) {
        String missing = missing(body, "FirstName", "LastName", "Email", "Phone");
        if (missing != null) {
            return error(400, missing + " is required");
        }
        if (findUser(Json.str(body, "Email", "")) != null) {
            return error(409, "This e-mail is registered already");
        }
        Account account = accounts.get(admin.accountId);
        if (account == null) {
            return error(404, "No account");
        }
        User user = addUser(Json.str(body, "Email", ""), TEMPORARY_PASSWORD, Json.str(body, "FirstName", ""),
                Json.str(body, "LastName", ""), Json.str(body, "Phone", ""), account);
        user.rules(0, 1, 0, 0, 0, 0);
        return ok(user.toUserInfo());
    }

    private Reply editAccountUser(User admin, int personId, JsonObject body) {
        User user = userById(personId);
        if (user == null || admin.accountId == 0 || user.accountId != admin.accountId) {
            return error(404, "No such user in this account");
        }
        Reply refused = updatePerson(user, body);
        if (refused != null) {
            return refused;
        }
        user.activeYN = Json.integer(body, "ActiveYN", user.activeYN);
        user.lockOutYN = Json.integer(body, "LockOutYN", user.lockOutYN);
        if (Json.integer(body, "RemoveAccountUserYN", 0) == 1) {
            user.accountId = 0;
        }
        return ok(user.toUserInfo());
    }

    /** IDs: registration ids, as a string holding a bracketed list ("[12, 13]"), a number or an array. */
    private Reply decideRequests(User admin, JsonObject body, User.Status decision) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (Json.has(body, "IDs")) {
            JsonElement element = body.get("IDs");
            String text = element.isJsonArray() ? element.toString() : element.getAsString();
            for (String part : text.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                if (number(part) > 0) {
                    ids.add(number(part));
                }
            }
        }
        int updated = 0;
        for (User user : users) {
            if (ids.contains(user.registrationId) && user.status == User.Status.PENDING
                    && admin.accountId != 0 && user.accountId == admin.accountId) {
                user.status = decision;
                updated++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("updated", updated);
        return ok(reply);
    }

    private Reply storePhoto(JsonObject body) {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(Json.str(body, "Image", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return error(400, "Image is required (Base64)");
        }
        String path = "/photos/" + nextPhotoId++ + ".jpg";
        photos.put(path, image);
        JsonObject reply = new JsonObject();
        reply.addProperty("photoUrl", path);
        return ok(reply);
    }

    private Reply storeFeedback(User user, JsonObject body) {
        int type = Json.integer(body, "FeedbackTypeID", -1);
        String text = Json.str(body, "Feedback", "");
        if (type < 0 || type > 2 || text.trim().isEmpty()) {
            return error(400, "FeedbackTypeID 0-2 and Feedback are required");
        }
        feedback.add(new Feedback(user.email, type, text));
        return ok();
    }

    // endregion

    // region resources

    /** The organisation's resources, filtered by keyword, sessionStatus, onlineStatus, gender, serviceID, grouped by online status. */
    private Reply listResources(User user, Map<String, String> query) {
        String keyword = query.getOrDefault("keyword", "").toLowerCase(Locale.US);
        JsonArray groups = new JsonArray();
        for (JsonElement online : Meta.lookupData().getAsJsonArray("onlineStatus")) {
            String code = online.getAsJsonObject().get("fldCode").getAsString();
            JsonArray resources = new JsonArray();
            for (User resource : users) {
                if (resource.resourceYN == 1 && resource.status == User.Status.APPROVED
                        && resource.organizationId == user.organizationId
                        && resource.onlineStatus.equals(code)
                        && (resource.firstName + " " + resource.lastName).toLowerCase(Locale.US).contains(keyword)
                        && matches(query, "sessionStatus", String.valueOf(resource.sessionStatusId))
                        && matches(query, "onlineStatus", resource.onlineStatus)
                        && matches(query, "gender", resource.gender)
                        && matches(query, "serviceID", String.valueOf(resource.serviceId))) {
                    resources.add(resource.toAttendee());
                }
            }
            if (resources.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("name", online.getAsJsonObject().get("fldEntry").getAsString());
                group.add("resources", resources);
                groups.add(group);
            }
        }
        return ok(groups);
    }

    private static boolean matches(Map<String, String> query, String key, String value) {
        return !query.containsKey(key) || query.get(key).equals(value);
    }

    private Reply setResourceStatus(User user, JsonObject body) {
        int session = Json.integer(body, "SessionStatusID", user.sessionStatusId);
        String online = Json.str(body, "OnlineStatusID", user.onlineStatus);
        int service = Json.integer(body, "SessionServiceID", user.serviceId);
        if (!Meta.hasCode("sessionStatus", String.valueOf(session)) || !Meta.hasCode("onlineStatus", online)
                || (service != 0 && Meta.serviceName(service) == null)) {
            return error(400, "Unknown session status, online status or service");
        }
        user.sessionStatusId = session;
        user.onlineStatus = online;
        user.serviceId = service;
        user.sessionDescription = Json.str(body, "SessionDescription", user.sessionDescription);
        user.onlineDescription = Json.str(body, "OnlineDescription", user.onlineDescription);

        JsonObject item = new JsonObject();
        item.addProperty("id", user.personId);
        item.addProperty("host_id", hostId(user));
        publish(3, "resources", item, Collections.singletonList(organization.channel));
        return ok(user.toAttendee());
    }

    // endregion

    // region meetings

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** The app's date strings (DateUtils.formatDateUtc, Date.toString): "EEE MMM dd HH:mm:ss zzz yyyy". */
    private static Date parseAppDate(String text) {
        try {
            return text == null ? null : new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String hostId(User user) {
        return "host-" + user.personId;
    }

    private String absolutePhoto(String photo) {
        return photo == null || photo.isEmpty() ? "" : baseUrl + photo;
    }

    /** An available online resource for the service, else any online one, else any of the organisation's. */
    private User pickResource(int organizationId, int serviceId) {
        User best = null;
        int bestScore = -1;
        for (User user : users) {
            if (user.resourceYN == 1 && user.status == User.Status.APPROVED && user.organizationId == organizationId) {
                int score = (user.onlineStatus.equals("1") && user.sessionStatusId == 7 ? 2 : 0)
                        + (user.serviceId == serviceId ? 1 : 0);
                if (score > bestScore) {
                    best = user;
                    bestScore = score;
                }
            }
        }
        return best;
    }

    private static JsonObject idObject(int id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    private static int typeOf(JsonObject meeting) {
        return meeting.getAsJsonObject("fldMeetingTypeID").get("id").getAsInt();
    }

    private Reply createMeeting(User user, JsonObject body, boolean scheduled) {
        if (scheduled && (Json.integer(body, "ScheduledDuration", 0) == 0 || !Json.has(body, "ScheduledDateTimeUTCStr"))) {
            return error(400, "ScheduledDateTimeUTCStr and ScheduledDuration are required");
        }
        int id = nextMeetingId;
        String now = iso(new Date());
        Account account = accounts.get(user.accountId);
        JsonObject meeting = new JsonObject();
        meeting.addProperty("id", String.valueOf(id));
        meeting.addProperty("fldMeetingID", id);
        meeting.addProperty("uuid", UUID.randomUUID().toString());
        meeting.addProperty("host_id", hostId(user));
        meeting.addProperty("topic", Json.str(body, "Description", "Session " + id));
        meeting.addProperty("type", scheduled ? 2 : 1);
        meeting.addProperty("start_time", now);
        meeting.addProperty("duration", 0);
        meeting.addProperty("start_url", baseUrl + "/s/" + id);
        meeting.addProperty("join_url", baseUrl + "/j/" + id);
        meeting.addProperty("created_at", now);
        meeting.addProperty("fldOrgID", user.organizationId);
        meeting.addProperty("fldOrganization", organization.name);
        meeting.addProperty("fldAccountID", user.accountId);
        meeting.addProperty("fldAccount", account == null ? "" : account.name);
        meeting.addProperty("fldUserID", user.personId);
        meeting.addProperty("fldUser", user.getName());
        meeting.addProperty("fldUserPhoto", user.photo);
        meeting.addProperty("fldUserDeviceID", Json.str(body, "DeviceID", ""));
        meeting.addProperty("fldUserDevice", Json.str(body, "DeviceName", ""));
        meeting.addProperty("fldUserLocation", Json.str(body, "Location", ""));
        meeting.addProperty("fldDeviceMeetingID", Json.str(body, "DeviceMeetingID", ""));
        meeting.addProperty("fldCreatedByUserID", user.personId);
        meeting.addProperty("fldCreatedBy", user.getName());
        meeting.addProperty("fldCreatedDate", now);
        meeting.addProperty("fldMeetingStart", now);
        meeting.addProperty("fldScheduledDateTimeUTC", now);
        meeting.addProperty("fldActualDuration", "0");
        meeting.add("fldMeetingTypeID", idObject(scheduled ? SCHEDULED : WAITING));
        meeting.addProperty("fldMeetingStatus", scheduled ? SCHEDULED : WAITING);
        meeting.add("fldRequestTypeID", new JsonObject());
        meeting.add("fldServiceID", serviceEntry(0));
        meeting.add("fldSituationIDs", new JsonArray());
        meeting.addProperty("fldGender", 3);
        meeting.addProperty("fldGenderPref", 3);
        Reply refused = applyEdit(meeting, body);
        if (refused != null) {
            return refused;
        }
        User resource = pickResource(user.organizationId, meeting.getAsJsonObject("fldServiceID").get("id").getAsInt());
        meeting.addProperty("fldResourceID", resource == null ? 0 : resource.personId);
        meeting.addProperty("fldResource", resource == null ? "" : resource.getName());
        meeting.addProperty("fldResourcePhoto", resource == null ? "" : resource.photo);
        nextMeetingId++;
        meetings.put(id, meeting);

        if (resource != null && !scheduled) {
            publish(1, "meetings", eventItem(meeting), Collections.singletonList(resource.getChannel()));
        } else {
            publishMeeting(5, meeting);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("id", String.valueOf(id));
        summary.addProperty("fldMeetingID", id);
        summary.addProperty("fldMeetingHostID", hostId(user));
        return ok(summary);
    }

    private static JsonObject serviceEntry(int serviceId) {
        JsonObject entry = idObject(serviceId);
        String name = Meta.serviceName(serviceId);
        entry.addProperty("entry", name == null ? "" : name);
        return entry;
    }

    /**
     * Applies the MeetingRequest / ScheduledMeeting fields and the ratings the body carries, on a
     * copy first, so a refused edit changes nothing. Returns the refusal or null.
     */
    private Reply applyEdit(JsonObject meeting, JsonObject body) {
        JsonObject edited = meeting.deepCopy();
        if (Json.has(body, "Description")) {
            String description = body.get("Description").getAsString();
            edited.addProperty("Description", description);
            edited.addProperty("fldDescription", description);
            edited.addProperty("topic", description);
        }
        int serviceId = Json.integer(body, "ServiceID", 0);
        if (serviceId != 0) {
            if (Meta.serviceName(serviceId) == null) {
                return error(400, "Unknown service " + serviceId);
            }
            edited.add("fldServiceID", serviceEntry(serviceId));
        }
        if (Json.has(body, "MeetingTimeZone")) {
            edited.addProperty("fldMeetingTimeZone", body.get("MeetingTimeZone").getAsString());
            edited.addProperty("timezone", body.get("MeetingTimeZone").getAsString());
        }
        edited.addProperty("fldGender", Json.integer(body, "Gender", edited.get("fldGender").getAsInt()));
        edited.addProperty("fldGenderPref", Json.integer(body, "GenderPref", edited.get("fldGenderPref").getAsInt()));
        if (Json.has(body, "ClientFirstName")) {
            edited.addProperty("fldClientFirstName", body.get("ClientFirstName").getAsString());
        }
        if (Json.has(body, "ClientLastName")) {
            edited.addProperty("fldClientLastName", body.get("ClientLastName").getAsString());
        }
        if (Json.has(body, "SituationIDs")) {
            JsonArray situations = new JsonArray();
            for (JsonElement situationId : body.getAsJsonArray("SituationIDs")) {
                String name = Meta.situationName(situationId.getAsInt());
                if (name == null) {
                    return error(400, "Unknown situation " + situationId);
                }
                JsonObject situation = idObject(situationId.getAsInt());
                situation.addProperty("Situation", name);
                situations.add(situation);
            }
            edited.add("fldSituationIDs", situations);
        }
        if (Json.has(body, "ScheduledDateTimeUTCStr")) {
            Date start = parseAppDate(body.get("ScheduledDateTimeUTCStr").getAsString());
            if (start == null) {
                return error(400, "ScheduledDateTimeUTCStr is not a date");
            }
            edited.addProperty("fldScheduledDateTimeUTC", iso(start));
            edited.addProperty("fldMeetingStart", iso(start));
            edited.addProperty("start_time", iso(start));
        }
        int duration = Json.integer(body, "ScheduledDuration", 0);
        if (duration != 0) {
            if (duration < 20 || duration > 240) {
                return error(400, "ScheduledDuration must be 20 to 240 minutes");
            }
            edited.addProperty("fldScheduledDuration", duration);
            edited.addProperty("fldMeetingDuration", duration);
            edited.addProperty("duration", duration);
        }
        if (Json.has(body, "MeetingLocalStart")) {
            edited.addProperty("fldMeetingLocalStart", body.get("MeetingLocalStart").getAsString());
        }
        if (Json.has(body, "MeetingLocalDateStr")) {
            edited.addProperty("fldMeetingLocalDate", body.get("MeetingLocalDateStr").getAsString());
        }
        for (String rate : new String[]{"ServiceRate", "QualityVideoRate"}) {
            if (Json.has(body, rate)) {
                int value = Json.integer(body, rate, 0);
                if (value < 1 || value > 5) {
                    return error(400, rate + " must be 1 to 5");
                }
                edited.addProperty(rate, value);
            }
        }
        if (Json.has(body, "Feedback")) {
            edited.addProperty("Feedback", body.get("Feedback").getAsString());
        }
        for (Map.Entry<String, JsonElement> field : edited.entrySet()) {
            meeting.add(field.getKey(), field.getValue());
        }
        return null;
    }

    private Reply editMeeting(int id, JsonObject body) {
        JsonObject meeting = meetings.get(id);
        if (meeting == null) {
            return error(404, "No such meeting");
        }
        Set<String> keys = new LinkedHashSet<>(body.keySet());
        keys.removeAll(java.util.Arrays.asList("ServiceRate", "QualityVideoRate", "Feedback"));
        if (!keys.isEmpty() && typeOf(meeting) == PREVIOUS) {
            return error(409, "A finished session can only be rated");
        }
        Reply refused = applyEdit(meeting, body);
        if (refused != null) {
            return refused;
        }
        meeting.addProperty("fldModifiedDate", iso(new Date()));
        if (!keys.isEmpty()) {
            publishMeeting(5, meeting);
        }
        return ok(meeting);
    }

    /** Body {"Id": meeting number, device fields}: a waiting or scheduled session goes live. */
    private Reply joinMeeting(User user, JsonObject body) {
        JsonObject meeting = meetings.get(Json.integer(body, "Id", -1));
        if (meeting == null) {
            return error(404, "No such meeting");
        }
        if (typeOf(meeting) == PREVIOUS) {
            return error(409, "This session has ended");
        }
        if (user.resourceYN == 1) {
            meeting.addProperty("fldResourceID", user.personId);
            meeting.addProperty("fldResource", user.getName());
            meeting.addProperty("fldResourcePhoto", user.photo);
            meeting.addProperty("fldResourceDeviceID", Json.str(body, "DeviceID", ""));
            meeting.addProperty("fldResourceDevice", Json.str(body, "DeviceName", ""));
            meeting.addProperty("fldResourceLocation", Json.str(body, "Location", ""));
        }
        if (typeOf(meeting) != LIVE) {
            meeting.add("fldMeetingTypeID", idObject(LIVE));
            meeting.addProperty("fldMeetingStatus", LIVE);
            meeting.addProperty("fldActualDateTimeUTC", iso(new Date()));
            publishMeeting(5, meeting);
        }
        return ok(meeting);
    }

    /** A live session becomes previous; a waiting or scheduled one nobody joined is cancelled. */
    private Reply endMeeting(int id) {
        JsonObject meeting = meetings.get(id);
        if (meeting == null) {
            return error(404, "No such meeting");
        }
        int type = typeOf(meeting);
        if (type != PREVIOUS) {
            Date now = new Date();
            if (Json.has(meeting, "fldActualDateTimeUTC")) {
                Date start = parseIso(meeting.get("fldActualDateTimeUTC").getAsString());
                meeting.addProperty("fldActualDuration", String.valueOf((now.getTime() - start.getTime()) / 60000));
            }
            meeting.addProperty("end_time", iso(now));
            meeting.add("fldMeetingTypeID", idObject(PREVIOUS));
            meeting.addProperty("fldMeetingStatus", PREVIOUS);
            publishMeeting(type == LIVE ? 5 : 9, meeting);
        }
        return ok(meeting);
    }

    private static Date parseIso(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply deleteMeeting(JsonObject meeting) {
        meetings.remove(meeting.get("fldMeetingID").getAsInt());
        publishMeeting(2, meeting);
        return ok(meeting);
    }

    /**
     * filterBy consumer/accountuser (made by the user), account (the user's account), resource
     * (assigned to the user), organization (the user's organisation); then the optional filters
     * type, serviceID, gender, genderPref, firstName, lastName (client), keyword, durationFrom,
     * durationTo (minutes), dateFrom, dateTo (yyyy-MM-dd, start date in UTC), situationIDs (comma
     * list, any matches). Answers MeetingList groups: live, waiting, scheduled, previous, the
     * empty ones left out.
     */
    private Reply listMeetings(User user, Map<String, String> query) {
        String filterBy = query.getOrDefault("filterBy", "");
        JsonArray groups = new JsonArray();
        for (JsonElement sessionType : Meta.lookupData().getAsJsonArray("sessionTypes")) {
            int type = sessionType.getAsJsonObject().get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject meeting : meetings.values()) {
                if (typeOf(meeting) == type && visible(meeting, user, filterBy) && matchesFilter(meeting, query)) {
                    list.add(meeting);
                }
            }
            if (list.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("ID", sessionType);
                group.add("meetings", list);
                groups.add(group);
            }
        }
        return ok(groups);
    }

    private static boolean visible(JsonObject meeting, User user, String filterBy) {
        switch (filterBy) {
            case "consumer":
            case "accountuser":
                return meeting.get("fldUserID").getAsInt() == user.personId;
            case "account":
                return user.accountId != 0 && meeting.get("fldAccountID").getAsInt() == user.accountId;
            case "resource":
                return meeting.get("fldResourceID").getAsInt() == user.personId;
            case "organization":
                return meeting.get("fldOrgID").getAsInt() == user.organizationId;
            default:
                return false;
        }
    }

    private static boolean matchesFilter(JsonObject meeting, Map<String, String> query) {
        String start = meeting.get("start_time").getAsString().substring(0, 10);
        int duration = meeting.get("duration").getAsInt();
        String text = (Json.str(meeting, "Description", "") + " " + Json.str(meeting, "fldClientFirstName", "") + " "
                + Json.str(meeting, "fldClientLastName", "") + " " + meeting.get("fldUser").getAsString() + " "
                + meeting.get("fldResource").getAsString()).toLowerCase(Locale.US);
        boolean situation = !query.containsKey("situationIDs");
        for (JsonElement item : meeting.getAsJsonArray("fldSituationIDs")) {
            situation |= ("," + query.get("situationIDs") + ",").contains("," + item.getAsJsonObject().get("id").getAsInt() + ",");
        }
        return situation
                && matches(query, "type", String.valueOf(typeOf(meeting)))
                && matches(query, "serviceID", meeting.getAsJsonObject("fldServiceID").get("id").getAsString())
                && matches(query, "gender", meeting.get("fldGender").getAsString())
                && matches(query, "genderPref", meeting.get("fldGenderPref").getAsString())
                && Json.str(meeting, "fldClientFirstName", "").toLowerCase(Locale.US).contains(query.getOrDefault("firstName", "").toLowerCase(Locale.US))
                && Json.str(meeting, "fldClientLastName", "").toLowerCase(Locale.US).contains(query.getOrDefault("lastName", "").toLowerCase(Locale.US))
                && text.contains(query.getOrDefault("keyword", "").toLowerCase(Locale.US))
                && duration >= number(query.getOrDefault("durationFrom", "0"))
                && (!query.containsKey("durationTo") || duration <= number(query.get("durationTo")))
                && start.compareTo(query.getOrDefault("dateFrom", "")) >= 0
                && (!query.containsKey("dateTo") || start.compareTo(query.get("dateTo")) <= 0);
    }

    /** The signed-in user's sessions not yet finished, as meeting.model.Assignment. */
    private Reply assignments(User user) {
        JsonArray list = new JsonArray();
        for (JsonObject meeting : meetings.values()) {
            if (meeting.get("fldUserID").getAsInt() == user.personId && typeOf(meeting) != PREVIOUS) {
                Date start = parseIso(meeting.get("start_time").getAsString());
                String location = meeting.get("fldUserLocation").getAsString();
                JsonObject assignment = new JsonObject();
                assignment.addProperty("fldPhoto", meeting.get("fldResourcePhoto").getAsString());
                assignment.addProperty("fldDateTimeBegUTC", iso(start));
                assignment.addProperty("fldDateTimeEndUTC", iso(new Date(start.getTime() + meeting.get("duration").getAsInt() * 60000L)));
                assignment.addProperty("fldConsumerFirstName", user.firstName);
                assignment.addProperty("fldConsumerLastName", user.lastName);
                assignment.addProperty("fldOrganization", meeting.get("fldOrganization").getAsString());
                assignment.addProperty("fldAccount", meeting.get("fldAccount").getAsString());
                assignment.addProperty("fldLocation", location);
                assignment.addProperty("fldLocationMini", location.split(",")[0]);
                assignment.addProperty("fldService", meeting.getAsJsonObject("fldServiceID").get("entry").getAsString());
                assignment.addProperty("fldMeetingID", meeting.get("fldMeetingID").getAsInt());
                list.add(assignment);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("assignments", list);
        return ok(reply);
    }

    // endregion

    // region events

    private JsonObject eventItem(JsonObject meeting) {
        User creator = userById(meeting.get("fldUserID").getAsInt());
        JsonObject item = new JsonObject();
        item.addProperty("id", meeting.get("fldMeetingID").getAsInt());
        item.addProperty("host_id", meeting.get("host_id").getAsString());
        item.addProperty("fldUserDesc", creator == null ? "" : creator.getName());
        item.addProperty("fldUserPhoto", creator == null ? "" : absolutePhoto(creator.photo));
        return item;
    }

    /** To the user who made the meeting and its resource. */
    private void publishMeeting(int typeId, JsonObject meeting) {
        Set<String> channels = new LinkedHashSet<>();
        for (String key : new String[]{"fldUserID", "fldResourceID"}) {
            User user = userById(meeting.get(key).getAsInt());
            if (user != null) {
                channels.add(user.getChannel());
            }
        }
        publish(typeId, "meetings", eventItem(meeting), new ArrayList<>(channels));
    }

    /** Queued here and handed to the listeners once the reply is sent. */
    private void publish(int typeId, String listKey, JsonObject item, List<String> channels) {
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject message = new JsonObject();
        message.addProperty("typeid", typeId);
        message.add(listKey, list);
        pendingEvents.add(new Object[]{typeId, message, channels});
    }

    @SuppressWarnings("unchecked")
    private void fireEvents() {
        List<Object[]> events;
        synchronized (this) {
            events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        for (Object[] event : events) {
            for (ApiEventListener listener : listeners) {
                listener.onEvent((Integer) event[0], (JsonObject) event[1], (List<String>) event[2]);
            }
        }
    }

    // endregion
}
