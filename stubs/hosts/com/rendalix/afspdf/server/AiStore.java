/*
 * Stands in for the AI side of the app's backend (ApiConfig.BASE_URL): file analysis, the stored
 * dialogs, the list of files used with AI, and the AI chat stream (a WebSocket at
 * api/v1/AI/chat?file_id=...). The files are the user's cloud files (CloudStore), whose bytes the
 * app uploaded into the object store; analysis reads their text with Apache PDFBox. Answers are
 * drawn from that text, not made by a language model: the summary is the file's own sentences
 * that carry its most frequent words, an answer the sentences that share the most words with the
 * question. Everything is in memory; users and their AI uses left are AccountStore's. Field names
 * are those of the app's beans (module/ai/bean, module/cloud/bean).
 */
package com.rendalix.afspdf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToDoubleFunction;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

final class AiStore {

    static final int NO_FILE = 600012;
    /** Chat frame type: the user has no AI answers left. */
    static final int AI_LIMIT = 600670;
    /** Chat frame code that ends an answer (any code but 0 does). */
    static final int ANSWER_END = 200;

    private static final int SOURCE_CHAT = 0;
    private static final int SOURCE_SUMMARY = 1;
    private static final int WORDS_PER_CHUNK = 4;
    /** Sentences a summary or an answer takes at most. */
    private static final int SENTENCES = 3;
    /** Words that carry no meaning of their own, left out when sentences are matched. */
    private static final Set<String> STOP_WORDS = Set.of("the", "and", "for", "are", "but", "not", "you", "all",
            "any", "can", "had", "her", "was", "one", "our", "out", "has", "his", "how", "its", "may", "who", "did",
            "does", "this", "that", "with", "from", "they", "what", "when", "where", "which", "will", "there",
            "their", "about", "have", "into", "than", "then", "them", "these", "those", "some", "such", "also",
            "been", "were", "your", "more", "most", "other", "only", "over", "very", "just", "like", "each", "why",
            "tell", "file", "document");

    /** What the AI knows of a cloud file: when it was last used with AI and its text. */
    private static final class AiFile {
        long aiAt; // unix seconds
        List<String> sentences = List.of();
    }

    private static final class Entry {
        String questionId, content, answer = "";
        int sourceType;
        long createdAt, updatedAt;
    }

    private final AccountStore accounts;
    private final CloudStore cloud;
    private final ObjectStore objects;
    private final Map<String, AiFile> files = new HashMap<>();            // by file id
    private final Map<String, List<Entry>> dialogs = new HashMap<>();     // by file id
    private int nextQuestionId = 1;

    AiStore(AccountStore accounts, CloudStore cloud, ObjectStore objects) {
        this.accounts = accounts;
        this.cloud = cloud;
        this.objects = objects;
    }

    // ===== endpoints =====

    /**
     * api/v2/AI/analysis-file: AnalysisFileReq{file_id,file_password,nickname}; the file must be in
     * the user's cloud, its bytes in the object store and readable with the password.
     */
    synchronized JsonElement analyze(JsonObject req, String authorization) throws AccountStore.ApiError {
        CloudStore.Node f = file(accounts.userId(authorization), str(req, "file_id"));
        byte[] content = objects.get(f.key);
        if (content == null) {
            throw new AccountStore.ApiError(NO_FILE, "the file is not in the object storage");
        }
        AiFile ai = files.computeIfAbsent(f.fileId, k -> new AiFile());
        try (PDDocument doc = PDDocument.load(content, str(req, "file_password"))) {
            ai.sentences = sentences(new PDFTextStripper().getText(doc));
        } catch (IOException e) {
            throw new AccountStore.ApiError(AccountStore.BAD_REQUEST, "the file cannot be read: " + e.getMessage());
        }
        ai.aiAt = accounts.now() / 1000;
        return null;
    }

    /**
     * api/v1/AI/get-dialog: ChatRecordReq{file_id,question_id,size} as query -> ChatRecordRsp{questions}:
     * the questions after question_id ("0" from the first), oldest first, at most size, each with its answer.
     */
    synchronized JsonElement dialog(JsonObject req, String authorization) throws AccountStore.ApiError {
        CloudStore.Node f = file(accounts.userId(authorization), str(req, "file_id"));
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
        CloudStore.Node f = file(accounts.userId(authorization), str(req, "file_id"));
        dialogs.remove(f.fileId);
        return null;
    }

    /** api/v1/AI/get-file-list: AiGetFileListReq{file_id,size} as query -> CloudFileListRsp of the files used with AI, last used first. */
    synchronized JsonElement fileList(JsonObject req, String authorization) throws AccountStore.ApiError {
        String userId = accounts.userId(authorization);
        int size = req.has("size") ? req.get("size").getAsInt() : Integer.MAX_VALUE;
        List<CloudStore.Node> used = new ArrayList<>();
        for (String fileId : files.keySet()) {
            CloudStore.Node f = cloud.file(userId, fileId);
            if (f != null) {
                used.add(f);
            }
        }
        used.sort((a, b) -> Long.compare(files.get(b.fileId).aiAt, files.get(a.fileId).aiAt));
        JsonArray list = new JsonArray();
        for (CloudStore.Node f : used.subList(0, Math.min(size, used.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("file_id", f.fileId);
            o.addProperty("file_name", f.name);
            o.addProperty("file_size", f.size);
            o.addProperty("file_page", f.pages);
            o.addProperty("file_hash", f.hash);
            o.addProperty("file_type", extension(f.name));
            o.addProperty("file_path", f.path());
            o.addProperty("oss_full_path", f.key);
            o.addProperty("parent_id", "");
            o.addProperty("type", 1);
            o.addProperty("created_at", f.createdAt);
            o.addProperty("updated_at", files.get(f.fileId).aiAt);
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
            AiFile f = files.computeIfAbsent(fileId, k -> new AiFile());
            entry = new Entry();
            entry.questionId = String.valueOf(nextQuestionId++);
            entry.content = text;
            entry.sourceType = summary ? SOURCE_SUMMARY : SOURCE_CHAT;
            entry.createdAt = accounts.now() / 1000;
            entry.updatedAt = entry.createdAt;
            dialogs.computeIfAbsent(fileId, k -> new ArrayList<>()).add(entry);
            f.aiAt = entry.createdAt;
            reply = summary ? summary(f.sentences) : reply(f.sentences, text);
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

    /** The file's sentences that carry its most frequent words, in the file's order. */
    private static String summary(List<String> sentences) {
        if (sentences.isEmpty()) {
            return "This file has no text to summarise.";
        }
        Map<String, Integer> counts = new HashMap<>();
        for (String sentence : sentences) {
            for (String word : words(sentence)) {
                counts.merge(word, 1, Integer::sum);
            }
        }
        return best(sentences, false, sentence -> {
            Set<String> words = words(sentence);
            double sum = 0;
            for (String word : words) {
                sum += counts.get(word);
            }
            return words.isEmpty() ? 0 : sum / Math.sqrt(words.size());
        });
    }

    /** The file's sentences that share the most words with the question, in the file's order. */
    private static String reply(List<String> sentences, String question) {
        Set<String> asked = words(question);
        String found = best(sentences, true, sentence -> {
            Set<String> shared = words(sentence);
            shared.retainAll(asked);
            return shared.size();
        });
        return found.isEmpty() ? "Nothing in this file matches \"" + question + "\"." : found;
    }

    /**
     * Up to SENTENCES sentences of the highest scores above 0 (with onlyTop, of the highest score
     * alone), joined in the order they stand.
     */
    private static String best(List<String> sentences, boolean onlyTop, ToDoubleFunction<String> score) {
        List<Integer> order = new ArrayList<>();
        double[] scores = new double[sentences.size()];
        for (int i = 0; i < sentences.size(); i++) {
            scores[i] = score.applyAsDouble(sentences.get(i));
            if (scores[i] > 0) {
                order.add(i);
            }
        }
        order.sort((a, b) -> Double.compare(scores[b], scores[a]));
        if (onlyTop) {
            order.removeIf(i -> scores[i] < scores[order.get(0)]);
        }
        List<Integer> picked = new ArrayList<>(order.subList(0, Math.min(SENTENCES, order.size())));
        picked.sort(null);
        StringBuilder out = new StringBuilder();
        for (int i : picked) {
            out.append(out.length() == 0 ? "" : " ").append(sentences.get(i));
        }
        return out.toString();
    }

    /** The text's sentences, each on one line. */
    private static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        for (String sentence : text.replaceAll("\\s+", " ").split("(?<=[.!?])\\s+")) {
            if (!sentence.isBlank()) {
                out.add(sentence.trim());
            }
        }
        return out;
    }

    /** The meaningful words of a text, lower case: three letters or more, no stop words. */
    private static Set<String> words(String text) {
        Set<String> words = new HashSet<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() >= 3 && !STOP_WORDS.contains(word)) {
                words.add(word);
            }
        }
        return words;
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

    // ===== helpers =====

    /** The user's cloud file with this id; another user's or an unknown id is not found. */
    private CloudStore.Node file(String userId, String fileId) throws AccountStore.ApiError {
        CloudStore.Node f = cloud.file(userId, fileId);
        if (f == null) {
            throw new AccountStore.ApiError(NO_FILE, "file not found");
        }
        return f;
    }

    private static JsonObject question(CloudStore.Node f, Entry e) {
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
