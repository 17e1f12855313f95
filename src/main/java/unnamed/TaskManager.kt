/*
 * connect starts one polling stream and disconnect ends it. Listeners may be added or removed at
 * any time. statuses remembers the last status seen for each task id, which is how onTasks tells a
 * change from a repeat.
 */
package unnamed

import com.rendalix.afspdf.module.task.bean.TaskCenterBean
import com.rendalix.afspdf.module.task.bean.TaskListReq
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Watches the user's conversion tasks while connected: the task list (api/v1/task/list) is read
 * every few seconds, and each task seen for the first time or with another status than before is
 * told to the listeners, on the main thread. A failed read is tried again at the next tick.
 */
object TaskManager {
    private const val PERIOD_SECONDS = 2L
    private val listeners = CopyOnWriteArrayList<TaskCallback>()
    private val statuses = HashMap<String?, Int>()
    private var polling: Disposable? = null

    fun connect() {
        if (polling != null) return
        val service = ApiClient.getInstance().create(ApiService::class.java)
        // The first tick fires at once and then every 2 seconds on an io thread.
        polling = Observable.interval(0, PERIOD_SECONDS, TimeUnit.SECONDS, Schedulers.io())
            .concatMap {
                // concatMap waits for each request to end before starting the next, so a slow
                // reply delays later reads instead of overlapping them. Non-200 replies and
                // missing lists are filtered out before the !!, and an error becomes an empty
                // stream, so the interval keeps going.
                service.getTaskList(TaskListReq().toMap())
                    .filter { it.code == 200 && it.data?.list != null }
                    .map { it.data.list!! }
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> onTasks(list) }, { e -> Logger.log("task watch failed", e) })
    }

    fun disconnect() {
        polling?.dispose()
        polling = null
        // Clearing statuses makes the next connect report every task again as first seen.
        statuses.clear()
    }

    fun addListener(listener: TaskCallback) {
        // addIfAbsent keeps a listener from being called twice. The copy-on-write list lets a
        // listener remove itself during the loop in onTasks.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: TaskCallback) {
        listeners.remove(listener)
    }

    private fun onTasks(list: List<TaskCenterBean>) {
        for (task in list) {
            val payload = task.getPayload()
            // put returns the previous status, or null for a task not yet seen. A task read as 1
            // and then 1 again is skipped; when it later reads 2, it is reported with its
            // oss_file_path.
            if (statuses.put(task.task_id, payload.status) == payload.status) continue
            val result = if (payload.status == 2) payload.oss_file_path else null
            for (listener in listeners) {
                listener.onTaskChanged(payload.status, task.task_id, task.name, result)
            }
        }
    }
}
