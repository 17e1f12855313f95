/*
 * Receives the listed rows of one folder, delivered on the main thread.
 */
package unnamed;

import com.kathline.library.content.ZFileBean;

import java.util.List;

/** Gets the rows of a folder that FileLoader has listed. */
public interface FileLoadCallback {
    void onLoaded(List<ZFileBean> list);
}
