/*
 * One static call asks the platform media scanner to scan the path as application/pdf. It uses the
 * application context and passes no completion listener.
 */
package unnamed;

import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.Utils;

/**
 * Reports a PDF the app has just written (a merge or split output) to the system, so that the
 * media store and other apps see the new file.
 */
public final class ReportInfo {
    private ReportInfo() {
    }

    public static void report(String path) {
        MediaScannerConnection.scanFile(Utils.getApp(), new String[]{path}, new String[]{"application/pdf"}, null);
    }
}
