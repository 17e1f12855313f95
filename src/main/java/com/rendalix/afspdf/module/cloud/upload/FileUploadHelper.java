/*
 * Uploads a local file to the cloud in up to three network steps. upload sends the file's name,
 * size, lowercase MD5, target folder and id to the backend; an answer without a token ends the
 * upload at once with success. Otherwise the token and key become storage credentials, the file is
 * written to object storage at the path the backend chose, and submitResult reports the outcome
 * back before the callback hears it. Every failure reaches the callback's onFailure, with a toast
 * unless silent, and every request subscription is collected in one CompositeDisposable.
 */
package com.rendalix.afspdf.module.cloud.upload;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.rendalix.afspdf.R;
import com.blankj.utilcode.util.FileUtils;
import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.module.common.oss.OSSStsTokenBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.Logger;
import unnamed.ResToast;
import unnamed.StringRes;
import unnamed.OssFileTransfer;
import unnamed.VipChecker;

/**
 * Puts a local file into the cloud: the backend is asked whether it has the file already (by its
 * MD5); if not, the file goes to object storage with the credentials the backend hands out, and
 * the backend is told it arrived. Also updates a cloud file's page count.
 */
public class FileUploadHelper {
    private static final String TAG = "FileUploadHelper";
    private final Context context;
    /**
     * Collects the subscription of every call this helper starts.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public FileUploadHelper(Context context) {
        this.context = context;
    }

    public void upload(String path, String folder, String fileId, UploadCallback callback) {
        upload(path, folder, fileId, callback, false);
    }

    /**
     * @param folder the cloud folder it goes to ("" for the top)
     * @param fileId the cloud id when this replaces a cloud file, "" for a new one
     * @param silent no failure message is shown to the user (a background upload)
     */
    public void upload(String path, String folder, String fileId, UploadCallback callback, boolean silent) {
        // A blank path or a missing file fails before any network call, through the same fail
        // path, so the caller still hears onFailure.
        if (TextUtils.isEmpty(path) || !FileUtils.isFileExists(path)) {
            fail(callback, "no file " + path, silent);
            return;
        }
        // The digest is lowercased so it is always sent in one fixed case, whatever case the
        // utility returns.
        CheckUploadedFileReq req = new CheckUploadedFileReq(fileId, folder, FileUtils.getFileName(path),
                FileUtils.getFileLength(path), EncryptUtils.encryptMD5File2String(path).toLowerCase());
        // The check runs on the IO scheduler and its answer is handled on the main thread, where
        // the toasts and the caller's callback run.
        requests.add(service().checkUploadedFile(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onChecked(rsp, path, callback, silent), e -> failNetwork(callback, e, silent)));
    }

    private void onChecked(NetRsp<CheckUploadedFileRsp> rsp, String path, UploadCallback callback, boolean silent) {
        // Any code other than 200, or an answer without data, counts as a failure and carries the
        // backend's message.
        if (rsp.code != 200 || rsp.data == null) {
            fail(callback, rsp.msg, silent);
            return;
        }
        CheckUploadedFileRsp file = rsp.data;
        // In this case there is no storage transfer and no result report; the id and name come
        // straight from the check answer.
        if (TextUtils.isEmpty(file.token)) {
            // the cloud has this file already
            callback.onSuccess(file.file_id, file.file_name);
            return;
        }
        // The token and key are turned into object-storage credentials; a null result stops the
        // upload here.
        OSSStsTokenBean credentials = VipChecker.toTokenBean(file.token, file.key);
        if (credentials == null) {
            fail(callback, "no storage credentials", silent);
            return;
        }
        // The client is built from the credentials and writes the local file under the object key
        // the backend returned (file_path) in the bucket it names.
        new OssFileTransfer(credentials.access_key_id, credentials.access_key_secret, credentials.security_token,
                credentials.endpoint, credentials.bucket)
                .uploadFile(credentials.bucket, file.file_path, path, new OssFileTransfer.UploadListener() {
                    @Override
                    public void onSuccess() {
                        submitResult(file, true, callback, silent);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failed transfer is still reported to the backend, with false, before
                        // the callback hears of the failure.
                        submitResult(file, false, callback, silent);
                    }

                    // Progress is ignored; callers hear only the end result.
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }
                });
    }

    /**
     * The callback succeeds only when the transfer worked and the report came back with 200; for
     * example, a working transfer whose report gets code 500 ends in onFailure with the backend's
     * message, while a failed transfer always ends with the generic retry message.
     */
    private void submitResult(CheckUploadedFileRsp file, boolean success, UploadCallback callback, boolean silent) {
        requests.add(service().submitUploadResult(new SubmitUploadedResultReq(file.file_id, success))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (success && rsp.code == 200) {
                        callback.onSuccess(file.file_id, file.file_name);
                    } else {
                        // a transfer that failed is told as such, whatever the record's answer
                        fail(callback, success ? rsp.msg : StringRes.getString(R.string.operation_fail_plz_retry_later), silent);
                    }
                }, e -> failNetwork(callback, e, silent)));
    }

    /**
     * Tells the backend how many pages the cloud file has.
     */
    public void uploadFilePage(String fileId, int page) {
        // Fire and forget: there is no observeOn, so the logging runs on the IO thread, and no
        // caller hears the outcome.
        requests.add(service().reviseUploadParameter(new UploadFilePageReq(fileId, page))
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> Logger.debug(TAG, "pages of " + fileId + ": " + rsp.code),
                        e -> Logger.error(TAG, e.getMessage())));
    }

    /** A call that got no answer: the user is told of a network error. */
    private void failNetwork(UploadCallback callback, Throwable e, boolean silent) {
        Logger.error(TAG, String.valueOf(e));
        if (!silent) {
            ResToast.show(R.string.str_request_network_error);
        }
        // String.valueOf turns a null exception message into the text "null" instead of passing
        // null to the callback.
        callback.onFailure(String.valueOf(e.getMessage()));
    }

    /** The caller hears of the failure; unless silent, the user too. */
    private void fail(UploadCallback callback, String message, boolean silent) {
        Logger.error(TAG, message);
        if (!silent) {
            ResToast.show(message);
        }
        callback.onFailure(message);
    }

    /**
     * A service proxy is requested from the client on every call; nothing is cached here.
     */
    private static ApiService service() {
        return ApiClient.getInstance().create(ApiService.class);
    }
}
