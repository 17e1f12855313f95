/*
 * Holds the task id strings returned for a conversion; the array stays null until set.
 */
package com.rendalix.afspdf.module.task.bean

class ConvertFileRsp {
    var task_id_list: Array<String>? = null
}
