/*
 * Reads the Play install referrer once per connect call and splits its UTM and anid query
 * parameters into a ReferrerInfo, which it logs and hands to the callback. connect creates a
 * client, stores it in the shared referrerClient field and starts the connection, and the listener
 * later reads that field to fetch the details. Failures reach onFailure as a response code, an
 * exception text, or -1 on disconnect.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

object ReferrerManager {

    private var referrerClient: InstallReferrerClient? = null

    private class ConnectionListener internal constructor(
        private val context: Context,
        private val debug: Boolean,
        private val callback: ReferrerCallback?
    ) : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // 0 is the library's OK response. Any other setup code is passed to onFailure as text.
            if (responseCode == 0) {
                try {
                    val response: ReferrerDetails? = referrerClient?.getInstallReferrer()
                    val referrerUrl: String? = response?.getInstallReferrer()
                    val clickTime: Long? = response?.getReferrerClickTimestampSeconds()
                    val now: Long? = response?.getInstallBeginTimestampSeconds()
                    val instantParam: Boolean? = response?.getGooglePlayInstantParam()
                    // A referrer that is only a query string is put behind a placeholder host so
                    // getQueryParameter can read it. For example, utm_source=a&utm_medium=b gives
                    // utm_source a. A null referrer becomes the text null after the ?, so every
                    // parameter is null.
                    val referrerUri =
                        Uri.parse(if (referrerUrl.isNullOrEmpty() || !referrerUrl.startsWith("http")) "http://test.com?$referrerUrl" else referrerUrl)
                    val utmSource = referrerUri.getQueryParameter("utm_source")
                    val utmMedium = referrerUri.getQueryParameter("utm_medium")
                    val utmTerm = referrerUri.getQueryParameter("utm_term")
                    val utmContent = referrerUri.getQueryParameter("utm_content")
                    val utmCampaign = referrerUri.getQueryParameter("utm_campaign")
                    val anid = referrerUri.getQueryParameter("anid")
                    val entity = ReferrerInfo(
                        rawReferrer = referrerUrl,
                        utmSource = utmSource,
                        utmMedium = utmMedium,
                        utmTerm = utmTerm,
                        utmContent = utmContent,
                        utmCampaign = utmCampaign,
                        anid = anid,
                        clickTime = clickTime,
                        installBeginTime = now,
                        isGoogleServiceUtm = instantParam
                    )
                    EventLogger.log("InstallReferrer", entity.toString())
                    callback?.onSuccess(entity)
                    // The connection is closed only after a successful read.
                    endConnection()
                } catch (throwable: Throwable) {
                    // Any exception in the block, including one thrown by the callback, ends here.
                    callback?.onFailure(throwable.toString())
                }
            } else {
                callback?.onFailure(responseCode.toString())
            }
        }

        override fun onInstallReferrerServiceDisconnected() {
            callback?.onFailure("-1")
        }
    }

    private fun endConnection() {
        referrerClient?.endConnection()
    }

    fun connect(
        context: Context,
        debug: Boolean,
        callback: ReferrerCallback?
    ) {
        referrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient?.startConnection(ConnectionListener(context, debug, callback))
    }
}
