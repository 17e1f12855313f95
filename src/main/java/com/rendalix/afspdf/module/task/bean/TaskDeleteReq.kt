/*
 * Request body naming the task ids to delete; the array is null until assigned.
 */
package com.rendalix.afspdf.module.task.bean

class TaskDeleteReq {
    var task_id_list: Array<String>? = null
}
