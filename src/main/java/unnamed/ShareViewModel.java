/*
 * Runs the share requests for one file and publishes their results as live data. Each call runs on
 * the io scheduler and handles its answer on the main thread, where the setValue calls must run.
 * Successful answers also replace the private config field, never merged, which callers read
 * through getShareConfig. All subscriptions go into one CompositeDisposable that is cleared with
 * the ViewModel, so pending answers are dropped instead of reaching a closed screen. Failed
 * answers are shown through NetResultHandler.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rendalix.afspdf.module.share.bean.CancelShareLinkReq;
import com.rendalix.afspdf.module.share.bean.LinkRsp;
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigReq;
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigRsp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The share state of the open file, with the backend behind it: the cloud path once uploaded,
 * the link and its settings. Answers arrive on the main thread through the live data; the
 * settings go out (shareConfigLiveData) when they are asked for, to be edited.
 */
public class ShareViewModel extends ViewModel {
    private final MutableLiveData<String> uploadPath = new MutableLiveData<>();
    private final MutableLiveData<ShareLinkConfigRsp> shareConfig = new MutableLiveData<>();
    /**
     * True after a successful edit or cancel, and false after any failure of either; the value
     * alone doesn't tell which call it came from.
     */
    private final MutableLiveData<Boolean> shareChanged = new MutableLiveData<>();
    /**
     * Receives only non-empty links; see onLink.
     */
    private final MutableLiveData<String> shareLink = new MutableLiveData<>();
    private final CompositeDisposable requests = new CompositeDisposable();
    /** The settings of the link last made or loaded, for the text that is copied. */
    private ShareLinkConfigRsp config;

    public LiveData<String> uploadPathLiveData() {
        return uploadPath;
    }

    public LiveData<ShareLinkConfigRsp> shareConfigLiveData() {
        return shareConfig;
    }

    public LiveData<Boolean> shareChangedLiveData() {
        return shareChanged;
    }

    public LiveData<String> shareLinkLiveData() {
        return shareLink;
    }

    public ShareLinkConfigRsp getShareConfig() {
        return config;
    }

    /**
     * The file is in the cloud at this path; the observers go on sharing it. background: called
     * off the main thread.
     */
    public void setCloudPath(String path, boolean background) {
        // postValue hands the value over to the main thread. If several values are posted before
        // it runs, only the last reaches observers.
        if (background) {
            uploadPath.postValue(path);
        } else {
            uploadPath.setValue(path);
        }
    }

    /**
     * The link settings of the file are asked for (the share sheet's link settings): they are
     * loaded and handed out to be edited.
     */
    public void submitQuery(String fileId) {
        // A null or empty id sends no request and publishes nothing.
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        requests.add(service().getShareLinkConfig(ApiConfig.BASE_URL + "api/v1/cloud/file/share/config?file_id=" + fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // Only a success that carries data both stores config and publishes it;
                    // otherwise the previous config stays in place.
                    if (NetResultHandler.isSuccess(rsp) && rsp.data != null) {
                        config = rsp.data;
                        shareConfig.setValue(rsp.data);
                    } else {
                        NetResultHandler.showError(null, rsp);
                    }
                }, NetResultHandler::handleError));
    }

    public void createShareLink(String fileId) {
        // Only the file id is set; no code, period or permissions are sent.
        ShareLinkConfigReq req = new ShareLinkConfigReq();
        req.setFile_id(fileId);
        requests.add(service().createShareLink(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (NetResultHandler.isSuccess(rsp) && rsp.data != null) {
                        // Config is rebuilt from the answer's code alone, so period and
                        // permissions keep whatever a fresh ShareLinkConfigRsp holds.
                        config = new ShareLinkConfigRsp();
                        config.setFile_id(fileId);
                        config.setCode(rsp.data.getCode());
                        onLink(rsp.data);
                    } else {
                        NetResultHandler.showError(null, rsp);
                    }
                }, NetResultHandler::handleError));
    }

    /** The link of a file shared before, with its settings. */
    public void loadShareInfo(String fileId) {
        // The two requests run independently and may finish in either order. The first only stores
        // the settings for getShareConfig and publishes nothing; the second publishes the link.
        requests.add(service().getShareLinkConfig(ApiConfig.BASE_URL + "api/v1/cloud/file/share/config?file_id=" + fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> config = rsp.data, NetResultHandler::handleError));
        requests.add(service().getShareLink(ApiConfig.BASE_URL + "api/v1/cloud/file/share/link?file_id=" + fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (NetResultHandler.isSuccess(rsp)) {
                        // onLink drops a null or empty link without notice, so a success without a
                        // link publishes nothing.
                        onLink(rsp.data);
                    } else {
                        NetResultHandler.showError(null, rsp);
                    }
                }, NetResultHandler::handleError));
    }

    public void saveShareConfig(ShareLinkConfigReq req) {
        requests.add(service().editShareLink(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (NetResultHandler.isSuccess(rsp)) {
                        // On success the stored config is rebuilt from the request that was sent,
                        // not from the answer, so it holds exactly what was confirmed.
                        config = new ShareLinkConfigRsp();
                        config.setFile_id(req.getFile_id());
                        config.setStart_time(req.getStart_time());
                        config.setDeadline(req.getDeadline());
                        config.setPermission(req.getPermissions());
                        config.setCode(req.getCode());
                    } else {
                        NetResultHandler.showError(null, rsp);
                    }
                    // Set after config is updated, so an observer reading getShareConfig on true
                    // already sees the new settings.
                    shareChanged.setValue(NetResultHandler.isSuccess(rsp));
                }, e -> {
                    NetResultHandler.handleError(e);
                    // A thrown error also reports false, so every save gets an answer on
                    // shareChanged.
                    shareChanged.setValue(false);
                }));
    }

    /**
     * Stops sharing the file: its link no longer opens. The share state changed when the backend
     * agrees.
     */
    public void cancelShare(String fileId) {
        CancelShareLinkReq req = new CancelShareLinkReq();
        // The request takes an array of ids; only this one file is sent.
        req.setFile_ids(new String[]{fileId});
        requests.add(service().cancelShareLink(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (!NetResultHandler.isSuccess(rsp)) {
                        NetResultHandler.showError(null, rsp);
                    }
                    // config is left as it was, even after a successful cancel.
                    shareChanged.setValue(NetResultHandler.isSuccess(rsp));
                }, e -> {
                    NetResultHandler.handleError(e);
                    shareChanged.setValue(false);
                }));
    }

    private void onLink(LinkRsp link) {
        if (link != null && !TextUtils.isEmpty(link.getLink())) {
            shareLink.setValue(link.getLink());
        }
    }

    @Override
    protected void onCleared() {
        // clear disposes the pending requests; after this, no answer reaches the live data.
        requests.clear();
    }

    private static ApiService service() {
        // A service is created from the shared client on each call; nothing is cached here.
        return ApiClient.getInstance().create(ApiService.class);
    }
}
