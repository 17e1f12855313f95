/*
 * Requester that builds a DefaultRequester from the constructor arguments and forwards both load
 * and loadUrl to it unchanged, returning its PendingRequest.
 */
package unnamed;

import android.content.Context;

public class DelegatingRequester implements Requester {

    /**
     * Set once in the constructor and never reassigned.
     */
    private Requester delegate;

    public DelegatingRequester(Context context, String host, RequesterListener listener, RequesterCallback callback) {
        delegate = new DefaultRequester(context, host, listener, callback);
    }

    @Override
    public PendingRequest<LoadResponse> load(LoadRequest url, ResponseHandler<LoadRequest, LoadResponse> callback) {
        return delegate.load(url, callback);
    }

    @Override
    public PendingRequest<UrlResponse> loadUrl(UrlRequest url, ResponseHandler<UrlRequest, UrlResponse> callback) {
        return delegate.loadUrl(url, callback);
    }
}
