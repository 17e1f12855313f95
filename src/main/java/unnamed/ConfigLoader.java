package unnamed;

import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.module.common.config.ConfigCache;
import com.rendalix.afspdf.module.common.config.ConfigReq;
import com.rendalix.afspdf.module.common.config.ConfigRsp;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConfigLoader {

    /**
     * Fetches the config on the IO scheduler and stores it on the main thread; on an error the old
     * value stays.
     */
    public static void loadConfig() {
        ApiClient.getInstance().create(ApiService.class)
                .getLocalConfig(new ConfigReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfigLoader::handleResponse, throwable -> { });
    }

    private static void handleResponse(NetRsp rsp) {
        // The cached config is replaced only on a successful response; on failure the old value
        // stays.
        if (NetResultHandler.isSuccess(rsp)) {
            ConfigCache.getInstance().setConfig((ConfigRsp) rsp.data);
        }
    }
}
