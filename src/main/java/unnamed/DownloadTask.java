/*
 * execute hands download to TaskRunner, and the result comes back through runOnUiThread; download
 * picks a file name, fetches the address with one shared OkHttp client and copies the body to
 * disk, returning null on any failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.PathUtils;
import com.rendalix.afspdf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Opens a PDF given by a web address: it is downloaded into the app's cache, then the same screen
 * is started again on the downloaded file and this one closes. A failed download says so and
 * closes the screen.
 */
public class DownloadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private final Activity activity;

    public DownloadTask(Activity activity) {
        this.activity = activity;
    }

    public void execute(String url) {
        TaskRunner.execute(() -> {
            File file = download(url);
            activity.runOnUiThread(() -> {
                // A finishing screen gets no toast, no new screen and no second finish.
                if (activity.isFinishing()) {
                    return;
                }
                if (file == null) {
                    ResToast.show(R.string.pdf_error_tip);
                } else {
                    activity.startActivity(new Intent(activity, activity.getClass()).putExtra("PDF", file.getAbsolutePath()));
                }
                activity.finish();
            });
        });
    }

    private static File download(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null) {
            // getName drops anything before the last separator, so the file always lands directly
            // in the download folder.
            name = new File(name).getName();
        }
        // Case-insensitive check: Report.PDF is kept as is, while a segment like view becomes
        // download_ plus the current millis plus .pdf.
        if (TextUtils.isEmpty(name) || !name.toLowerCase().endsWith(".pdf")) {
            name = "download_" + System.currentTimeMillis() + ".pdf";
        }
        File dir = new File(PathUtils.getInternalAppCachePath(), "download");
        File file = new File(dir, name);
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            // The folder is created only after a successful response; a failure here returns null
            // before any file is opened.
            if (!response.isSuccessful() || response.body() == null || (!dir.isDirectory() && !dir.mkdirs())) {
                return null;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        } catch (Exception e) {
            Logger.error("DownloadTask", e.getMessage());
            // Removes a partly written file so a broken download is not left in the cache.
            file.delete();
            return null;
        }
    }
}
