/*
 * Returns a new list; the list passed in is not reordered.
 */
package unnamed

import com.rendalix.afspdf.module.task.bean.TaskCenterBean

object TaskListUtils {
    /** Newest first; tasks started at the same second keep their order (the pinned ones first). */
    fun arrange(list: List<TaskCenterBean>): List<TaskCenterBean> = list.sortedByDescending { it.created_at }
}
