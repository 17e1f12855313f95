/*
 * Store for TaskCenterState, built with the base flag set to false.
 */
package unnamed

class TaskCenterStore : StoreBase<TaskCenterState>(false)
