/*
 * Spends a benefit optimistically: the count is deducted from the cached totals at once, then the
 * server is told in the background, and only a successful reply overwrites the cached figure. When
 * the session is logged in, the count is kept on the user; otherwise it is kept in the assets of
 * the cached config. Only the "save" category changes a value, but other categories still save the
 * unchanged object back.
 */
package com.rendalix.afspdf.module.common.config;

import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.module.sign.data.UserRsp;

import unnamed.ApiClient;
import unnamed.ApiService;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoginSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.NetResultHandler;

/**
 * 资产消费器。
 * <p>
 * 先在本地缓存中扣减，再发起异步网络请求通知服务器消费完成；
 * 服务器返回成功时，将返回的数据写回缓存。
 */
public class BenefitConsumer {

    /**
     * 消费资产
     *
     * @param category      类别："save" 表示消费保存名额（目前仅支持此类）
     * @param count         消费次数
     * @param localFileHash 消费记录 ID
     */
    public static void consumeBenefit(String category, int count, String localFileHash) {
        BenefitConsumer.applyLocalConsume(category, count);

        // The request runs on the io scheduler and its result is handled on the Android main
        // thread; an error leaves the local deduction in place.
        ApiClient.getInstance().create(ApiService.class)
                .consumeAssets(new BenefitConsumeReq(category, count, localFileHash))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> handleConsumeResponse(category, rsp), throwable -> {
                    // 网络错误时保留本地扣减结果
                });
    }

    /**
     * 本地立即扣减缓存
     */
    private static void applyLocalConsume(String category, int count) {
        if (LoginSession.getInstance().isLogin()) {
            UserRsp user = LoginSession.getInstance().getUser();
            if (user == null) return;
            switch (category) {
                case "save":
                    // Clamped at zero: with 1 remaining and a count of 3, the result is 0 rather
                    // than -2.
                    user.remaining_save_num = Math.max(0, user.remaining_save_num - count);
                    break;
            }
            LoginSession.getInstance().saveUser(user);
        } else {
            ConfigRsp config = ConfigCache.getInstance().getConfig();
            // With no cached config or assets there is nothing to deduct, and nothing is saved.
            if (config == null || config.assets == null) return;
            switch (category) {
                case "save":
                    config.assets.remaining_save_num = Math.max(0, config.assets.remaining_save_num - count);
                    break;
            }
            ConfigCache.getInstance().setConfig(config);
        }
    }

    /**
     * 服务端响应成功时，用服务端返回的最新 config 覆盖本地缓存
     */
    private static void handleConsumeResponse(String category, NetRsp<ConfigRsp> response) {
        if (!NetResultHandler.isSuccess(response)) {
            // 网络错误时保留本地扣减结果
            return;
        }
        if (LoginSession.getInstance().isLogin()) {
            if (response.data == null || response.data.assets == null) return;
            UserRsp user = LoginSession.getInstance().getUser();
            if (user == null) return;
            switch (category) {
                case "save":
                    // Only remaining_save_num is copied from the returned config into the user;
                    // the rest of that config is not stored in this branch.
                    user.remaining_save_num = response.data.assets.remaining_save_num;
                    break;
            }
            LoginSession.getInstance().saveUser(user);
        } else {
            if (response.data == null || response.data.assets == null) return;
            // When logged out, the whole returned config replaces the cached one, not only the
            // save count.
            ConfigCache.getInstance().setConfig(response.data);
        }
    }

}
