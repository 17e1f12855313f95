/*
 * Every caller gets the same live list, not a copy. Single calls are locked, but a caller
 * iterating the list must hold its lock, as Collections.synchronizedList requires.
 */
package unnamed

import com.rendalix.afspdf.module.task.bean.TaskCenterBean
import java.util.Collections

/**
 * The conversion tasks this app has started and the server does not list yet (TaskRecorder adds
 * them). The running list shows them first; each leaves once the server reports a task of its id.
 */
object TaskStore {
    private val tasks: MutableList<TaskCenterBean> = Collections.synchronizedList(ArrayList())

    fun tasks(): MutableList<TaskCenterBean> = tasks
}
