// Stand-in for the Google Drive service (v2 API) and Google's OAuth token endpoint, which can't be
// had: a small working replacement that serves a folder of this machine on loopback. It answers
// the calls the library's drive/ package makes: the token exchange (POST /token), a folder's
// children with the code's query (GET drive/v2/files?q=...), one file's metadata
// (GET drive/v2/files/{id}) and its content (the downloadUrl it hands out, ?alt=media). Drive
// calls need the bearer token that an exchange issued. The library reaches it through the system
// properties "videobox.drive.root" (DriveSession) and "videobox.drive.token" (DriveOAuthFlow),
// which start() sets.
package com.belrozo.stubs.drive;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves {@code folder} as "My Drive": the folder itself is "root", each file and subfolder below
 * it has an id made from its relative path. Hidden files are left out.
 */
public class DriveServer {

    /** Read by DriveSession: the Drive API's root URL (default https://www.googleapis.com/). */
    public static final String ROOT_PROPERTY = "videobox.drive.root";
    /** Read by DriveOAuthFlow: the token endpoint (default https://oauth2.googleapis.com/token). */
    public static final String TOKEN_PROPERTY = "videobox.drive.token";
    static final String FOLDER_MIME = "application/vnd.google-apps.folder";

    private static final Pattern PARENT = Pattern.compile("'([^']*)'\\s+in\\s+parents");
    private static final Pattern MIME = Pattern.compile("mimeType\\s*=\\s*'([^']*)'");

    private final File folder;
    private final Set<String> usedCodes = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private String baseUrl;
    private boolean held;

    public DriveServer(File folder) {
        this.folder = folder;
    }

    /** Serves a folder alone: arguments the folder and optionally the port (default a free one). */
    public static void main(String[] args) throws IOException {
        DriveServer driveServer = new DriveServer(new File(args[0]));
        System.out.println(driveServer.start(args.length > 1 ? Integer.parseInt(args[1]) : 0));
    }

    /** Listens on 127.0.0.1 at a free port and points the library at it; returns the base URL. */
    public synchronized String start() throws IOException {
        return start(0);
    }

    private String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/", this::handle);
            server.start();
            System.setProperty(ROOT_PROPERTY, baseUrl + "/");
            System.setProperty(TOKEN_PROPERTY, baseUrl + "/token");
        }
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** From now on requests are recorded when they arrive but answered only after release(). */
    public synchronized void hold() {
        held = true;
    }

    public synchronized void release() {
        held = false;
        notifyAll();
    }

    /** Every request received, oldest first, as "METHOD path?query". */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parseForm(query);
        int status;
        byte[] body;
        String type = "application/json; charset=UTF-8";
        try {
            synchronized (this) {
                requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
                while (held) {
                    wait();
                }
            }
            if (path.equals("/token") && exchange.getRequestMethod().equals("POST")) {
                JsonObject reply = exchangeCode(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                status = reply.has("error") ? 400 : 200;
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            } else if (!path.startsWith("/drive/v2/files")) {
                throw new DriveError(404, "Not found: " + path);
            } else if (!isAuthorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
                throw new DriveError(401, "Invalid Credentials");
            } else if (path.equals("/drive/v2/files")) {
                body = listChildren(params.get("q")).toString().getBytes(StandardCharsets.UTF_8);
                status = 200;
            } else {
                File file = fileOf(path.substring("/drive/v2/files/".length()));
                if ("media".equals(params.get("alt"))) {
                    if (file.isDirectory()) {
                        throw new DriveError(403, "Only files with binary content can be downloaded");
                    }
                    body = Files.readAllBytes(file.toPath());
                    type = mimeTypeOf(file);
                } else {
                    body = describe(file).toString().getBytes(StandardCharsets.UTF_8);
                }
                status = 200;
            }
        } catch (DriveError e) {
            status = e.status;
            body = e.toJson().getBytes(StandardCharsets.UTF_8);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A code is good once, for a request that names its client. */
    private synchronized JsonObject exchangeCode(Map<String, String> form) {
        JsonObject reply = new JsonObject();
        String code = form.get("code");
        if (!"authorization_code".equals(form.get("grant_type")) || isEmpty(code) || isEmpty(form.get("client_id"))
                || !usedCodes.add(code)) {
            reply.addProperty("error", "invalid_grant");
            reply.addProperty("error_description", "Malformed auth code.");
            return reply;
        }
        String token = "ya29." + UUID.randomUUID();
        tokens.add(token);
        reply.addProperty("access_token", token);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", 3600);
        return reply;
    }

    private synchronized boolean isAuthorized(String header) {
        return header != null && header.startsWith("Bearer ") && tokens.contains(header.substring(7));
    }

    /** The children of the folder named by "'id' in parents" whose type the query lists. */
    private JsonObject listChildren(String q) throws DriveError {
        Matcher parent = PARENT.matcher(q == null ? "" : q);
        if (!parent.find()) {
            throw new DriveError(400, "Invalid query");
        }
        File dir = fileOf(parent.group(1));
        List<String> types = new ArrayList<>();
        Matcher mime = MIME.matcher(q);
        while (mime.find()) {
            types.add(mime.group(1));
        }
        JsonArray items = new JsonArray();
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                if (!child.isHidden() && (types.isEmpty() || types.contains(mimeTypeOf(child)))) {
                    items.add(describe(child));
                }
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("kind", "drive#fileList");
        list.add("items", items);
        return list;
    }

    private JsonObject describe(File file) {
        String id = idOf(file);
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject item = new JsonObject();
        item.addProperty("kind", "drive#file");
        item.addProperty("id", id);
        item.addProperty("title", file.equals(folder) ? "My Drive" : file.getName());
        item.addProperty("mimeType", mimeTypeOf(file));
        item.addProperty("modifiedDate", rfc3339.format(new Date(file.lastModified())));
        item.addProperty("alternateLink", baseUrl + "/file/d/" + id + "/view");
        if (!file.isDirectory()) {
            item.addProperty("fileSize", String.valueOf(file.length()));
            item.addProperty("downloadUrl", baseUrl + "/drive/v2/files/" + id + "?alt=media");
        }
        return item;
    }

    private String idOf(File file) {
        String relative = folder.toURI().relativize(file.toURI()).getPath();
        return relative.isEmpty() ? "root"
                : Base64.getUrlEncoder().withoutPadding().encodeToString(relative.getBytes(StandardCharsets.UTF_8));
    }

    /** The file an id stands for; 404 unless it exists inside the served folder. */
    private File fileOf(String id) throws DriveError {
        try {
            File file = "root".equals(id) ? folder
                    : new File(folder, new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8));
            String base = folder.getCanonicalPath() + File.separator;
            if (file.exists() && (file.equals(folder) || file.getCanonicalPath().startsWith(base))) {
                return file;
            }
        } catch (IllegalArgumentException | IOException e) {
            // falls through to not found
        }
        throw new DriveError(404, "File not found: " + id);
    }

    static String mimeTypeOf(File file) {
        if (file.isDirectory()) {
            return FOLDER_MIME;
        }
        Map<String, String> known = new HashMap<>();
        known.put("txt", "text/plain");
        known.put("pdf", "application/pdf");
        known.put("bmp", "image/bmp");
        known.put("gif", "image/gif");
        known.put("jpg", "image/jpeg");
        known.put("jpeg", "image/jpeg");
        known.put("png", "image/png");
        String name = file.getName();
        String type = known.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US));
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        return type == null ? "application/octet-stream" : type;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (IOException e) {
                        // UTF-8 is always there
                    }
                }
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** An error in the shape Google's JSON APIs send: {"error":{"code","message","errors"}}. */
    private static final class DriveError extends Exception {
        final int status;

        DriveError(int status, String message) {
            super(message);
            this.status = status;
        }

        String toJson() {
            JsonObject error = new JsonObject();
            error.addProperty("code", status);
            error.addProperty("message", getMessage());
            JsonObject reply = new JsonObject();
            reply.add("error", error);
            return reply.toString();
        }
    }
}
