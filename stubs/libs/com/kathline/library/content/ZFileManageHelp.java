// Stand-in for ZFileManager's manager (com.kathline.library.content.ZFileManageHelp).
package com.kathline.library.content;

/** Holds the configuration that file listings follow until another one is set. */
public final class ZFileManageHelp {

    static final ZFileManageHelp INSTANCE = new ZFileManageHelp();

    private volatile ZFileConfiguration configuration = new ZFileConfiguration.Build().build();

    private ZFileManageHelp() {
    }

    public ZFileManageHelp setConfiguration(ZFileConfiguration configuration) {
        if (configuration != null) {
            this.configuration = configuration;
        }
        return this;
    }

    ZFileConfiguration getConfiguration() {
        return configuration;
    }
}
