/*
 * Downloads an OSS object to a local file: download checks connectivity, requestToken fetches an
 * STS token on the IO scheduler, and TokenResponseHandler hands the resulting bean to
 * startDownload, which builds an OssFileTransfer from it. DownloadProgressListener forwards the
 * transfer's success, failure and percentage progress to the caller's DownloadCallback.
 */
package unnamed

import android.content.Context
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.net.NetRsp
import com.rendalix.afspdf.module.cloud.bean.OSSStsTokenRsp
import com.rendalix.afspdf.module.common.oss.OSSStsTokenBean
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.blankj.utilcode.util.NetworkUtils
import java.io.File
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable

/**
 * OSS 文件下载
 *
 * @param context [Context]
 */
class OssFileDownloader(
    private val context: Context
) {

    private val requestHelper: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Replaced by each transfer that startDownload begins.
     */
    private var downloadTask: OSSAsyncTask<*>? = null

    private fun requestToken(
        callback: DownloadCallback,
        onToken: (OSSStsTokenBean) -> Unit
    ) {
        val service = ApiClient.getInstance().create(ApiService::class.java)
        // The subscription is kept in requestHelper, and the two consumers below handle success
        // and error.
        requestHelper.add(
            service.getOssStsToken()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    TokenResponseHandler(callback, this, onToken),
                    ErrorHandler(callback)
                )
        )
    }

    private fun startDownload(
        objectKey: String,
        savePath: String,
        bean: OSSStsTokenBean,
        callback: DownloadCallback
    ) {
        // A client is built for each download from the token's credentials, endpoint and region.
        val downloader = OssFileTransfer(
            bean.access_key_id,
            bean.access_key_secret,
            bean.security_token,
            bean.endpoint,
            bean.region
        )
        downloadTask = downloader.downloadFile(
            bean.bucket,
            objectKey,
            savePath,
            DownloadProgressListener(callback)
        )
    }

    /**
     * 下载文件到指定路径
     *
     * @param objectKey String oss对应的Key
     * @param savePath String 保存到本地的路径
     */
    fun download(objectKey: String, savePath: String, callback: DownloadCallback) {
        // No token is requested while offline, and the callback fails immediately.
        if (!NetworkUtils.isConnected()) {
            NetResultHandler.showNoNetwork()
            callback.onFailure()
            return
        }
        // The transfer starts only once a usable token arrives.
        requestToken(callback) { bean: OSSStsTokenBean ->
            startDownload(objectKey, savePath, bean, callback)
        }
    }

    interface DownloadCallback {

        fun onSuccess(file: File)

        fun onFailure()

        fun onProgressPercent(percent: Int)
    }

    /**
     * Failures also print the stack trace and show a retry toast.
     */
    private class DownloadProgressListener(
        private val callback: DownloadCallback
    ) : OssFileTransfer.DownloadListener {

        override fun onDownloaded(file: File) {
            callback.onSuccess(file)
        }

        override fun onFailure(e: Exception) {
            callback.onFailure()
            e.printStackTrace()
            ResToast.showToast(R.string.operation_fail_plz_retry_later)
        }

        override fun onProgress(current: Long, total: Long) {
            // For example, 512 of 2048 bytes gives 0.25 * 100 = 25. A total of 0 yields NaN or
            // infinity, which toInt turns into 0 or Int.MAX_VALUE.
            callback.onProgressPercent((current * 1.0f / total * 100).toInt())
        }
    }

    /**
     * Runs when the token response has no data.
     */
    private class FinishCallbackAction(
        private val callback: DownloadCallback
    ) : () -> Unit {

        override fun invoke() {
            callback.onFailure()
            LoadingDialog.dismiss()
        }
    }

    private class ErrorHandler(
        private val callback: DownloadCallback
    ) : Consumer<Throwable> {

        /**
         * Errors from the token request fail the callback before NetResultHandler handles them.
         */
        override fun accept(throwable: Throwable) {
            callback.onFailure()
            NetResultHandler.handleError(throwable)
        }
    }

    private class TokenResponseHandler(
        private val callback: DownloadCallback,
        private val owner: OssFileDownloader,
        private val valueCallback: (OSSStsTokenBean) -> Unit
    ) : Consumer<NetRsp<OSSStsTokenRsp>> {

        override fun accept(netRsp: NetRsp<OSSStsTokenRsp>) {
            // A response that fails the success check stops here, and its error is shown using the
            // downloader's context.
            if (!NetResultHandler.isSuccess(netRsp)) {
                callback.onFailure()
                NetResultHandler.showError(owner.context, netRsp)
                return
            }
            // The let block returns Unit, so the elvis branch runs only when data is null. The
            // result of toTokenBean is asserted non-null before use.
            netRsp.data?.let { data ->
                val bean = VipChecker.toTokenBean(data.token, data.key)!!
                valueCallback.invoke(bean)
            } ?: FinishCallbackAction(callback).invoke()
        }
    }
}
