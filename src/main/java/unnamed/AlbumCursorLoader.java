/*
 * Loads album media cursors for an activity through a LoaderHost and forwards the results to an
 * AlbumCallbacks listener. attach must run first, because it sets the weak activity reference, the
 * host and the listener. A load packs the album and a capture flag into a Bundle, which
 * onCreateLoader reads back to build a MediaCursorLoader.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.entity.Album;

import java.lang.ref.WeakReference;

public class AlbumCursorLoader implements LoaderHost.Callbacks<Cursor> {

    private WeakReference<Context> contextRef;
    private LoaderHost loader;
    private AlbumCallbacks callback;

    @Override
    public void onLoaderReset(AsyncLoader<Cursor> loader) {
        // If the activity has been collected, nothing is delivered; detach also stops delivery by
        // nulling the listener.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        if (callback != null) {
            callback.onAlbumReset();
        }
    }

    /**
     * Returns null when the activity is gone or no album was passed. Capture is requested only
     * when album.e() and the args_enable_capture extra (false if absent) are both true.
     */
    @Override
    public AsyncLoader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        Album album = args.getParcelable("args_album");
        if (album == null) {
            return null;
        }

        return MediaCursorLoader.newInstance(context, album, album.e()
                && args.getBoolean("args_enable_capture", false));
    }

    public void loadAlbum(Album album, int loaderId) {
        loadAlbumOrCapture(album, false, loaderId);
    }

    public void loadAlbumOrCapture(Album album, boolean capture, int loaderId) {
        Bundle args = new Bundle();
        args.putParcelable("args_album", album);
        
        args.putBoolean("args_enable_capture", capture);
        loader.startLoader(loaderId, args, this);
    }

    public void attach(FragmentActivity context, AlbumCallbacks justSomeMethods) {
        contextRef = new WeakReference<>(context);
        loader = LoaderHost.forActivity(context);
        callback = justSomeMethods;
    }

    /**
     * Destroys the loader with id 2 and clears the listener.
     */
    public void detach() {
        if (loader != null) {
            loader.destroyLoader(2);
        }
        callback = null;
    }

    @Override
    public void onLoadFinished(AsyncLoader<Cursor> loader, Cursor cursor) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        if (callback != null) {
            callback.onAlbumLoaded(cursor);
        }
    }

    public interface AlbumCallbacks {
        void onAlbumLoaded(Cursor cursor);
        
        void onAlbumReset();
    }
}
