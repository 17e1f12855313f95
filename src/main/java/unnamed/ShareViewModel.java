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
 * the link and its settings. Answers arrive on the main thread through the live data.
 */
public class ShareViewModel extends ViewModel {
    private final MutableLiveData<String> uploadPath = new MutableLiveData<>();
    private final MutableLiveData<ShareLinkConfigRsp> shareConfig = new MutableLiveData<>();
    private final MutableLiveData<Boolean> shareChanged = new MutableLiveData<>();
    private final MutableLiveData<String> shareLink = new MutableLiveData<>();
    private final CompositeDisposable requests = new CompositeDisposable();
    private String accessCode;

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
        return shareConfig.getValue();
    }

    /**
     * The file is in the cloud at this path; notify tells the observers (which go on sharing it).
     */
    public void setCloudPath(String path, boolean notify) {
        if (notify) {
            uploadPath.setValue(path);
        }
    }

    /**
     * The access code typed for the next link.
     */
    public void submitQuery(String query) {
        this.accessCode = query;
    }

    public void createShareLink(String fileId) {
        ShareLinkConfigReq req = new ShareLinkConfigReq();
        req.setFile_id(fileId);
        req.setCode(accessCode);
        requests.add(service().createShareLink(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onLink(rsp.data), e -> Logger.error("ShareViewModel", e)));
    }

    public void loadShareInfo(String fileId) {
        requests.add(service().getShareLinkConfig(ApiConfig.BASE_URL + "api/v1/cloud/file/share/config?file_id=" + fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> shareConfig.setValue(rsp.data), e -> Logger.error("ShareViewModel", e)));
        requests.add(service().getShareLink(ApiConfig.BASE_URL + "api/v1/cloud/file/share/link?file_id=" + fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onLink(rsp.data), e -> Logger.error("ShareViewModel", e)));
    }

    public void saveShareConfig(ShareLinkConfigReq req) {
        requests.add(service().editShareLink(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> shareChanged.setValue(rsp.code == 200), e -> shareChanged.setValue(false)));
    }

    /**
     * Stops sharing the file: its link no longer opens. The share state changed when the backend
     * agrees.
     */
    public void cancelShare(String fileId) {
        CancelShareLinkReq req = new CancelShareLinkReq();
        req.setFile_ids(new String[]{fileId});
        requests.add(service().cancelShareLink(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> shareChanged.setValue(rsp.code == 200), e -> shareChanged.setValue(false)));
    }

    private void onLink(LinkRsp link) {
        if (link != null && !TextUtils.isEmpty(link.getLink())) {
            shareLink.setValue(link.getLink());
        }
    }

    private static ApiService service() {
        return ApiClient.getInstance().create(ApiService.class);
    }
}
