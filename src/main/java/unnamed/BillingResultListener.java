/*
 * Callback contract that receives a BillingResult from the Android billing client library.
 */
package unnamed;

public interface BillingResultListener{
    void onBillingResult (com.android.billingclient.api.BillingResult result);
}
