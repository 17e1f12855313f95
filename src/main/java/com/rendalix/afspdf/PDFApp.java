/*
 * Keeps the one Application object in a static field for the four static getters, and at start
 * sets up the app-wide helpers: the activity tracker, the API client over an OkHttp client,
 * analytics and DialogX. Every request sent through that client passes first through the token
 * interceptor and then through ResponseBodyInterceptor, in the order they are added. Before
 * onCreate runs, the getters return null and getAppContext/getContext throw a
 * NullPointerException.
 */
package com.rendalix.afspdf;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.kongzue.dialogx.DialogX;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import unnamed.Analytics;
import unnamed.ApiClient;
import unnamed.ApiConfig;
import unnamed.ApiService;
import unnamed.AppActivityManager;
import unnamed.LoginSession;
import unnamed.ResponseBodyInterceptor;

/** The Application: it keeps itself for getInstance() and joins the app to its backend. */
public class PDFApp extends Application {

    /**
     * Set once in onCreate, and the process has only one Application, so later calls read the same
     * object.
     */
    private static PDFApp instance;

    public static PDFApp getInstance() {
        return instance;
    }

    public static PDFApp getApp() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so anything they run that calls getInstance()
        // already finds it set.
        instance = this;
        AppActivityManager.getInstance().init(this);
        // The client is built once here, but its interceptor reads LoginSession on every request
        // rather than once at start.
        ApiClient.init(createHttpClient(), ApiConfig.BASE_URL, ApiService.class);
        Analytics.init(this);
        DialogX.init(this);
    }

    /** Requests carry the session's token unless a call sets its own Authorization header. */
    private static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read per request, so a login or logout changes the header of the next call
                    // without rebuilding the client.
                    String token = LoginSession.getInstance().getToken();
                    // Example: a call that sets its own Authorization header keeps it. With no
                    // header and a null or empty token (TextUtils.isEmpty is true for both), the
                    // request goes out unchanged.
                    if (request.header("Authorization") == null && !TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .addInterceptor(new ResponseBodyInterceptor())
                .build();
    }
}
