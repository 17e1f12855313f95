/*
 * Holds one page of TaskCenterBean entries together with the current, size and total counters.
 */
package com.rendalix.afspdf.module.task.bean

class TaskListRsp {
    var current: Long = 0
    var size: Long = 0
    var total: Long = 0
    var list: List<TaskCenterBean>? = null
}
