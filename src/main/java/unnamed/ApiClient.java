/*
 * Holds one process-wide Retrofit, configured with Gson conversion and RxJava2 call adapters, and
 * creates service proxies from it. init must run before getInstance, which throws until then.
 */
package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static ApiClient instance;
    private static Retrofit retrofit;
    private static String baseUrl;
    private static Class serviceClass;

    /**
     * A null client is replaced by a default OkHttpClient. This writes the static retrofit field
     * that create reads.
     */
    private ApiClient(OkHttpClient client, String url) {
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client((client == null) ? new OkHttpClient() :
                        client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiClient getInstance() {
        ApiClient localInstance = instance;
        if (localInstance == null) {
            throw new RuntimeException("Please initialize Your \"ApiService\" in Application before use");
        }
        if (baseUrl == null) {
            throw new RuntimeException("Please initialize Your \"BaseUrl\" in Application before use");
        }
        return localInstance;
    }

    /**
     * baseUrl and serviceClass are overwritten on every call, but the instance and its Retrofit
     * are built only once. A later init with another URL updates baseUrl without rebuilding.
     */
    public static void init(final OkHttpClient okHttpClient, final String baseUrl, Class service) {
        ApiClient.baseUrl = baseUrl;
        serviceClass = service;
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(okHttpClient, baseUrl);
                }
            }
        }
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
