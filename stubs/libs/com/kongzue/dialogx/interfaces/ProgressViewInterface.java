package com.kongzue.dialogx.interfaces;

/**
 * Stands in for DialogX's ProgressViewInterface (artifact com.kongzue.dialogx.style:DialogXInterface:5,
 * not served by Maven Central): the spinner of a wait dialog, which DialogX's ProgressView is.
 */
public interface ProgressViewInterface {
    void noLoading();

    void success();

    void warning();

    void error();

    void progress(float progress);

    void loading();

    ProgressViewInterface whenShowTick(Runnable runnable);

    ProgressViewInterface setColor(int color);
}
