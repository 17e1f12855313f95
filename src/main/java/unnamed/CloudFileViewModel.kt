/*
 * Drives the cloud file screens: each public method sends one request through the ApiService built
 * by ApiClient, keeps the subscription in the inherited state, and reports results through the
 * LiveData fields the UI observes. toCommonFile turns server records into CommonFileBean, and the
 * rename and delete methods depend on its field layout, since they read the cloud id from password
 * and the parent directory from ownerPassword. Listing methods page by 20 items and signal the
 * last page through noMoreData. Renames and deletes change or remove a row that the caller
 * identifies by its list position, then post that position back.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import android.content.Context
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.net.NetRsp
import com.rendalix.afspdf.module.cloud.bean.CloudFileBean
import com.rendalix.afspdf.module.cloud.bean.CloudFileListReq
import com.rendalix.afspdf.module.cloud.bean.CloudFileListRsp
import com.rendalix.afspdf.module.cloud.bean.CreateCloudFolderReq
import com.rendalix.afspdf.module.cloud.bean.DeleteCloudFileReq
import com.rendalix.afspdf.module.cloud.bean.RenameCloudFileReq
import com.rendalix.afspdf.module.cloud.recent.CloudRecentFileListReq
import com.rendalix.afspdf.module.cloud.recent.CloudRecentFileListRsp
import com.rendalix.afspdf.module.main.CommonFileBean
import com.blankj.utilcode.util.NetworkUtils
import kotlin.math.ceil
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * 云文件ViewModel
 */
class CloudFileViewModel : SessionViewModel() {

    /**
     * Result of a first-page directory listing; it receives null when that page comes back empty,
     * so observers must accept null.
     */
    val fileList = MutableLiveData<List<CommonFileBean>>()
    /**
     * Items of a later directory page from loadCloudFiles, meant to be added after the existing
     * rows rather than replace them.
     */
    val appendedFileList = MutableLiveData<List<CommonFileBean>>()
    /**
     * Posted true once the last page is reached; loadCloudFiles also posts it for an empty later
     * page, and loadRecentFiles for an empty first page.
     */
    val noMoreData = MutableLiveData<Boolean>()
    /**
     * Set true by loadCloudFiles on a failed or unsuccessful response; loadRecentFiles clears its
     * lists instead of using this.
     */
    val loadError = MutableLiveData<Boolean>()
    /**
     * The folder returned by createFolder, already mapped through toCommonFile.
     */
    val createdFolder = MutableLiveData<CommonFileBean>()
    /**
     * List position of a row whose bean was renamed in place.
     */
    val refreshPosition = MutableLiveData<Int>()
    /**
     * List position of a row deleted on the server, posted by both delete methods.
     */
    val deletedPosition = MutableLiveData<Int>()
    /**
     * First page of recent files; clearFileList sets it to an empty list when that load fails or
     * returns nothing.
     */
    val recentFiles = MutableLiveData<List<CommonFileBean>>()
    /**
     * Later pages of recent files, cleared the same way when such a page fails or is empty.
     */
    val recentMoreFiles = MutableLiveData<List<CommonFileBean>>()

    /**
     * Maps a cloud record onto the shared file bean. Other methods rely on this pairing: password
     * carries the cloud file id sent in delete and rename requests, filePath the file name,
     * ownerPassword the parent directory. fileId and cloud are what AI and sharing read.
     */
    private fun toCommonFile(cloudFile: CloudFileBean): CommonFileBean {
        val result = CommonFileBean()
        result.sortOrder = cloudFile.id
        result.password = cloudFile.file_id
        result.fileId = cloudFile.file_id
        result.cloud = true
        result.filePath = cloudFile.file_name
        // fileTitle carries the formatted size text, not a title.
        result.fileTitle = FileSizeUtils.formatSize(cloudFile.file_size)
        result.fileName = cloudFile.file_path
        result.ownerPassword = cloudFile.file_dir
        result.ossFilePath = cloudFile.oss_full_path
        // fileSize holds updated_at multiplied by 1000, the same millisecond unit that
        // syncNameAfterDirRename writes with System.currentTimeMillis(); for example 1700 becomes
        // 1700000.
        result.fileSize = 1000 * cloudFile.updated_at
        result.status = cloudFile.type
        result.outputPath = cloudFile.file_hash
        result.pageCount = cloudFile.current_page
        result.zoomLevel = cloudFile.zoom_scale
        // Every mapped bean is marked locked, whatever the server record holds.
        result.locked = true
        result.mergeState = cloudFile.is_share
        result.openState = cloudFile.is_system
        result.displayLabel = cloudFile.file_type
        return result
    }

    /**
     * Maps the records in their given order, so list positions match the server order; an empty
     * input gives an empty list.
     */
    private fun toCommonFiles(cloudFiles: List<CloudFileBean>): List<CommonFileBean> {
        val results = ArrayList<CommonFileBean>()
        for (cloudFile in cloudFiles) results.add(toCommonFile(cloudFile))
        return results
    }

    /**
     * Empties the recent list that a failed or empty load was for: recentMoreFiles for later
     * pages, recentFiles otherwise. It uses setValue, so it must run on the main thread, which
     * loadRecentFiles ensures with observeOn.
     */
    private fun clearFileList(isHasMore: Boolean) {
        if (isHasMore) {
            recentMoreFiles.setValue(ArrayList())
        } else {
            recentFiles.setValue(ArrayList<CommonFileBean>())
        }
    }

    /**
     * The new fileName is ownerPassword and the new name joined with no separator, so
     * ownerPassword "docs/" and name "a.pdf" give "docs/a.pdf".
     */
    private fun syncNameAfterFileRename(commonFileBean: CommonFileBean, str: String) {
        commonFileBean.fileName = commonFileBean.ownerPassword + str
    }

    /**
     * Folder names get a trailing slash, and the last segment of ossFilePath is replaced:
     * "root/old" becomes "root/new". A path with no slash is kept whole, so "old" becomes
     * "old/new". fileSize is set to the current time in milliseconds.
     */
    private fun syncNameAfterDirRename(commonFileBean: CommonFileBean, str: String) {
        commonFileBean.fileName = commonFileBean.ownerPassword + str + "/"
        val str2 = commonFileBean.ossFilePath
        commonFileBean.ossFilePath = (str2.substringBeforeLast("/") + "/") + str
        commonFileBean.fileSize = System.currentTimeMillis()
    }

    /**
     * Deletes the item whose cloud id sits in password through the deleteFolder endpoint, showing
     * a loading dialog until a callback dismisses it. With no observeOn, both callbacks run on the
     * io scheduler, so results go out through postValue; on success position i is posted to
     * deletedPosition.
     */
    fun deleteFile(context: Context, commonFileBean: CommonFileBean, i: Int) {
        LoadingDialog.withMessage(R.string.deleting).showDialog(true)
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .deleteFolder(DeleteCloudFileReq.get(commonFileBean.password))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    object : Consumer<NetRsp<*>> {
                        override fun accept(netRsp: NetRsp<*>) {
                            LoadingDialog.dismissLoading()
                            if (NetResultHandler.isSuccess(netRsp)) {
                                deletedPosition.postValue(i)
                                ResToast.show(R.string.delete_success)
                            } else {
                                NetResultHandler.showError(context, netRsp)
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(th: Throwable) {
                            LoadingDialog.dismissLoading()
                            NetResultHandler.handleError(th)
                        }
                    }
                )
        )
    }

    /**
     * Same flow as deleteFile but through deleteCloudFiles; it stops with a no-network notice when
     * offline, before any dialog is shown, so that path needs no dismissal.
     */
    fun removeRecentFile(context: Context, commonFileBean: CommonFileBean, i: Int) {
        if (!NetworkUtils.isConnected()) {
            NetResultHandler.showNoNetwork()
            return
        }
        LoadingDialog.withMessage(R.string.deleting).showDialog(true)
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .deleteCloudFiles(DeleteCloudFileReq.get(commonFileBean.password))
                .subscribeOn(Schedulers.io()).subscribe(
                    object : Consumer<NetRsp<*>> {
                        override fun accept(netRsp: NetRsp<*>) {
                            LoadingDialog.dismissLoading()
                            if (NetResultHandler.isSuccess(netRsp)) {
                                ResToast.show(R.string.delete_success)
                                deletedPosition.postValue(i)
                            } else {
                                NetResultHandler.showError(context, netRsp)
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(th: Throwable) {
                            LoadingDialog.dismissLoading()
                            NetResultHandler.handleError(th)
                        }
                    }
                )
        )
    }

    /**
     * Renames a file while keeping its extension; the server gets the id, old name, new full name
     * and parent directory. The bean changes only after the server accepts, so a failed request
     * leaves the row as it was.
     */
    fun renameWithExtension(context: Context, commonFileBean: CommonFileBean, str: String, i: Int) {
        if (!NetworkUtils.isConnected()) {
            NetResultHandler.showNoNetwork()
            return
        }
        LoadingDialog.withMessage(R.string.renaming_please_wait).showDialog(true)
        // Appends the extension taken from the current filePath, so callers pass only the base
        // name and cannot change the extension through this call.
        val str2 = str + FileUtils.getExtension(commonFileBean.filePath)
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .renameCloudFile(
                    RenameCloudFileReq(
                        commonFileBean.password,
                        commonFileBean.filePath,
                        str2,
                        commonFileBean.ownerPassword
                    )
                )
                .subscribeOn(Schedulers.io()).subscribe(
                    object : Consumer<NetRsp<*>> {
                        override fun accept(netRsp: NetRsp<*>) {
                            LoadingDialog.dismissLoading()
                            if (NetResultHandler.isSuccess(netRsp)) {
                                ResToast.show(R.string.rename_success)
                                // filePath is updated first, then fileName is rebuilt from
                                // ownerPassword and the full new name.
                                commonFileBean.filePath = str2
                                syncNameAfterFileRename(commonFileBean, str2)
                                refreshPosition.postValue(i)
                            } else {
                                NetResultHandler.showError(context, netRsp)
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(th: Throwable) {
                            LoadingDialog.dismissLoading()
                            NetResultHandler.handleError(th)
                        }
                    }
                )
        )
    }

    /**
     * Renames a folder through renameCloudFolder, using str as the whole new name with nothing
     * appended. On success the bean takes the new name and syncNameAfterDirRename rewrites its
     * path fields before refreshPosition is posted, so the redrawn row already has them.
     */
    fun renameFile(context: Context, commonFileBean: CommonFileBean, str: String, i: Int) {
        LoadingDialog.withMessage(R.string.renaming_please_wait).showDialog(true)
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .renameCloudFolder(
                    RenameCloudFileReq(
                        commonFileBean.password,
                        commonFileBean.filePath,
                        str,
                        commonFileBean.ownerPassword
                    )
                )
                .subscribeOn(Schedulers.io()).subscribe(
                    object : Consumer<NetRsp<*>> {
                        override fun accept(netRsp: NetRsp<*>) {
                            LoadingDialog.dismissLoading()
                            if (NetResultHandler.isSuccess(netRsp)) {
                                commonFileBean.filePath = str
                                syncNameAfterDirRename(commonFileBean, str)
                                refreshPosition.postValue(i)
                                ResToast.show(R.string.rename_success)
                            } else {
                                NetResultHandler.showError(context, netRsp)
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(th: Throwable) {
                            LoadingDialog.dismissLoading()
                            NetResultHandler.handleError(th)
                        }
                    }
                )
        )
    }

    /**
     * Loads one page of a directory listing. isHasMore false means a fresh load that replaces
     * fileList; true means a further page delivered through appendedFileList.
     */
    fun loadCloudFiles(
        context: Context,
        cloudFileListReq: CloudFileListReq,
        isHasMore: Boolean = false
    ) {
        // The page number is read before the request so the callback can compare it with the page
        // count from the response.
        val currentPage = cloudFileListReq.current
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .getDirectoryChildren(cloudFileListReq.toMap())
                .subscribeOn(Schedulers.io()).subscribe(
                    object : Consumer<NetRsp<CloudFileListRsp>> {
                        override fun accept(netRsp: NetRsp<CloudFileListRsp>) {
                            if (NetResultHandler.isSuccess(netRsp)) {
                                val rspData = netRsp.data
                                // A missing or empty response marks the end when loading more,
                                // and otherwise posts null to fileList.
                                if (rspData == null || rspData.isEmpty()) {
                                    if (isHasMore) {
                                        noMoreData.postValue(true)
                                    } else {
                                        fileList.postValue(null)
                                    }
                                    return
                                }

                                // Pages hold 20 items: with a non-empty response and file_total
                                // 45, pageCount is 3, so page 3 appends and posts noMoreData,
                                // while page 4 appends nothing but still posts noMoreData.
                                val pageCount = ceil((rspData.file_total * 1.0 / 20)).toInt()
                                if (isHasMore) {
                                    if (currentPage <= pageCount) {
                                        appendedFileList.postValue(toCommonFiles(rspData.file_list))
                                    }
                                    if (currentPage >= pageCount) {
                                        noMoreData.postValue(true)
                                    }
                                } else {
                                    fileList.postValue(toCommonFiles(rspData.file_list))
                                    if (currentPage >= pageCount) {
                                        noMoreData.postValue(true)
                                    }
                                }
                            } else {
                                // Unlike loadRecentFiles, both failure paths here raise loadError
                                // and leave the lists untouched.
                                loadError.postValue(true)
                                NetResultHandler.showError(context, netRsp)
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(th: Throwable) {
                            loadError.postValue(true)
                            NetResultHandler.handleError(th)
                        }
                    }
                ))
    }

    /**
     * Loads a page of recent files; page 1 counts as the first load and any higher page as a
     * further one. observeOn moves the callbacks to the main thread, which the setValue calls here
     * and in clearFileList require.
     */
    fun loadRecentFiles(context: Context, recentFileListReq: CloudRecentFileListReq) {
        val currentPage = recentFileListReq.current
        val isHasMore = recentFileListReq.current > 1
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .getRecentFiles(recentFileListReq.toMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    object : Consumer<NetRsp<CloudRecentFileListRsp>> {
                        override fun accept(netRsp: NetRsp<CloudRecentFileListRsp>) {
                            if (NetResultHandler.isSuccess(netRsp)) {
                                val rspData = netRsp.data
                                // An empty result clears the matching list; only on the first page
                                // does it also post noMoreData.
                                if (rspData == null || rspData.isEmpty()) {
                                    clearFileList(isHasMore)
                                    if (!isHasMore) {
                                        noMoreData.postValue(true)
                                    }
                                    return
                                }
                                val total = rspData.file_total
                                // Same 20-per-page count as loadCloudFiles, but noMoreData is
                                // checked after either branch, so a first page with file_total 15
                                // (pageCount 1) also ends paging.
                                val pageCount = ceil((1.0 * total / 20)).toInt()
                                if (isHasMore) {
                                    if (currentPage <= pageCount) {
                                        recentMoreFiles.setValue(toCommonFiles(rspData.file_list))
                                    }
                                } else {
                                    recentFiles.setValue(toCommonFiles(rspData.file_list))
                                }
                                if (currentPage >= pageCount) {
                                    noMoreData.postValue(true)
                                }
                            } else {
                                NetResultHandler.showError(context, netRsp)
                                // A failed page clears its list, so observers receive an empty
                                // list for that page.
                                clearFileList(isHasMore)
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(th: Throwable) {
                            NetResultHandler.handleError(th)
                            clearFileList(isHasMore)
                        }
                    }
                )
        )
    }

    /**
     * Checks connectivity first, then creates a folder from str and the nullable str2, which
     * CreateCloudFolderReq receives in the order (str2, str).
     */
    fun createFolder(context: Context, str: String, str2: String?) {
        if (!NetworkUtils.isConnected()) {
            NetResultHandler.showNoNetwork()
            return
        }
        LoadingDialog.withMessage(R.string.please_wait).show()
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .createCloudFolder(CreateCloudFolderReq(str2, str)).subscribeOn(Schedulers.io()).subscribe(
                    object : Consumer<NetRsp<CloudFileBean>> {
                        override fun accept(netRsp: NetRsp<CloudFileBean>) {
                            LoadingDialog.dismissLoading()
                            if (NetResultHandler.isSuccess(netRsp)) {
                                val rspData = netRsp.data
                                // A successful response without data counts as a data error: the
                                // dialog is already dismissed and createdFolder is not posted.
                                if (rspData == null) {
                                    NetResultHandler.showDataError()
                                    return
                                }
                                // The new folder is mapped like any listed item, so it has the
                                // same field layout that the rename and delete methods read.
                                createdFolder.postValue(toCommonFile(rspData))
                                ResToast.show(R.string.createFolderSucc)
                            } else {
                                NetResultHandler.showError(context, netRsp)
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(th: Throwable) {
                            LoadingDialog.dismissLoading()
                            NetResultHandler.handleError(th)
                        }
                    }
                )
        )
    }
}
