/*
 * Turns the billing connection callbacks into one resumption of the coroutine suspended in
 * ClientController.connect. That resumption carries the setup response code, or
 * SERVICE_DISCONNECTED.
 */
package unnamed

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation

class ConnectionCallback(
    private val continuation: CancellableContinuation<Int>
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The isActive check stops a second callback, or one after cancellation, from resuming
        // again, since a second resume would throw.
        if (continuation.isActive) continuation.resumeWith(
            Result.success(billingResult.responseCode)
        )
    }

    override fun onBillingServiceDisconnected() {
        if (continuation.isActive) continuation.resumeWith(
            Result.success(BillingResponseCode.SERVICE_DISCONNECTED)
        )
    }
}
