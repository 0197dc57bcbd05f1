package com.vallelio.app.helpers;

import b.aa;
import b.ab;
import b.e;
import b.f;
import b.t;
import b.v;
import b.x;

import java.util.concurrent.TimeUnit;

/**
 * Every request goes through one lazily built shared client. Calls are enqueued and finish in the
 * passed callback; nothing is returned directly.
 */
public class ApiClient {

    private static x client;
    /**
     * Built once and reused for every JSON body.
     */
    private static final v jsonMediaType = v.ip("application/json; charset=utf-8");




    // uses a single OkHttpClient instance for all requests
    public static x getClient() {
        // Built on first use, with BASIC-level logging and three 30-second limits.
        if (client == null) {
            b.b.a_2 logging = new b.b.a_2();
            logging.a(b.b.a_2.a_3.BASIC);
            client = new x()
                    .abo()
                    .b(30, TimeUnit.SECONDS)
                    .d(30, TimeUnit.SECONDS)
                    .c(30, TimeUnit.SECONDS)
                    .a(logging)
                    .abp();
        }
        return client;
    }

    // creates a Get request
    public static aa buildGetRequest(String url, String token) {
        // A null token sends no headers. Otherwise a JSON Content-type and "Authorization: Bearer
        // <token>" are added.
        DebugLog.logDebug("url", "Get: " + url);
        t httpUrl = t.ih(url);
        httpUrl.aaO();
        if(token==null){
            return new aa.a_2()
                    .c(httpUrl)
                    .abA();
        }else{
            return new aa.a_2()
                    .c(httpUrl)
                    .aF("Content-type", "application/json")
                    .aF("Authorization", "Bearer " + token)
                    .abA();
        }
    }

    // creates a Post request with json object
    private static aa buildPostRequest(String url, String paramsJson) {
        // Adds no Authorization header; postAsync uses this only when the token is null.
        DebugLog.logDebug("url", "Post: " + url);
        ab body = ab.a(jsonMediaType, paramsJson);

        return new aa.a_2()
                .is(url).aF("Content-type", "application/json")
                .a(body)
                .abA();
    }

    // creates a Post request with json object and Authorization parameter in Header
    private static aa buildAuthPostRequest(String url, String paramsJson, String token) {
        // A null paramsJson builds the request with no body.
        DebugLog.logDebug("url", "Post: " + url);
        if(paramsJson == null){
            return new aa.a_2()
                    .is(url)
                    .aF("Authorization", "Bearer " + token)
                    .abA();
        }else{

            ab body = ab.a(jsonMediaType, paramsJson);
            return new aa.a_2()
                    .is(url)
                    .aF("Authorization", "Bearer " + token)
                    .a(body)
                    .abA();
        }

    }

    // creates a Delete request with json object and Authorization parameter in Header
    private static aa buildDeleteRequest(String url, String paramsJson, String token) {
        // Follows the same header and null-body rule as buildAuthPostRequest.
        DebugLog.logDebug("url", "Del: " + url+" "+paramsJson);
        if(paramsJson == null){
            return new aa.a_2()
                    .is(url)
                    .aF("Authorization", "Bearer " + token)
                    .abA();
        }else{
            ab body = ab.a(jsonMediaType, paramsJson);
            return new aa.a_2()
                    .is(url)
                    .aF("Authorization", "Bearer " + token)
                    .b(body)
                    .abA();
        }

    }

    // Async GET request
    public static void getAsync(String url,  String token, f callback) {
        e call = getClient().newCall(buildGetRequest(url, token));
        call.enqueue(callback);
    }

    // Async POST request with json object and Authorization parameter in Header
    public static void postAsync(String url, String params, String token, f callback) {

        // The token alone decides between the unauthenticated and the Bearer variant.
        if(token==null){
            e call = getClient().newCall(buildPostRequest(url, params));
            call.enqueue(callback);
        }else{
            e call = getClient().newCall(buildAuthPostRequest(url, params, token));
            call.enqueue(callback);
        }

    }

    // Async DELETE request with json object and Authorization parameter in Header
    public static void deleteAsync(String url, String params, String token, f callback) {
        e call = getClient().newCall(buildDeleteRequest(url, params, token));
        call.enqueue(callback);
    }
}
