/*
 * Runs file actions for the file lists and publishes their results through LiveData. Searches and
 * record updates run on the io scheduler, and the search posts its result. The cloud removal is
 * observed on the main thread and sets the position of the row to remove or redraw. Local delete
 * and rename change the recent-files table in the background, after the caller already has its
 * result. Every subscription is added to state.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rendalix.afspdf.PDFApp
import com.rendalix.afspdf.R
import com.rendalix.afspdf.module.cloud.bean.DeleteCloudFileReq
import com.rendalix.afspdf.module.main.CommonFileBean
import com.rendalix.afspdf.room.PDFDocumentDatabase
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Local files deleted or renamed by the user: the disk and the app's records of the file (its
 * recent-files row) are kept in step. Also the recent files found by name, and removing a cloud
 * file from the recent list: the list row at the given position is then removed (rangeChanged)
 * or, when the backend refuses, redrawn as it was (itemChanged).
 */
class LocalFileViewModel : SessionViewModel() {

    private val found = MutableLiveData<List<CommonFileBean>>()
    private val changedPosition = MutableLiveData<Int>()
    private val removedPosition = MutableLiveData<Int>()

    fun results(): LiveData<List<CommonFileBean>> = found

    fun itemChanged(): LiveData<Int> = changedPosition

    fun rangeChanged(): LiveData<Int> = removedPosition

    /** The recent files whose name holds the keyword, newest first, as the home list shows them. */
    fun search(keyword: String) {
        // Only the first emission of the query is used. postValue is needed because the result
        // arrives on an io thread. On an error the message is logged and the list becomes empty,
        // rather than keeping the old results.
        state.add(recentFiles().findByNameLike(keyword).firstOrError()
            .map { HomeFragment.toFileBeans(it) }
            .subscribeOn(Schedulers.io())
            .subscribe({ found.postValue(it) }, {
                Logger.error("LocalFileViewModel", it.message)
                found.postValue(emptyList())
            }))
    }

    /** Takes the cloud file (its id in password) off the user's recent list on the backend. */
    fun removeFromRecent(context: Context, bean: CommonFileBean, position: Int) {
        // Both outcomes report the same position. Success asks the list to remove that row; a
        // refused request or a network error asks it to redraw the row as it was.
        state.add(ApiClient.getInstance().create(ApiService::class.java)
            .deleteRecentFiles(DeleteCloudFileReq.get(bean.password))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rsp ->
                if (NetResultHandler.isSuccess(rsp)) {
                    ResToast.show(R.string.delete_success)
                    // setValue can be used here, because the result is observed on the main
                    // thread.
                    removedPosition.value = position
                } else {
                    NetResultHandler.showError(context, rsp)
                    changedPosition.value = position
                }
            }, {
                NetResultHandler.handleError(it)
                changedPosition.value = position
            }))
    }

    /** The file at path was deleted: its recent-files row goes too. */
    fun deleteLocal(path: String) {
        updateRecords { recentFiles().deleteByPath(path) }
    }

    /**
     * Renames the file at path to newBaseName, keeping its folder and extension (see
     * PdfFileUtils.isValidRename), and its recent-files row with it; the renamed file, or null.
     */
    fun renameLocal(path: String, newBaseName: String): File? {
        val source = File(path)
        // The new file stays in the old folder and takes its extension from
        // FileUtils.getExtension(path), so only the base name changes.
        val target = File(source.parentFile, newBaseName + FileUtils.getExtension(path))
        // renameTo reports failure by returning false rather than throwing. In that case null is
        // returned and the records are left as they were.
        if (!source.renameTo(target)) {
            Logger.error("LocalFileViewModel", "cannot rename $path")
            return null
        }
        // The row is found by the old path and given the new name and absolute path. This runs in
        // the background, so the method returns before the change is written.
        updateRecords { recentFiles().updateFileNameAndPath(path, target.name, target.absolutePath) }
        return target
    }

    private fun updateRecords(update: () -> Unit) {
        // Completable.fromAction runs the database change on the io scheduler; a failure is only
        // logged.
        state.add(Completable.fromAction(update)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Logger.error("LocalFileViewModel", it.message) }))
    }

    private fun recentFiles() = PDFDocumentDatabase.getInstance(PDFApp.getContext()).recentFileDao()
}
