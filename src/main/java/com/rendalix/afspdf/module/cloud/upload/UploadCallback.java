/*
 * Reports how a cloud upload ended; onFailure defaults to doing nothing, so only onSuccess must be
 * written.
 */
package com.rendalix.afspdf.module.cloud.upload;

/**
 * Told how an upload to the cloud ended: the file's cloud id and name, or the failure.
 */
public interface UploadCallback {
    void onSuccess(String fileId, String fileName);

    default void onFailure(String message) {
    }
}
