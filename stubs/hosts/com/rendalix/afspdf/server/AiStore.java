/*
 * Stands in for the cloud-file record and the AI side of the app's backend (ApiConfig.BASE_URL):
 * the upload check (api/v2/cloud/file/upload-check), file analysis, the stored dialogs, the list
 * of files used with AI, and the AI chat stream (a WebSocket at api/v1/AI/chat?file_id=...).
 * No file bytes are kept (object storage is not served here): a file is known by its name, size,
 * MD5 and page count, and answers are made from what is known: a summary from the file's name
 * and pages, a reply that quotes the question. Everything is in memory; users and their AI uses
 * left are AccountStore's. Field names are those of the app's beans (module/ai/bean,
 * module/cloud/bean, module/cloud/upload).
 */
package com.rendalix.afspdf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class AiStore {

    static final int NO_FILE = 600012;
    static final int NEEDS_STORAGE = 600013;
    /** Chat frame type: the user has no AI answers left. */
    static final int AI_LIMIT = 600670;
    /** Chat frame code that ends an answer (any code but 0 does). */
    static final int ANSWER_END = 200;

    private static final int SOURCE_CHAT = 0;
    private static final int SOURCE_SUMMARY = 1;
    private static final int WORDS_PER_CHUNK = 4;

    private static final class CloudFile {
        String fileId, userId, name, hash;
        long size, createdAt, updatedAt, aiAt; // unix seconds; aiAt 0 = never used with AI
        int pages;
    }

    private static final class Entry {
        String questionId, content, answer = "";
        int sourceType;
        long createdAt, updatedAt;
    }

    private final AccountStore accounts;
    private final Map<String, CloudFile> files = new LinkedHashMap<>();   // by file id
    private final Map<String, List<Entry>> dialogs = new HashMap<>();     // by file id
    private int nextFileId = 1;
    private int nextQuestionId = 1;

    AiStore(AccountStore accounts) {
        this.accounts = accounts;
    }

    // ===== endpoints =====

    /**
     * api/v2/cloud/file/upload-check: CheckUploadedFileReq{file_id,file_path,file_name,file_size,file_hash,file_page}
     * -> CheckUploadedFileRsp. A file the user's cloud has (the same MD5, or the same name and size)
     * is answered with no token: nothing needs uploading. Anything else would go to object storage,
     * which this server does not serve.
     */
    synchronized JsonElement uploadCheck(JsonObject req, String authorization) throws AccountStore.ApiError {
        String userId = accounts.userId(authorization);
        String fileId = str(req, "file_id");
        String name = str(req, "file_name");
        String hash = str(req, "file_hash").toLowerCase(Locale.ROOT);
        long size = req.has("file_size") ? req.get("file_size").getAsLong() : 0;
        CloudFile found = null;
        if (!fileId.isEmpty()) {
            CloudFile f = file(userId, fileId);
            found = sameContent(f, name, size, hash) ? f : null;
        } else {
            for (CloudFile f : files.values()) {
                if (f.userId.equals(userId) && sameContent(f, name, size, hash)) {
                    found = f;
                    break;
                }
            }
        }
        if (found == null) {
            throw new AccountStore.ApiError(NEEDS_STORAGE, "uploading to object storage is not available on this server");
        }
        if (found.hash == null && !hash.isEmpty()) {
            found.hash = hash;
        }
        int pages = req.has("file_page") ? req.get("file_page").getAsInt() : 0;
        if (pages > 0) {
            found.pages = pages;
        }
        JsonObject data = new JsonObject();
        data.addProperty("file_id", found.fileId);
        data.addProperty("file_path", found.name);
        data.addProperty("file_name", found.name);
        return data;
    }

    /** api/v2/AI/analysis-file: AnalysisFileReq{file_id,file_password,nickname}; the file must be in the user's cloud. */
    synchronized JsonElement analyze(JsonObject req, String authorization) throws AccountStore.ApiError {
        CloudFile f = file(accounts.userId(authorization), str(req, "file_id"));
        f.aiAt = accounts.now() / 1000;
        f.updatedAt = f.aiAt;
        return null;
    }

    /**
     * api/v1/AI/get-dialog: ChatRecordReq{file_id,question_id,size} as query -> ChatRecordRsp{questions}:
     * the questions after question_id ("0" from the first), oldest first, at most size, each with its answer.
     */
    synchronized JsonElement dialog(JsonObject req, String authorization) throws AccountStore.ApiError {
        CloudFile f = file(accounts.userId(authorization), str(req, "file_id"));
        String after = str(req, "question_id");
        long afterId = after.isEmpty() ? 0 : parseId(after);
        int size = req.has("size") ? req.get("size").getAsInt() : Integer.MAX_VALUE;
        JsonArray questions = new JsonArray();
        for (Entry e : dialogs.getOrDefault(f.fileId, List.of())) {
            if (questions.size() >= size) {
                break;
            }
            if (Long.parseLong(e.questionId) > afterId) {
                questions.add(question(f, e));
            }
        }
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        return data;
    }

    /** api/v1/AI/clear-dialog: ChatRecordReq{file_id}; the file's dialog is emptied. */
    synchronized JsonElement clearDialog(JsonObject req, String authorization) throws AccountStore.ApiError {
        CloudFile f = file(accounts.userId(authorization), str(req, "file_id"));
        dialogs.remove(f.fileId);
        return null;
    }

    /** api/v1/AI/get-file-list: AiGetFileListReq{file_id,size} as query -> CloudFileListRsp of the files used with AI, last used first. */
    synchronized JsonElement fileList(JsonObject req, String authorization) throws AccountStore.ApiError {
        String userId = accounts.userId(authorization);
        int size = req.has("size") ? req.get("size").getAsInt() : Integer.MAX_VALUE;
        List<CloudFile> used = new ArrayList<>();
        for (CloudFile f : files.values()) {
            if (f.userId.equals(userId) && f.aiAt > 0) {
                used.add(f);
            }
        }
        used.sort((a, b) -> Long.compare(b.aiAt, a.aiAt));
        JsonArray list = new JsonArray();
        for (CloudFile f : used.subList(0, Math.min(size, used.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("file_id", f.fileId);
            o.addProperty("file_name", f.name);
            o.addProperty("file_size", f.size);
            o.addProperty("file_page", f.pages);
            o.addProperty("file_hash", f.hash);
            o.addProperty("file_type", extension(f.name));
            o.addProperty("file_path", f.name);
            o.addProperty("parent_id", "");
            o.addProperty("type", 1);
            o.addProperty("created_at", f.createdAt);
            o.addProperty("updated_at", f.aiAt);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("file_list", list);
        data.addProperty("parent_id", "");
        data.addProperty("parent_dir", "");
        data.addProperty("file_total", used.size());
        return data;
    }

    // ===== the chat stream =====

    /**
     * The listener of one chat connection (api/v1/AI/chat?file_id=...), once the token and file
     * are checked. It takes {"text","type"} (type "chat" or "summarize") and answers with frames
     * {"text","type","code","remaining"}: type 0 with code 0 carries a piece of the answer, type 0
     * with code ANSWER_END ends it with the uses left; type AI_LIMIT says none are left.
     */
    synchronized WebSocketListener openChat(String authorization, String fileId) throws AccountStore.ApiError {
        String userId = accounts.userId(authorization);
        file(userId, fileId);
        return new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                answer(socket, authorization, userId, fileId, text);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
            }
        };
    }

    private void answer(WebSocket socket, String authorization, String userId, String fileId, String message) {
        if (!accounts.isSessionOf(authorization, userId)) {
            socket.close(1008, "invalid token");
            return;
        }
        String text, type;
        try {
            JsonObject req = JsonParser.parseString(message).getAsJsonObject();
            text = str(req, "text");
            type = str(req, "type");
        } catch (RuntimeException e) {
            text = "";
            type = "";
        }
        boolean summary = "summarize".equals(type);
        if (!summary && !("chat".equals(type) && !text.isEmpty())) {
            socket.send(frame("a question or \"summarize\" is expected", 0, 400, accounts.aiRemaining(userId)));
            return;
        }
        int left = accounts.takeAiUse(userId);
        if (left < 0) {
            socket.send(frame("you have no AI uses left", AI_LIMIT, AI_LIMIT, 0));
            return;
        }
        Entry entry;
        String reply;
        synchronized (this) {
            CloudFile f = files.get(fileId);
            entry = new Entry();
            entry.questionId = String.valueOf(nextQuestionId++);
            entry.content = text;
            entry.sourceType = summary ? SOURCE_SUMMARY : SOURCE_CHAT;
            entry.createdAt = accounts.now() / 1000;
            entry.updatedAt = entry.createdAt;
            dialogs.computeIfAbsent(fileId, k -> new ArrayList<>()).add(entry);
            f.aiAt = entry.createdAt;
            f.updatedAt = entry.createdAt;
            reply = summary ? summary(f) : reply(f, text);
        }
        for (String chunk : chunks(reply)) {
            socket.send(frame(chunk, 0, 0, left));
        }
        synchronized (this) {
            entry.answer = reply;
            entry.updatedAt = accounts.now() / 1000;
        }
        socket.send(frame("", 0, ANSWER_END, left));
    }

    private static String summary(CloudFile f) {
        return "Summary of \"" + f.name + "\": a document of " + f.pages + (f.pages == 1 ? " page" : " pages")
                + " (" + f.size + " bytes); this server keeps no text of it to say more.";
    }

    private static String reply(CloudFile f, String question) {
        return "You asked: \"" + question + "\". The file \"" + f.name + "\" has " + f.pages
                + (f.pages == 1 ? " page" : " pages") + "; this server keeps no text of it to answer from.";
    }

    /** The answer in pieces of a few words, each piece keeping its trailing space. */
    private static List<String> chunks(String answer) {
        List<String> out = new ArrayList<>();
        String[] words = answer.split("(?<= )");
        StringBuilder piece = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            piece.append(words[i]);
            if ((i + 1) % WORDS_PER_CHUNK == 0 || i == words.length - 1) {
                out.add(piece.toString());
                piece.setLength(0);
            }
        }
        return out;
    }

    private static String frame(String text, int type, long code, int remaining) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("type", type);
        o.addProperty("code", code);
        o.addProperty("remaining", remaining);
        return o.toString();
    }

    // ===== calls a test makes =====

    /** Puts a file into the user's cloud (as if uploaded before); returns its file id. */
    synchronized String addCloudFile(String userId, String name, long size, int pages) {
        CloudFile f = new CloudFile();
        f.fileId = "cf" + nextFileId++;
        f.userId = userId;
        f.name = name;
        f.size = size;
        f.pages = pages;
        f.createdAt = accounts.now() / 1000;
        f.updatedAt = f.createdAt;
        files.put(f.fileId, f);
        return f.fileId;
    }

    // ===== helpers =====

    /** The user's cloud file with this id; another user's or an unknown id is not found. */
    private CloudFile file(String userId, String fileId) throws AccountStore.ApiError {
        CloudFile f = files.get(fileId);
        if (f == null || !f.userId.equals(userId)) {
            throw new AccountStore.ApiError(NO_FILE, "file not found");
        }
        return f;
    }

    private static boolean sameContent(CloudFile f, String name, long size, String hash) {
        if (f.hash != null && !hash.isEmpty()) {
            return f.hash.equals(hash);
        }
        return f.name.equals(name) && f.size == size;
    }

    private static JsonObject question(CloudFile f, Entry e) {
        JsonObject answer = new JsonObject();
        answer.addProperty("content", e.answer);
        answer.addProperty("files_id", f.fileId);
        answer.addProperty("question_id", e.questionId);
        answer.addProperty("source_type", e.sourceType);
        answer.addProperty("updated_at", e.updatedAt);
        JsonObject q = new JsonObject();
        q.addProperty("question_id", e.questionId);
        q.addProperty("files_id", f.fileId);
        q.addProperty("content", e.content);
        q.addProperty("source_type", e.sourceType);
        q.addProperty("created_at", e.createdAt);
        q.addProperty("updated_at", e.updatedAt);
        q.add("answers", answer);
        return q;
    }

    private static long parseId(String id) throws AccountStore.ApiError {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw new AccountStore.ApiError(AccountStore.BAD_REQUEST, "question_id must be a number");
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
