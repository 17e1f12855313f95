/*
 * Stands in for the object storage (Aliyun OSS) the app uploads to and downloads from through the
 * real OSS SDK (unnamed.OssFileTransfer). It is served on the backend stand-in's own loopback
 * port: the STS credentials the backend hands out (upload-check, get-token) name that port as the
 * endpoint, so the SDK sends path-style PUT /<bucket>/<key> and GET /<bucket>/<key>, which this
 * keeps and serves as real bytes, in memory. Signatures are not checked; a PUT answers with an
 * ETag (the MD5 of the bytes) as OSS does, an unknown object with OSS's NoSuchKey error.
 */
package com.rendalix.afspdf.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class ObjectStore {

    static final String BUCKET = "afs-cloud";

    private final String endpoint;
    private final Map<String, byte[]> objects = new HashMap<>(); // by object key

    /** @param baseUrl the backend stand-in's "http://127.0.0.1:PORT/" */
    ObjectStore(String baseUrl) {
        this.endpoint = baseUrl.replaceFirst("/+$", "");
    }

    /** Whether the request path (without its leading "/") is an object of the bucket. */
    static boolean serves(String path) {
        return path.startsWith(BUCKET + "/");
    }

    /**
     * The STS answer {token, key} of the backend for an object key: token is the credentials'
     * JSON (OSSStsTokenBean's fields), Base64 encoded, as VipChecker.toTokenBean reads it.
     */
    JsonObject credentials(String key) {
        JsonObject sts = new JsonObject();
        sts.addProperty("access_key_id", "STS.local");
        sts.addProperty("access_key_secret", "local-secret");
        sts.addProperty("security_token", "local-token");
        sts.addProperty("region", "local");
        sts.addProperty("bucket", BUCKET);
        sts.addProperty("endpoint", endpoint);
        sts.addProperty("token", "local-token");
        JsonObject rsp = new JsonObject();
        rsp.addProperty("token", Base64.getEncoder().encodeToString(sts.toString().getBytes(StandardCharsets.UTF_8)));
        rsp.addProperty("key", key);
        return rsp;
    }

    synchronized void put(String key, byte[] content) {
        objects.put(key, content);
    }

    /** The object's bytes, or null. */
    synchronized byte[] get(String key) {
        return objects.get(key);
    }

    synchronized void delete(String key) {
        objects.remove(key);
    }

    /** PUT and GET of /<bucket>/<key>; path is the request's decoded path without its leading "/". */
    MockResponse handle(RecordedRequest request, String path) {
        String key = path.substring(BUCKET.length() + 1);
        switch (request.getMethod()) {
            case "PUT": {
                byte[] content = request.getBody().readByteArray();
                put(key, content);
                return new MockResponse().setResponseCode(200).setHeader("ETag", "\"" + md5(content) + "\"")
                        .setHeader("x-oss-request-id", "local");
            }
            // A Range header is ignored here: the whole object always comes back with status 200,
            // unlike OSS, which answers a valid range with 206 and only the bytes asked for.
            case "GET":
            case "HEAD": {
                byte[] content = get(key);
                if (content == null) {
                    return error(404, "NoSuchKey", "The specified key does not exist.");
                }
                MockResponse rsp = new MockResponse().setResponseCode(200)
                        .setHeader("Content-Type", "application/octet-stream")
                        .setHeader("ETag", "\"" + md5(content) + "\"").setHeader("x-oss-request-id", "local");
                return "HEAD".equals(request.getMethod()) ? rsp.setHeader("Content-Length", content.length)
                        : rsp.setBody(new Buffer().write(content));
            }
            // An HTTP DELETE of an object ends here with 405 MethodNotAllowed, unlike OSS, where
            // DeleteObject is that DELETE request and answers 204; in this stub an object leaves
            // the map only through a direct call to delete().
            default:
                return error(405, "MethodNotAllowed", "The specified method is not allowed.");
        }
    }

    private static MockResponse error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>local</RequestId><HostId>127.0.0.1</HostId></Error>";
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/xml")
                .setHeader("x-oss-request-id", "local").setBody(xml);
    }

    static String md5(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
