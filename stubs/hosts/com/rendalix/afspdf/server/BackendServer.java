/*
 * Stands in for the app's backend server behind ApiConfig.BASE_URL (unnamed.ApiService over
 * Retrofit), for the account jobs. HTTP on 127.0.0.1 at a free port; every answer is the envelope
 * NetRsp {code, msg, data} with code 200 on success, sent with HTTP status 200 (an unknown path gets
 * HTTP 404). The login token travels in the "Authorization" header, raw or as "Bearer <token>".
 * State and rules are in AccountStore.
 */
package com.rendalix.afspdf.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static BackendServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final AccountStore store;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new AccountStore(baseUrl);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server once (fresh state) and returns its base URL, "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running.baseUrl;
    }

    /** Stops the server; its state is gone. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The running server, or null. */
    public static synchronized BackendServer get() {
        return running;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last code "mailed" to this e-mail for the scene (1 register, 3 reset password), or null. */
    public String emailCode(String email, int scene) {
        return store.emailCode(email, scene);
    }

    /** Makes the account a member (category 2) for the given days. Only a test calls this. */
    public void setVip(String email, int days) {
        store.setVip(email, days);
    }

    /** Moves the server clock on, so codes (10 min), tokens (7 days) and memberships run out. */
    public void advanceClock(long seconds) {
        store.advanceClock(seconds);
    }

    /** The version check-update offers from now on. */
    public void setLatestVersion(String version, String title, String note) {
        store.setLatestVersion(version, title, note);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(ex.getRequestMethod()) && path.equals("google-login")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><body><p>Google sign-in is not"
                        + " available on this test server.</p></body></html>");
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                reply(ex, 405, 405, "method not allowed", null);
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject req;
            try {
                JsonElement parsed = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                req = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                req = null;
            }
            if (req == null) {
                reply(ex, 200, AccountStore.BAD_REQUEST, "body must be a JSON object", null);
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            JsonElement data;
            try {
                switch (path) {
                    case "api/v1/captcha/send": data = store.sendCode(req); break;
                    case "api/v1/user/register": data = store.register(req); break;
                    case "api/v1/user/login": data = store.login(req); break;
                    case "api/v1/user/info": data = store.userInfo(auth); break;
                    case "api/v1/user/renewal": data = store.renew(auth); break;
                    case "api/v1/user/find-password/captcha": data = store.resetPassword(req); break;
                    case "api/v1/user/local-config": data = store.localConfig(req, auth); break;
                    case "api/v1/user/assets-consume": data = store.consume(req, auth); break;
                    case "api/v1/auth/google-oauth": data = store.googleOauth(req); break;
                    case "api/v1/user/third-login/get-token": data = store.googleToken(req); break;
                    case "api/operate/check-update": data = store.checkUpdate(req); break;
                    default:
                        reply(ex, 404, 404, "not found", null);
                        return;
                }
            } catch (AccountStore.ApiError e) {
                reply(ex, 200, e.code, e.getMessage(), null);
                return;
            }
            reply(ex, 200, AccountStore.OK, "success", data);
        } catch (RuntimeException e) {
            reply(ex, 500, 500, "server error: " + e, null);
        } finally {
            ex.close();
        }
    }

    private void reply(HttpExchange ex, int status, int code, String msg, JsonElement data) throws IOException {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", code);
        rsp.addProperty("msg", msg);
        if (data != null) {
            rsp.add("data", data);
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(rsp));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
