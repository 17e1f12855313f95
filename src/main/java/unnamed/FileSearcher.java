/*
 * Searches external storage for PDF files whose names contain a keyword and pushes each match into
 * an RxJava ObservableEmitter as a ResourceEntry. startSearch walks the existing directories
 * registered with mode 0 first, then the whole storage root, then the directories registered with
 * mode 2. Each walk is a SearchTask that lists one directory, reports matching files and forks one
 * child per subdirectory into a shared ForkJoinPool before joining them. A lazily built map from
 * directory to mode is read by searchRoots and by every task, which use it to skip mode 1
 * directories. cancel sets a shared flag, shuts the pool down, drops the emitter and cancels every
 * task created so far.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinTask;
import java.util.concurrent.RecursiveAction;
import io.reactivex.ObservableEmitter;

public class FileSearcher {
    /**
     * Every SearchTask adds itself here when constructed, so cancel can reach all of them. The
     * copy-on-write list lets worker threads add entries while cancel iterates. Tasks are never
     * removed, so the list grows by one for each directory visited.
     */
    private CopyOnWriteArrayList<SearchTask> tasks;
    /**
     * Cleared by shutdownPool; after that, any matches found are dropped instead of emitted.
     */
    private ObservableEmitter<ResourceEntry> listener;
    private String keyword;
    private ForkJoinPool pool;
    /**
     * Maps absolute directory paths to modes. It is built on the first getSearchRoots call and
     * then reused by searchRoots and every SearchTask.
     */
    private HashMap<String, Integer> pathModes;
    private static final String TAG = SearchTask.class.getSimpleName();
    /**
     * Set only by cancel. It is checked before each root walk starts and before each child task is
     * joined.
     */
    private boolean cancelled = false;

    /**
     * @param keyword 搜索关键词
     */
    public FileSearcher(ObservableEmitter<ResourceEntry> listener, String keyword) {
        tasks = new CopyOnWriteArrayList<>();
        this.listener = listener;
        this.keyword = keyword;
        pool = new ForkJoinPool();
    }

    /**
     * Clears pool and listener together; a second call finds pool null and does nothing. runSearch
     * creates a new pool on demand, but listener stays null.
     */
    private void shutdownPool(){
        if (pool != null) {
            pool.shutdown();
            pool = null;
            listener = null;
        }
    }

    /**
     * Joins the two parts without adding a separator, so root must already end in one. A missing
     * path yields the empty string, which callers test with TextUtils.isEmpty.
     */
    private static String checkExistPath(String root, String filePath) {
        String path = root + filePath;
        File f = new File(path);
        if (f.exists()) {
            return path;
        }
        return "";
    }

    /**
     * Keys are the storage root, a separator and a relative path with no trailing separator. This
     * lets them be compared with File.getAbsolutePath inside SearchTask. Only directories that
     * exist at the first call are recorded.
     */
    private HashMap<String, Integer> getSearchRoots() {
        if (pathModes == null) {
            pathModes = new HashMap<>();
            String externalStorageDirectory = Environment.getExternalStorageDirectory() + File.separator;
            // Mode 0 and mode 2 directories are walked on their own by searchRoots, before and
            // after the storage-wide walk respectively. Mode 1 directories are never entered.
            int mode_all = 0x0;
            int mode_telegram = 0x1;
            int mode_white_list_qzone = 0x2;
            String realPath;

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.rendalix.afspdf");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "tencent/MicroMsg/Download");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "tencent/QQfile_recv");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "tencent/QQLitefile_recv");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.tencent.mobileqq/tencent/QQfile_recv");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "tencent/QQmail/attachment");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "tencent/QQifile_recv");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "tencent/TIMfile_recv");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            //易信同步盘
            realPath = checkExistPath(externalStorageDirectory, "Yixin/file");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            //易信邮箱
            realPath = checkExistPath(externalStorageDirectory, "Yixin/mail");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "UCDownloads");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }
            realPath = checkExistPath(externalStorageDirectory, "UCDownloadsHD");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "QQBrowser/文档");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "MxBrowser/Downloads");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "kbrower_fast/download");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "360Chrome/download");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "baidu/flyflow/downloads");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.tencent.androidqqmail/cache/attachment");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "yahoo mail/attachments");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.my.mail/cache/attachments");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Netease/163mail");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Netease/Mail");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "微云保存的文件");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.dropbox.android/files");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.google.android.apps.docs/files");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.evernote/files/Temp/Shared");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "BaiduNetdisk");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "我的快盘");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.adobe.reader/files");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.microsoft.office.officehub/files");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.google.android.apps.docs.editors.sheets/files");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.google.android.apps.docs.editors.slides/files");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.infraware.office.link/files");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.mobisystems.office/files");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.twl.bosszhipin2");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.google.android.apps.docs.editors.docs/files");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Download");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Documents");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "DuoKan/Downloads");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/obb/com.xunlei.downloadprovider");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "iReader");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "zapya/misc");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.amazon.kindle/files");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.utorrent.client/files/Download");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "beam");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            realPath = checkExistPath(externalStorageDirectory, "qiezi/files");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            // This is a hidden directory, so the storage-wide walk skips it and it is reached only
            // through searchRoots(0).
            realPath = checkExistPath(externalStorageDirectory, ".desktop");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_all);
            }

            // The only entry given mode 2, so searchRoots(2) walks just this directory, after the
            // storage-wide walk.
            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.qzone/cache/image");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_white_list_qzone);
            }

            // Entries from here on get mode 1, and any walk stops when it reaches one of these
            // directories. A mode 0 directory inside one, such as the download folder registered
            // earlier beneath this path, is still walked directly by searchRoots(0).
            realPath = checkExistPath(externalStorageDirectory, "tencent/MicroMsg");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_telegram);
            }

            realPath = checkExistPath(externalStorageDirectory, "tencent/MobileQQ");
            if(!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_telegram);
            }

            realPath = checkExistPath(externalStorageDirectory, "tencent/msflogs/com/tencent/mobileqq");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_telegram);
            }

            realPath = checkExistPath(externalStorageDirectory, "autonavi");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_telegram);
            }

            realPath = checkExistPath(externalStorageDirectory, "autonavidata50");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_telegram);
            }

            realPath = checkExistPath(externalStorageDirectory, "mipush");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_telegram);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.tencent.news");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_telegram);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.zhihu.android");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_telegram);
            }

            realPath = checkExistPath(externalStorageDirectory, "BaiduMap");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_telegram);
            }

            realPath = checkExistPath(externalStorageDirectory, "autonavidata50");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_telegram);
            }

            realPath = checkExistPath(externalStorageDirectory, "Android/data/com.zhihu.daily.android");
            if (!TextUtils.isEmpty(realPath)) {
                pathModes.put(realPath, mode_telegram);
            }
        }
        return pathModes;
    }

    /**
     * @param type
     * 0 所有文件都遍历这个文件夹
     * 1 跳過不搜尋
     * 2 強制搜尋這個文件夾下
     */
    private void searchRoots(int type) {
        // The map may be older than the file system, so existence is checked again. Roots run one
        // after another because runSearch waits for each walk to finish. Mode 1 entries never
        // reach runSearch, since searchRoots is called only with 0 and 2.
        for (String path : getSearchRoots().keySet()) {
            File file = new File(path);
            if (!file.exists()) {
               continue;
            }
            int mode = getSearchRoots().get(path);
            if (mode == type && !cancelled) {
                // Passing true for addWhiteAndGray lets this walk descend into registered
                // subdirectories, except those with mode 1.
                runSearch(file, true, false);
            }
        }
    }

    /**
     * Blocks until the whole tree under file has been processed: the task is submitted to the pool
     * and then joined. Exceptions from execute or join, such as a CancellationException after
     * cancel, are logged and not rethrown.
     */
    public void runSearch(final File file, boolean filterTelegram, boolean sniffPic) {
        ForkJoinTask sf = new SearchTask(file, filterTelegram, sniffPic);
        // The pool is null after shutdownPool, so a new one is created for this walk.
        if (pool == null) {
            pool = new ForkJoinPool();
        }
        try {
            pool.execute(sf);
            if (!sf.isCancelled()) {
                sf.join();
            }
        }catch (Exception e) {
            Logger.error(TAG, "FileTask is already canceled ");
        }
    }

    /**
     * As an inner class, every task shares the outer searcher's task list, cancelled flag, root
     * map and emitter.
     */
    public class SearchTask extends RecursiveAction {
        /**
         * True for root walks started by searchRoots. False for the storage-wide walk, which
         * leaves registered directories to searchRoots.
         */
        private boolean addWhiteAndGray = false;
        private boolean seekPicture = false;
        private File file;

        public SearchTask(File file, boolean addWhiteAndGray, boolean sniffPic) {
            super();
            seekPicture = sniffPic;
            this.addWhiteAndGray = addWhiteAndGray;
            this.file = file;
            tasks.add(this);
        }

        /**
         * Joins children in fork order, waiting for each subtree to finish. Once cancelled is set,
         * the remaining children are left unjoined. A child already cancelled by cancel is
         * skipped, and one cancelled between the check and the join throws CancellationException,
         * which is logged.
         */
        private void joinTasks(List<SearchTask> taskList) {
            for(SearchTask task : taskList) {
                if (cancelled){
                    break;
                }
                try {
                    if (!task.isCancelled()) {
                        task.join();
                    }
                } catch (CancellationException e) {
                    //记录一下就好了
                    Logger.error(TAG, "FileTask is already canceled ");
                }
            }
        }

        @Override
        protected void compute() {
            List<SearchTask> taskList = new ArrayList<>();
            // listFiles returns null when file is not a directory or cannot be read. In that case
            // the task list is empty and joinTasks returns at once.
            File[] files = file.listFiles();
            if (files == null){
                joinTasks(taskList);
                return;
            }
            if (isCancelled()) {
                joinTasks(taskList);
                return;
            }
            for (File f : files) {
                // Hidden entries, whose names begin with a dot on Android, are skipped along with
                // everything under them.
                if (f.isHidden()) continue;
                if (f.isDirectory()) {
                    // During the storage-wide walk, a registered mode 0 directory gives roots 0,
                    // which is not null. It is skipped because addWhiteAndGray is false. A mode 1
                    // directory is skipped in every walk by the check below.
                    Integer roots = getSearchRoots().get(f.getAbsolutePath());
                    int temp1 = 0x1;
                    if (roots != null && roots == temp1) {
                        //黑名單路徑 跳過
                        continue;
                    }
                    if (addWhiteAndGray || roots == null) {
                        // Children inherit both flags, and fork queues each child on the pool so
                        // sibling directories are searched in parallel.
                        SearchTask sf = new SearchTask(f, addWhiteAndGray, seekPicture);
                        sf.fork();
                        taskList.add(sf);
                    }
                } else {
                    String tempName = f.getName();
                    // Only file names are matched; directory names never produce results.
                    handlePdfFile(f, tempName, seekPicture);
                }
            }
            joinTasks(taskList);
        }
    }

    /**
     * The extension test is case-sensitive and accepts only .pdf and .PDF, so a name ending in
     * .Pdf is ignored. The keyword test lowercases both sides. An empty keyword matches every PDF,
     * because contains of an empty string is true.
     */
    public void handlePdfFile(File f, String tempName, boolean filterPic) {
        if ((!tempName.endsWith(".pdf") && !tempName.endsWith(".PDF")) || !tempName.toLowerCase().contains(keyword.toLowerCase()))
            return;
        // The field is read into a local once, so the null check and onNext use the same reference
        // even if shutdownPool clears the field in between.
        ObservableEmitter<ResourceEntry> emitter = listener;
        if(emitter != null) {
            // Several worker threads can find matches at the same moment. Locking on the searcher
            // keeps onNext calls serialized, as an RxJava emitter requires.
            synchronized (this) {
                emitter.onNext(ResourceEntries.fromFile(f));
            }
        }
    }

    /**
     * The flag is set first so searchRoots and joinTasks stop starting work. Shutting the pool
     * then drops the emitter, so later matches are discarded. Finally every task created so far is
     * cancelled, which makes later joins on them throw CancellationException.
     */
    public void cancel() {
        cancelled = true;
        shutdownPool();
        if (tasks != null && tasks.size() > 0) {
            for (SearchTask task : tasks) {
                task.cancel(true);
            }
        }
    }

    /**
     * Runs on the calling thread and returns only after all three phases finish. Afterwards the
     * pool is shut down and the emitter dropped, so calling this again on the same instance emits
     * nothing.
     */
    public void startSearch() {
        //首先搜索特定路径
        searchRoots(0);

        String root = Environment.getExternalStorageDirectory().getPath();

        // This is the storage-wide walk with addWhiteAndGray false, so registered directories met
        // here are skipped.
        runSearch(new File(root), false, false);

        //最后再搜索特定路径
        searchRoots(2);

        shutdownPool();
    }
}
