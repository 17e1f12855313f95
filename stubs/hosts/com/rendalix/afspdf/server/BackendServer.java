/*
 * Stands in for the app's backend server behind ApiConfig.BASE_URL (unnamed.ApiService over
 * Retrofit, and unnamed.AiChatClient's WebSocket), for the account, cloud-file and AI jobs. HTTP on
 * 127.0.0.1 at a free port, served by okhttp's MockWebServer so that api/v1/AI/chat can upgrade to
 * a WebSocket on the same port; every other answer is the envelope NetRsp {code, msg, data} with
 * code 200 on success, sent with HTTP status 200 (an unknown path gets HTTP 404). The login token
 * travels in the "Authorization" header, raw or as "Bearer <token>". State and rules are in
 * AccountStore and AiStore.
 */
package com.rendalix.afspdf.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class BackendServer {

    private static BackendServer running;
    // MockWebServer logs every request at INFO; held so the level stays set
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final MockWebServer http = new MockWebServer();
    private final String baseUrl;
    private final AccountStore store;
    private final AiStore ai;
    private final TaskStore tasks;
    private final ObjectStore objects;
    private final CloudStore cloud;
    private final AtomicInteger seeded = new AtomicInteger();

    private BackendServer() throws IOException {
        LOG.setLevel(Level.WARNING);
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        http.start(InetAddress.getLoopbackAddress(), 0);
        baseUrl = "http://127.0.0.1:" + http.getPort() + "/";
        store = new AccountStore(baseUrl);
        objects = new ObjectStore(baseUrl);
        cloud = new CloudStore(store, objects, baseUrl);
        store.cloudUsed = cloud::used;
        ai = new AiStore(store, cloud, objects);
        tasks = new TaskStore(store, cloud, objects);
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
            try {
                running.http.shutdown();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } finally {
                running = null;
            }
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

    /** Puts a file into the user's cloud, as if uploaded before (no bytes are kept); returns its file id. */
    public String addCloudFile(String email, String fileName, long fileSize, int pages) {
        String fileId = "seeded" + seeded.incrementAndGet();
        cloud.addFile(store.userIdOf(email), fileId, fileName, fileSize, null, pages);
        return fileId;
    }

    /** A finished conversion's result in the object store, by the task's oss_file_path, or null. */
    public byte[] convertedFile(String ossFilePath) {
        return objects.get(ossFilePath);
    }

    /** Sets the conversions (remaining_file_convert_num) the account has left. */
    public void setConvertsLeft(String email, int remaining) {
        store.setConvertsLeft(email, remaining);
    }

    /** Sets the AI answers (remaining_times) the account has left. */
    public void setAiTimes(String email, int remaining) {
        store.setAiTimes(email, remaining);
    }

    private MockResponse handle(RecordedRequest request) {
        try {
            HttpUrl url = request.getRequestUrl();
            String path = url.encodedPath().replaceFirst("^/+", "");
            String auth = request.getHeader("Authorization");
            String objectPath = String.join("/", url.pathSegments());
            if (ObjectStore.serves(objectPath)) {
                return objects.handle(request, objectPath);
            }
            if ("GET".equals(request.getMethod())) {
                JsonObject query = new JsonObject();
                for (String name : url.queryParameterNames()) {
                    query.addProperty(name, url.queryParameter(name));
                }
                try {
                    switch (path) {
                        case "google-login":
                            // Only a fixed HTML page comes back here, with no Google sign-in flow
                            // behind it; the page's own text says sign-in is not available on this
                            // test server, so a client that opens this path can load it but cannot
                            // sign in through it.
                            return send(200, "text/html; charset=utf-8", "<html><body><p>Google sign-in is not"
                                    + " available on this test server.</p></body></html>");
                        case "api/v1/AI/chat":
                            return new MockResponse().withWebSocketUpgrade(ai.openChat(auth, url.queryParameter("file_id")));
                        case "api/v1/AI/get-dialog": return reply(200, AccountStore.OK, "success", ai.dialog(query, auth));
                        case "api/v1/AI/get-file-list": return reply(200, AccountStore.OK, "success", ai.fileList(query, auth));
                        case "api/v1/task/list": return reply(200, AccountStore.OK, "success", tasks.list(query, auth));
                        default:
                            if (CloudStore.serves(path)) {
                                return reply(200, AccountStore.OK, "success", cloud.get(path, query, auth));
                            }
                            return reply(405, 405, "method not allowed", null);
                    }
                } catch (AccountStore.ApiError e) {
                    // a refused chat upgrade is an HTTP failure, so the client's WebSocket fails
                    return reply(path.equals("api/v1/AI/chat") ? (e.code == AccountStore.UNAUTHORIZED ? 401 : 404) : 200,
                            e.code, e.getMessage(), null);
                }
            }
            if (!"POST".equals(request.getMethod())) {
                return reply(405, 405, "method not allowed", null);
            }
            String text = request.getBody().readUtf8();
            JsonObject req;
            try {
                JsonElement parsed = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                req = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                req = null;
            }
            if (req == null) {
                return reply(200, AccountStore.BAD_REQUEST, "body must be a JSON object", null);
            }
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
                    case "api/v2/AI/analysis-file": data = ai.analyze(req, auth); break;
                    case "api/v1/AI/clear-dialog": data = ai.clearDialog(req, auth); break;
                    case "api/v1/converter/pdf-transform": data = tasks.convert(req, auth); break;
                    default:
                        if (CloudStore.serves(path)) {
                            data = cloud.post(path, req, auth);
                            break;
                        }
                        return reply(404, 404, "not found", null);
                }
            } catch (AccountStore.ApiError e) {
                return reply(200, e.code, e.getMessage(), null);
            }
            return reply(200, AccountStore.OK, "success", data);
        } catch (RuntimeException e) {
            return reply(500, 500, "server error: " + e, null);
        }
    }

    private MockResponse reply(int status, int code, String msg, JsonElement data) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", code);
        rsp.addProperty("msg", msg);
        if (data != null) {
            rsp.add("data", data);
        }
        return send(status, "application/json; charset=utf-8", gson.toJson(rsp));
    }

    private static MockResponse send(int status, String type, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", type).setBody(body);
    }
}
