/*
 * Builds the JSON request body the delete calls send, naming the cloud files or folders to remove.
 */
package com.rendalix.afspdf.module.cloud.bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The body of the delete calls: the ids of the files or folders to delete. */
public final class DeleteCloudFileReq {

    /**
     * Private, so the class is used only through its static factory.
     */
    private DeleteCloudFileReq() {
    }

    /** A JSON body {"file_ids": [id]}. */
    public static RequestBody get(String fileId) {
        JsonArray ids = new JsonArray();
        ids.add(fileId);
        JsonObject body = new JsonObject();
        body.add("file_ids", ids);
        // The body is the compact JSON text of the object, sent as UTF-8 JSON.
        return RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"));
    }
}
