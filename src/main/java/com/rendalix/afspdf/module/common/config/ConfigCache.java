/*
 * Keeps the server config both in memory and as JSON in shared preferences under "config_info".
 * Reads use the memory copy first and fall back to parsing the stored JSON; writes update both.
 * The save-count getters read through getConfig and return 0 whenever the config or its assets are
 * missing.
 */
package com.rendalix.afspdf.module.common.config;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import unnamed.ResToast;

/**
 * 配置缓存。
 * <p>
 * 内存缓存 + 本地持久化，统一管理配置数据。
 */
public class ConfigCache {

    // 内存缓存
    private ConfigRsp cachedConfig;

    private ConfigCache() {
    }

    private static class InstanceHolder {
        /**
         * Holder-class singleton: the instance is created when getInstance first touches
         * InstanceHolder.
         */
        private static ConfigCache INSTANCE = new ConfigCache();

        static ConfigCache get() {
            return INSTANCE;
        }
    }

    public static ConfigCache getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 获取缓存的配置数据
     *
     * @return ConfigRsp，如果没有缓存或解析失败则返回 null
     */
    public ConfigRsp getConfig() {
        if (cachedConfig != null) {
            return cachedConfig;
        }

        String json = SPUtils.getInstance().getString("config_info");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            // If parsing throws, a toast is shown and cachedConfig stays null, so null is returned
            // and the next call parses again.
            cachedConfig = GsonUtils.fromJson(json, ConfigRsp.class);
        } catch (Exception e) {
            ResToast.show("ConfigRsp反序列化失败");
        }
        return cachedConfig;
    }

    /**
     * 获取剩余保存次数
     */
    public int getRemainingSaveNum() {
        ConfigRsp config = getConfig();
        if (config == null) return 0;
        if (config.assets == null) return 0;
        return config.assets.remaining_save_num;
    }

    /**
     * 获取 AS保存次数
     */
    public int getSaveNum() {
        ConfigRsp config = getConfig();
        if (config == null) return 0;
        if (config.assets == null) return 0;
        return config.assets.save_num;
    }

    /**
     * 获取保存周期
     */
    public int getSavePeriod() {
        ConfigRsp config = getConfig();
        if (config == null) return 0;
        if (config.assets == null) return 0;
        return config.assets.save_period;
    }

    /**
     * 保存配置数据
     *
     * @param config 配置数据
     */
    public void setConfig(ConfigRsp config) {
        // The memory copy is replaced before serialising, so it changes even if writing the JSON
        // fails.
        this.cachedConfig = config;
        try {
            SPUtils.getInstance().put("config_info", GsonUtils.toJson(config));
        } catch (Exception e) {
            e.printStackTrace();
            ResToast.show("ConfigRsp序列化失败");
        }
    }
}
