/*
 * Lists one folder for the file browser. load reads the file filter from the library configuration
 * on the calling thread, builds the rows through TaskRunner and posts them back on a main-thread
 * Handler. list sorts the entries once, then splits them into folder rows and file rows so that
 * folders always come first.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists a folder for the file browser, off the main thread: its sub-folders first, then the files
 * whose extension the file manager's configuration lists (all when it lists none), each group by
 * name; hidden entries are left out. The rows reach the callback on the main thread.
 */
public class FileLoader {

    private final Context context;
    private final FileLoadCallback callback;

    public FileLoader(Context context, FileLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load(String path) {
        String[] extensions = com.kathline.library.content.ZFileContent.getZFileConfig().getFileFilterArray();
        Handler main = new Handler(Looper.getMainLooper());
        TaskRunner.execute(() -> {
            List<ZFileBean> rows = list(path, extensions);
            main.post(() -> callback.onLoaded(rows));
        });
    }

    private List<ZFileBean> list(String path, String[] extensions) {
        List<ZFileBean> folders = new ArrayList<>();
        List<ZFileBean> files = new ArrayList<>();
        // A null path, a path that is not a folder or an unreadable folder makes listFiles return
        // null, which gives an empty list.
        File[] entries = path == null ? null : new File(path).listFiles();
        if (entries == null) {
            return folders;
        }
        // Sorting before splitting keeps both groups in name order, ignoring case: "apple",
        // "Banana", "cherry".
        Arrays.sort(entries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        FileSizeFormatter formatter = FileSizeFormatter.getInstance(context);
        List<String> wanted = extensions == null ? null : Arrays.asList(extensions);
        for (File f : entries) {
            if (f.isHidden()) {
                continue;
            }
            String date = formatter.format(f.lastModified());
            if (f.isDirectory()) {
                // Folder rows have an empty size text and length 0; the last-changed time goes in
                // both as formatted text and as milliseconds.
                folders.add(new ZFileBean(f.getName(), false, f.getPath(), date, String.valueOf(f.lastModified()), "", 0));
            } else if (wanted == null || wanted.contains(PdfFileUtils.readFileTypeOrEmpty(f.getPath()))) {
                files.add(new ZFileBean(f.getName(), true, f.getPath(), date, String.valueOf(f.lastModified()),
                        com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(f.length()), f.length()));
            }
        }
        // Files are appended after the folders, so one list holds the folders and then the files.
        folders.addAll(files);
        return folders;
    }
}
