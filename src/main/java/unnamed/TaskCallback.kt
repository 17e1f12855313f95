package unnamed

/** Told by TaskManager when a conversion task of the user changes its status. */
abstract class TaskCallback {
    /**
     * status: 0 waiting, 1 converting, 2 done, 3 failed; result: the result file's storage path
     * (oss_file_path) once done, else null.
     */
    abstract fun onTaskChanged(status: Int?, taskId: String?, fileName: String?, result: String?)
}
