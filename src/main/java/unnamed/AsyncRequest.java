package unnamed;

/**
 * Interface for asynchronous requests.
 *
 * @param <T> type of the response
 */
public interface AsyncRequest<T> {

    /**
     * Get response class
     *
     * @return response class
     */
    Class<T> getResponseClass();

    /**
     * Execute async request
     */
    void execute();

    /**
     * Start the request and report its result to the callback
     *
     * @param requestConfig configuration for request
     * @param callback callback to be notified of the request result
     */
    void enqueue(RequestConfig requestConfig, RequestCallback<? super T> callback);

    /**
     * Cancel request
     */
    void cancel();

    /**
     * Return info about the response
     *
     * @return response info
     */
    ResponseInfo getResponseInfo();

    /**
     * Callback to be notified of async request result.
     *
     * @param <T> type of the response
     */
    interface RequestCallback<T> {

        /**
         * Called in case of success
         *
         * @param response response
         */
        void onSuccess(T response);

        /**
         * Called in case of failure
         *
         * @param exception exception
         */
        void onFailure(Exception exception);
    }
}
