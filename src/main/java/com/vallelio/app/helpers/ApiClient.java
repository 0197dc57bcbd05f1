/*
 * Builds OkHttp requests and sends them asynchronously through one shared client that is created
 * on first use. The public getAsync, postAsync and deleteAsync methods each pick a private
 * builder, pass the Request to getClient().newCall and enqueue it. Results therefore arrive only
 * through the supplied Callback, on OkHttp's dispatcher thread rather than the caller's thread. A
 * token, when given, is sent as a Bearer Authorization header, and postAsync uses whether the
 * token is null to choose between the plain and the authorized POST builder.
 */
package com.vallelio.app.helpers;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * Created on the first getClient call and reused afterwards, so all requests share one
     * connection pool, the timeouts and the logging interceptor.
     */
    private static OkHttpClient client;
    /**
     * Media type for every JSON body built here; the body text is encoded as UTF-8.
     */
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");




    // uses a single OkHttpClient instance for all requests
    public static OkHttpClient getClient() {
        if (client == null) {
            okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
            // BASIC level logs only the request and response lines, not headers or bodies.
            logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
            // Connect, write and read each give up after 30 seconds, and the timeout reaches the
            // caller as onFailure with an IOException.
            client = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
        }
        return client;
    }

    // creates a Get request
    public static Request buildGetRequest(String url, String token) {
        DebugLog.logDebug("url", "Get: " + url);
        HttpUrl httpUrl = HttpUrl.parse(url);
        // Without a token the request carries no extra headers; with one it sends a JSON content
        // type and the token as a Bearer credential.
        if(token==null){
            return new Request.Builder()
                    .url(httpUrl)
                    .build();
        }else{
            return new Request.Builder()
                    .url(httpUrl)
                    .addHeader("Content-type", "application/json")
                    .addHeader("Authorization", "Bearer " + token)
                    .build();
        }
    }

    // creates a Post request with json object
    private static Request buildPostRequest(String url, String paramsJson) {
        DebugLog.logDebug("url", "Post: " + url);
        RequestBody body = RequestBody.create(jsonMediaType, paramsJson);

        return new Request.Builder()
                .url(url).addHeader("Content-type", "application/json")
                .post(body)
                .build();
    }

    // creates a Post request with json object and Authorization parameter in Header
    private static Request buildAuthPostRequest(String url, String paramsJson, String token) {
        // A null paramsJson builds the request with an empty body.
        DebugLog.logDebug("url", "Post: " + url);
        if(paramsJson == null){
            return new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .post(RequestBody.create(null, new byte[0]))
                    .build();
        }else{

            RequestBody body = RequestBody.create(jsonMediaType, paramsJson);
            return new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .post(body)
                    .build();
        }

    }

    // creates a Delete request with json object and Authorization parameter in Header
    private static Request buildDeleteRequest(String url, String paramsJson, String token) {
        // Unlike the POST builders, this logs the JSON body along with the URL.
        DebugLog.logDebug("url", "Del: " + url+" "+paramsJson);
        // With no JSON the DELETE is sent without a body.
        if(paramsJson == null){
            return new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .delete()
                    .build();
        }else{
            RequestBody body = RequestBody.create(jsonMediaType, paramsJson);
            return new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .delete(body)
                    .build();
        }

    }

    // Async GET request
    public static Call getAsync(String url,  String token, Callback callback) {
        // The returned Call lets the caller cancel the request; the POST and DELETE helpers return
        // nothing.
        Call call = getClient().newCall(buildGetRequest(url, token));
        call.enqueue(callback);
        return call;
    }

    // Async POST request with json object and Authorization parameter in Header
    public static void postAsync(String url, String params, String token, Callback callback) {

        // A null token selects the unauthenticated builder, which adds no Authorization header.
        if(token==null){
            Call call = getClient().newCall(buildPostRequest(url, params));
            call.enqueue(callback);
        }else{
            Call call = getClient().newCall(buildAuthPostRequest(url, params, token));
            call.enqueue(callback);
        }

    }

    // Async DELETE request with json object and Authorization parameter in Header
    public static void deleteAsync(String url, String params, String token, Callback callback) {
        // Unlike postAsync there is no unauthenticated branch: the Authorization header is always
        // added.
        Call call = getClient().newCall(buildDeleteRequest(url, params, token));
        call.enqueue(callback);
    }
}
