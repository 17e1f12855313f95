/*
 * Task list query values, turned into a map by reflection so they can be sent as named request
 * fields.
 */
package com.rendalix.afspdf.module.task.bean

import java.util.HashMap

class TaskListReq {
    var status = 0
    var current = 1
    var page_size = 100000
    fun toMap(): Map<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        // The declared fields are the backing fields status, current and page_size, so each map
        // key matches a property name.
        val fields = TaskListReq::class.java.declaredFields
        for (field in fields) {
            field.isAccessible = true
            try {
                map[field.name] = field[this]
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }
        }
        return map
    }
}
