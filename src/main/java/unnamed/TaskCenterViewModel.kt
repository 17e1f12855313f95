/*
 * Each loadTasks call starts one request and replaces taskList with its filtered result. All
 * requests are held in one CompositeDisposable until the ViewModel is cleared.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalix.afspdf.module.task.bean.TaskCenterBean
import com.rendalix.afspdf.module.task.bean.TaskListReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the user's conversion tasks (api/v1/task/list) into taskList: the running ones (status 0
 * waiting, 1 converting) or the finished ones (2 done, 3 failed). A failed request gives an empty
 * list.
 */
class TaskCenterViewModel : ViewModel() {
    val taskList = MutableLiveData<List<TaskCenterBean>>()
    private val requests = CompositeDisposable()

    fun loadTasks(running: Boolean) {
        requests.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .getTaskList(TaskListReq().toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    val list = if (rsp.code == 200) rsp.data?.list ?: emptyList() else emptyList()
                    // Results arrive on the main thread, where LiveData.value must be set. When
                    // running is true, tasks with status below 2 are kept; when it is false, those
                    // at 2 and above are kept, so a task with status 3 lands in the finished list.
                    taskList.value = list.filter { (it.getPayload().status >= 2) != running }
                }, { e ->
                    Logger.log("task list failed", e)
                    taskList.value = emptyList()
                })
        )
    }

    override fun onCleared() {
        // Disposing stops pending requests, so no result reaches taskList after the ViewModel is
        // gone.
        requests.dispose()
    }
}
