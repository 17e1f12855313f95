/*
 * Stands in for the cloud drive of the app's backend (ApiConfig.BASE_URL): each user's folders and
 * files, the recent-file list, reading positions and share links, with the file bytes in the
 * object store (ObjectStore). A new file is checked in (api/v2/cloud/file/upload-check: a key and
 * STS credentials), put into the object store by the app, then recorded (api/v1/cloud/file/upload);
 * downloads take credentials from api/v2/cloud/file/token/get-token. Paths are as the app's beans
 * have them: a folder's file_dir is "" at the top or "a/b/" below, a folder's file_path ends in
 * "/", a file's oss_full_path is its object key. The space used (the sum of the files' sizes)
 * counts against the plan's space (AccountStore, the user info's total_flow/use_flow). Everything
 * is in memory. Field names are those of the app's beans (module/cloud/bean, module/share/bean).
 */
package com.rendalix.afspdf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CloudStore {

    static final int NO_FILE = 600012;
    static final int NO_SPACE = 600014;
    static final int NAME_IN_USE = 600015;
    static final int NOT_SHARED = 600016;

    static final int TYPE_FILE = 1;
    static final int TYPE_FOLDER = 2;

    /** A file or folder of a user's cloud. */
    static final class Node {
        String fileId, userId, name, dir, hash = "", key, readMode = "";
        int id, type, pages, currentPage;
        float zoom;
        long size, createdAt, updatedAt, recentAt; // unix seconds; recentAt 0 = not in the recent list
        boolean uploaded;                          // a file is listed once its upload is recorded
        Share share;

        String path() {
            return type == TYPE_FOLDER ? dir + name + "/" : dir + name;
        }
    }

    private static final class Share {
        String linkId, code = "";
        long startTime, deadline;
        JsonArray permissions = new JsonArray();
    }

    private final AccountStore accounts;
    private final ObjectStore objects;
    private final String baseUrl;
    private final Map<String, Node> nodes = new LinkedHashMap<>(); // by file id
    // space used by user id, read by AccountStore without this store's lock
    private final Map<String, Long> usedSpace = new ConcurrentHashMap<>();
    private int nextId = 1;

    CloudStore(AccountStore accounts, ObjectStore objects, String baseUrl) {
        this.accounts = accounts;
        this.objects = objects;
        this.baseUrl = baseUrl;
    }

    /** Whether the path is one of the cloud endpoints. */
    static boolean serves(String path) {
        return path.startsWith("api/v1/cloud/") || path.startsWith("api/v2/cloud/");
    }

    /** The GET endpoints; query holds the query parameters. */
    synchronized JsonElement get(String path, JsonObject query, String auth) throws AccountStore.ApiError {
        String userId = accounts.userId(auth);
        switch (path) {
            case "api/v2/cloud/file/token/get-token": return objects.credentials("");
            case "api/v1/cloud/folder/directory/get-directory-children": return children(userId, query);
            case "api/v1/cloud/recent/files": return recent(userId, query);
            case "api/v1/cloud/file/share/config": return shareConfig(shared(userId, str(query, "file_id")));
            case "api/v1/cloud/file/share/link": return link(shared(userId, str(query, "file_id")));
            default: throw new AccountStore.ApiError(404, "not found");
        }
    }

    /** The POST endpoints; req is the JSON body. */
    synchronized JsonElement post(String path, JsonObject req, String auth) throws AccountStore.ApiError {
        String userId = accounts.userId(auth);
        try {
            return change(userId, path, req);
        } finally {
            usedSpace.put(userId, sizes(userId));
        }
    }

    private JsonElement change(String userId, String path, JsonObject req) throws AccountStore.ApiError {
        switch (path) {
            case "api/v2/cloud/file/upload-check": return uploadCheck(userId, req);
            case "api/v1/cloud/file/upload": return uploaded(userId, req);
            case "api/v1/cloud/folder/create": return createFolder(userId, str(req, "dir"), str(req, "folder_name"));
            case "api/v1/cloud/folder/rename": return rename(node(userId, str(req, "file_id"), TYPE_FOLDER), str(req, "new_name"));
            case "api/v1/cloud/file/rename": return rename(node(userId, str(req, "file_id"), TYPE_FILE), str(req, "new_name"));
            case "api/v1/cloud/folder/del-folder": return delete(userId, req, TYPE_FOLDER);
            case "api/v1/cloud/file/del-files": return delete(userId, req, TYPE_FILE);
            case "api/v1/cloud/recent/del-files":
                for (String id : ids(req)) {
                    node(userId, id, TYPE_FILE).recentAt = 0;
                }
                return null;
            case "api/v1/cloud/file/revise-parameter":
                node(userId, str(req, "file_id"), TYPE_FILE).pages = num(req, "file_page");
                return null;
            case "api/v1/cloud/file/upload-progress": {
                Node f = node(userId, str(req, "file_id"), TYPE_FILE);
                f.currentPage = num(req, "current_page");
                f.zoom = req.has("zoom_scale") ? req.get("zoom_scale").getAsFloat() : 0;
                f.readMode = str(req, "read_mode");
                f.recentAt = now();
                return null;
            }
            case "api/v1/cloud/file/create/share": return createShare(node(userId, str(req, "file_id"), TYPE_FILE), req);
            case "api/v1/cloud/file/edit/share": {
                Node f = shared(userId, str(req, "file_id"));
                configure(f.share, req);
                return shareConfig(f);
            }
            case "api/v1/cloud/file/cancel/share":
                for (String id : ids(req)) {
                    node(userId, id, TYPE_FILE).share = null;
                }
                return null;
            default: throw new AccountStore.ApiError(404, "not found");
        }
    }

    // ===== upload =====

    /**
     * CheckUploadedFileReq{file_id,file_path (the folder),file_name,file_size,file_hash,file_page}
     * -> CheckUploadedFileRsp. The same file (MD5, or name and size when the stored one has no MD5)
     * already in that folder needs no upload: it is answered without token. Else a key and STS
     * credentials for it, when the user's space holds it.
     */
    private JsonElement uploadCheck(String userId, JsonObject req) throws AccountStore.ApiError {
        String dir = folderPath(userId, str(req, "file_path"));
        String name = str(req, "file_name");
        String hash = str(req, "file_hash").toLowerCase(Locale.ROOT);
        long size = req.has("file_size") ? req.get("file_size").getAsLong() : 0;
        if (name.isEmpty() || name.contains("/")) {
            throw new AccountStore.ApiError(AccountStore.BAD_REQUEST, "file_name is required");
        }
        String replaced = str(req, "file_id");
        Node f = replaced.isEmpty() ? null : node(userId, replaced, TYPE_FILE);
        for (Node n : nodes.values()) {
            if (f == null && n.uploaded && n.userId.equals(userId) && n.type == TYPE_FILE && n.dir.equals(dir)
                    && (n.hash.isEmpty() || hash.isEmpty() ? n.name.equals(name) && n.size == size : n.hash.equals(hash))) {
                f = n;
            }
        }
        JsonObject data = new JsonObject();
        if (f != null && f.uploaded && (f.hash.isEmpty() || f.hash.equals(hash)) && f.size == size) {
            f.hash = hash.isEmpty() ? f.hash : hash;
            f.pages = num(req, "file_page") > 0 ? num(req, "file_page") : f.pages;
            f.recentAt = now();
            data.addProperty("file_id", f.fileId);
            data.addProperty("file_path", f.key);
            data.addProperty("file_name", f.name);
            return data;
        }
        if (sizes(userId) - (f == null ? 0 : f.size) + size > accounts.cloudSpace(userId)) {
            throw new AccountStore.ApiError(NO_SPACE, "not enough cloud space for this file");
        }
        if (f == null) {
            f = add(userId, TYPE_FILE, uniqueName(userId, dir, name), dir);
            f.key = "cloud/" + userId + "/" + f.fileId + "/" + f.name;
        }
        f.hash = hash;
        f.pages = num(req, "file_page");
        JsonObject sts = objects.credentials(f.key);
        data.addProperty("file_id", f.fileId);
        data.addProperty("file_path", f.key);
        data.addProperty("file_name", f.name);
        data.add("token", sts.get("token"));
        data.add("key", sts.get("key"));
        return data;
    }

    /** SubmitUploadedResultReq{file_id,success (1 done, 2 failed)}: a done upload is recorded with the bytes stored. */
    private JsonElement uploaded(String userId, JsonObject req) throws AccountStore.ApiError {
        Node f = node(userId, str(req, "file_id"), TYPE_FILE);
        byte[] content = objects.get(f.key);
        if (num(req, "success") != 1) {
            if (!f.uploaded) {
                nodes.remove(f.fileId);
                objects.delete(f.key);
            }
            return null;
        }
        if (content == null) {
            throw new AccountStore.ApiError(NO_FILE, "the file is not in the object storage");
        }
        f.size = content.length;
        f.uploaded = true;
        f.updatedAt = now();
        f.recentAt = f.updatedAt;
        return null;
    }

    // ===== listing =====

    /**
     * CloudFileListReq{file_dir,is_all (1 all, 2 folders),screen,current,page_size} -> CloudFileListRsp:
     * the folder's children, folders first, newest first; with a screen word, the matching names
     * in the folder and below.
     */
    private JsonElement children(String userId, JsonObject query) throws AccountStore.ApiError {
        String dir = folderPath(userId, str(query, "file_dir"));
        String screen = str(query, "screen").toLowerCase(Locale.ROOT);
        boolean foldersOnly = num(query, "is_all") == 2;
        List<Node> found = new ArrayList<>();
        for (Node n : listed(userId)) {
            boolean inside = screen.isEmpty() ? n.dir.equals(dir)
                    : n.dir.startsWith(dir) && n.name.toLowerCase(Locale.ROOT).contains(screen);
            if (inside && !(foldersOnly && n.type == TYPE_FILE)) {
                found.add(n);
            }
        }
        found.sort((a, b) -> a.type != b.type ? b.type - a.type : Long.compare(b.updatedAt, a.updatedAt));
        JsonObject data = page(found, query);
        Node parent = folderAt(userId, dir);
        data.addProperty("parent_id", parent == null ? "" : parent.fileId);
        data.addProperty("parent_dir", dir);
        return data;
    }

    /** CloudRecentFileListReq{keyword,current,page_size} -> CloudRecentFileListRsp: files last used first. */
    private JsonElement recent(String userId, JsonObject query) throws AccountStore.ApiError {
        String keyword = str(query, "keyword").toLowerCase(Locale.ROOT);
        List<Node> found = new ArrayList<>();
        for (Node n : listed(userId)) {
            if (n.type == TYPE_FILE && n.recentAt > 0 && n.name.toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(n);
            }
        }
        found.sort((a, b) -> Long.compare(b.recentAt, a.recentAt));
        return page(found, query);
    }

    private JsonObject page(List<Node> found, JsonObject query) throws AccountStore.ApiError {
        int size = num(query, "page_size") > 0 ? num(query, "page_size") : 20;
        int from = Math.max(0, num(query, "current") - 1) * size;
        JsonArray list = new JsonArray();
        for (Node n : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            list.add(bean(n));
        }
        JsonObject data = new JsonObject();
        data.add("file_list", list);
        data.addProperty("file_total", found.size());
        return data;
    }

    // ===== folders and files =====

    private JsonElement createFolder(String userId, String dir, String name) throws AccountStore.ApiError {
        dir = folderPath(userId, dir);
        checkName(userId, dir, name, null);
        return bean(add(userId, TYPE_FOLDER, name, dir));
    }

    /** RenameCloudFileReq{file_id,old_name,new_name,file_dir}; a folder's contents move with it. */
    private JsonElement rename(Node n, String name) throws AccountStore.ApiError {
        checkName(n.userId, n.dir, name, n);
        String oldPath = n.path();
        n.name = name;
        n.updatedAt = now();
        if (n.type == TYPE_FOLDER) {
            for (Node c : nodes.values()) {
                if (c.userId.equals(n.userId) && c.dir.startsWith(oldPath)) {
                    c.dir = n.path() + c.dir.substring(oldPath.length());
                }
            }
        }
        return null;
    }

    /** {file_ids}: the files, or the folders with all they hold, and their stored bytes. */
    private JsonElement delete(String userId, JsonObject req, int type) throws AccountStore.ApiError {
        for (String id : ids(req)) {
            Node n = node(userId, id, type);
            nodes.values().removeIf(c -> {
                boolean gone = c == n || c.userId.equals(userId) && type == TYPE_FOLDER && c.dir.startsWith(n.path());
                if (gone && c.key != null) {
                    objects.delete(c.key);
                }
                return gone;
            });
        }
        return null;
    }

    private void checkName(String userId, String dir, String name, Node self) throws AccountStore.ApiError {
        if (name.isEmpty() || name.contains("/")) {
            throw new AccountStore.ApiError(AccountStore.BAD_REQUEST, "a name is required, without \"/\"");
        }
        for (Node n : listed(userId)) {
            if (n != self && n.dir.equals(dir) && n.name.equalsIgnoreCase(name)) {
                throw new AccountStore.ApiError(NAME_IN_USE, "\"" + name + "\" already exists in this folder");
            }
        }
    }

    /** The name, or "name (2).ext", "name (3).ext" ... when the folder has it already. */
    private String uniqueName(String userId, String dir, String name) {
        int dot = name.lastIndexOf('.') > 0 ? name.lastIndexOf('.') : name.length();
        String candidate = name;
        for (int i = 2; taken(userId, dir, candidate); i++) {
            candidate = name.substring(0, dot) + " (" + i + ")" + name.substring(dot);
        }
        return candidate;
    }

    private boolean taken(String userId, String dir, String name) {
        for (Node n : nodes.values()) {
            if (n.uploaded && n.userId.equals(userId) && n.dir.equals(dir) && n.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    // ===== share links =====

    /** ShareLinkConfigReq{file_id,start_time,deadline,permissions,code} -> LinkRsp{link,code}; a shared file keeps its link. */
    private JsonElement createShare(Node f, JsonObject req) throws AccountStore.ApiError {
        if (f.share == null) {
            f.share = new Share();
            f.share.linkId = Long.toString(f.id * 7919L + now(), 36);
        }
        configure(f.share, req);
        return link(f);
    }

    private void configure(Share share, JsonObject req) throws AccountStore.ApiError {
        long start = req.has("start_time") ? req.get("start_time").getAsLong() : 0;
        long deadline = req.has("deadline") ? req.get("deadline").getAsLong() : 0;
        if (deadline > 0 && deadline < Math.max(start, 1)) {
            throw new AccountStore.ApiError(AccountStore.BAD_REQUEST, "the link must end after it starts");
        }
        share.startTime = start;
        share.deadline = deadline;
        share.code = str(req, "code");
        share.permissions = req.has("permissions") && req.get("permissions").isJsonArray()
                ? req.getAsJsonArray("permissions") : new JsonArray();
    }

    private JsonElement link(Node f) {
        JsonObject data = new JsonObject();
        data.addProperty("link", baseUrl + "s/" + f.share.linkId);
        data.addProperty("code", f.share.code);
        return data;
    }

    private static JsonElement shareConfig(Node f) {
        JsonObject data = new JsonObject();
        data.addProperty("file_id", f.fileId);
        data.addProperty("start_time", f.share.startTime);
        data.addProperty("deadline", f.share.deadline);
        data.add("permission", f.share.permissions);
        data.addProperty("code", f.share.code);
        return data;
    }

    private Node shared(String userId, String fileId) throws AccountStore.ApiError {
        Node f = node(userId, fileId, TYPE_FILE);
        if (f.share == null) {
            throw new AccountStore.ApiError(NOT_SHARED, "this file is not shared");
        }
        return f;
    }

    // ===== calls of the other stores and of a test =====

    /** Puts a file into the user's top folder, as if uploaded before (content may be null: no bytes kept). */
    synchronized void addFile(String userId, String fileId, String name, long size, byte[] content, int pages) {
        Node f = add(userId, TYPE_FILE, name, "");
        nodes.remove(f.fileId);
        f.fileId = fileId;
        nodes.put(fileId, f);
        f.key = "cloud/" + userId + "/" + fileId + "/" + name;
        f.size = size;
        f.pages = pages;
        f.uploaded = true;
        f.recentAt = f.createdAt;
        if (content != null) {
            objects.put(f.key, content);
        }
        usedSpace.put(userId, sizes(userId));
    }

    /** The user's uploaded file with this id, or null. */
    synchronized Node file(String userId, String fileId) {
        Node f = nodes.get(fileId);
        return f != null && f.uploaded && f.userId.equals(userId) ? f : null;
    }

    /** The bytes the user's cloud holds (the space used). */
    long used(String userId) {
        return usedSpace.getOrDefault(userId, 0L);
    }

    private long sizes(String userId) {
        long used = 0;
        for (Node n : listed(userId)) {
            used += n.type == TYPE_FILE ? n.size : 0;
        }
        return used;
    }

    // ===== helpers =====

    private Node add(String userId, int type, String name, String dir) {
        Node n = new Node();
        n.id = nextId++;
        n.fileId = "f" + n.id;
        n.userId = userId;
        n.type = type;
        n.name = name;
        n.dir = dir;
        n.createdAt = now();
        n.updatedAt = n.createdAt;
        n.uploaded = type == TYPE_FOLDER;
        nodes.put(n.fileId, n);
        return n;
    }

    private List<Node> listed(String userId) {
        List<Node> list = new ArrayList<>();
        for (Node n : nodes.values()) {
            if (n.userId.equals(userId) && n.uploaded) {
                list.add(n);
            }
        }
        return list;
    }

    private Node node(String userId, String fileId, int type) throws AccountStore.ApiError {
        Node n = nodes.get(fileId);
        if (n == null || !n.userId.equals(userId) || n.type != type) {
            throw new AccountStore.ApiError(NO_FILE, type == TYPE_FOLDER ? "folder not found" : "file not found");
        }
        return n;
    }

    private Node folderAt(String userId, String dir) {
        for (Node n : listed(userId)) {
            if (n.type == TYPE_FOLDER && n.path().equals(dir)) {
                return n;
            }
        }
        return null;
    }

    /** "" for the top, else the user's folder path ending in "/"; a folder that isn't there is not found. */
    private String folderPath(String userId, String dir) throws AccountStore.ApiError {
        if (dir.isEmpty() || dir.equals("/")) {
            return "";
        }
        dir = dir.replaceFirst("^/+", "");
        dir = dir.endsWith("/") ? dir : dir + "/";
        if (folderAt(userId, dir) == null) {
            throw new AccountStore.ApiError(NO_FILE, "folder not found");
        }
        return dir;
    }

    private JsonObject bean(Node n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("file_id", n.fileId);
        o.addProperty("file_name", n.name);
        o.addProperty("type", n.type);
        o.addProperty("file_type", n.type == TYPE_FOLDER || n.name.lastIndexOf('.') < 0 ? ""
                : n.name.substring(n.name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        o.addProperty("file_size", n.size);
        o.addProperty("file_dir", n.dir);
        o.addProperty("file_path", n.path());
        Node parent = folderAt(n.userId, n.dir);
        o.addProperty("parent_id", parent == null ? "" : parent.fileId);
        o.addProperty("oss_full_path", n.type == TYPE_FILE ? n.key : "cloud/" + n.userId + "/" + n.dir + n.name);
        o.addProperty("file_hash", n.hash);
        o.addProperty("file_page", n.pages);
        o.addProperty("current_page", n.currentPage);
        o.addProperty("zoom_scale", n.zoom);
        o.addProperty("read_mode", n.readMode);
        o.addProperty("is_share", n.share == null ? 0 : 1);
        o.addProperty("is_system", 0);
        o.addProperty("star_status", 0);
        o.addProperty("created_at", n.createdAt);
        o.addProperty("updated_at", n.updatedAt);
        return o;
    }

    private long now() {
        return accounts.now() / 1000;
    }

    private static List<String> ids(JsonObject req) {
        List<String> ids = new ArrayList<>();
        if (req.has("file_ids") && req.get("file_ids").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("file_ids")) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static int num(JsonObject o, String name) throws AccountStore.ApiError {
        try {
            return o.has(name) && !o.get(name).isJsonNull() && !o.get(name).getAsString().isEmpty() ? o.get(name).getAsInt() : 0;
        } catch (RuntimeException e) {
            throw new AccountStore.ApiError(AccountStore.BAD_REQUEST, name + " must be a number");
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
