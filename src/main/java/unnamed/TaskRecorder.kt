/*
 * record builds a local placeholder task, puts it in TaskStore, then uploads the file. A
 * successful upload leads to convert, and both a failed upload and a failed request lead to fail.
 * The same task object passes through every step, so setting task_id updates the entry already in
 * TaskStore.
 */
package unnamed

import com.rendalix.afspdf.PDFApp
import com.rendalix.afspdf.R
import com.rendalix.afspdf.module.cloud.upload.FileUploadHelper
import com.rendalix.afspdf.module.cloud.upload.UploadCallback
import com.rendalix.afspdf.module.main.CommonFileBean
import com.rendalix.afspdf.module.task.bean.ConvertFileReq
import com.rendalix.afspdf.module.task.bean.TaskCenterBean
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Starts a conversion on the server: the file goes to the user's cloud (FileUploadHelper; a file
 * already there is not sent again), then api/v1/converter/pdf-transform makes the task. Until the
 * server lists it, the task waits in TaskStore (status 0) so the running list shows it at once; a
 * failed upload or request drops it again with a "task failed" toast.
 */
object TaskRecorder {

    /** category: the target format, 1000 PNG, 1001 JPG, 1002 Word, 1003 Excel, 1004 PPT, 1005 TXT. */
    fun record(file: CommonFileBean?, path: String?, password: String?, category: Int) {
        // Time is taken in seconds, the unit TaskCenterAdapter expects in created_at.
        val now = System.currentTimeMillis() / 1000
        val task = TaskCenterBean().apply {
            name = FileUtils.getFileName(path)
            created_at = now
            updated_at = now
            // Status 0 places the task in the running list and shows it as converting; category
            // gives the row its format name.
            setPayload(JSONObject().put("category", category).put("status", 0).toString())
        }
        // The task is added before the upload starts, so it is listed while the file is still
        // being sent.
        TaskStore.tasks().add(task)
        FileUploadHelper(PDFApp.getInstance()).upload(path, "", "", object : UploadCallback {
            override fun onSuccess(fileId: String?, fileName: String?) {
                // The fileId from the upload is the file that the conversion request names.
                convert(task, fileId, password, category)
            }

            override fun onFailure(message: String?) {
                fail(task)
            }
        }, true)
    }

    private fun convert(task: TaskCenterBean, fileId: String?, password: String?, category: Int) {
        val req = ConvertFileReq()
        req.open_id = DeviceUtils.getUniqueDeviceId()
        req.file_list = arrayOf(req.FileList().apply {
            file_id = fileId
            source = 1
            this.category = category
            // A null password is sent as an empty string.
            this.password = password ?: ""
            is_cloud = true
        })
        ApiClient.getInstance().create(ApiService::class.java).convertPdf(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rsp ->
                val id = rsp.data?.task_id_list?.firstOrNull()
                // Only the first id is kept, since one file is sent. A non-200 code or a missing
                // id is handled like a request error.
                if (rsp.code == 200 && id != null) task.task_id = id else fail(task)
            }, { fail(task) })
    }

    private fun fail(task: TaskCenterBean) {
        // This removes the same object that record added, so the placeholder leaves the running
        // list.
        TaskStore.tasks().remove(task)
        ResToast.show(R.string.task_fail)
    }
}
