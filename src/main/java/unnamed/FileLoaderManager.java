/*
 * Routes file opening and image loading to a loader chosen per path. openFile, loadImage and
 * loadView each ask getLoader for the loader that fits the given path or URL, store it in the
 * loader field and delegate to it, so the field holds whichever loader the latest call picked. One
 * shared instance is reached through getInstance.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kathline.library.content.ZFileBean;

public class FileLoaderManager {
    private BaseImageLoader loader;

    public FileLoaderManager(){
        // The default loader is only a starting value; every public operation replaces it before
        // use.
        loader = new DefaultFileLoader();
    }
    public final BaseImageLoader getLoader(String path) {
        return com.kathline.library.content.ZFileContent.getZFileHelp().e().a(path);
    }

    public final void openFile(ZFileBean bean, Context context) {
        this.loader = getLoader(bean.getFilePath());
        loader.openFile(bean, context);
    }

    public final void loadImage(String url, ImageView imageView) {
        this.loader = getLoader(url);
        loader.loadImage(url, imageView);
    }

    public final void loadView(String url, View view) {
        this.loader = getLoader(url);
        loader.loadIntoView(url, view);
    }


    /**
     * Holder idiom: the instance is created when this nested class is first initialized, which
     * happens on the first getInstance call.
     */
    private static final class SingletonHolder {
        private static final FileLoaderManager instance = new FileLoaderManager();
        public static final FileLoaderManager.SingletonHolder INSTANCE = new FileLoaderManager.SingletonHolder();

        private SingletonHolder() {
        }

        public final FileLoaderManager get() {
            return instance;
        }
    }

    public static final FileLoaderManager getInstance(){
        return FileLoaderManager.SingletonHolder.INSTANCE.get();
    }
}
