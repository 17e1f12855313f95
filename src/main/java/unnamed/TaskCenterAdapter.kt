/*
 * Each bind fills one row from a TaskCenterBean and its decoded payload. mode and animationType
 * are plain switches set by the screen; they affect every row bound after the change.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.recyclerview.widget.RecyclerView
import com.rendalix.afspdf.R
import com.rendalix.afspdf.databinding.ItemTaskCenterBinding
import com.rendalix.afspdf.module.task.bean.TaskCenterBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of the task centre: the file name, the conversion and its status (converting, converted or
 * failed), and the start time. Mode 2 is the finished list, whose rows also show the result icon;
 * animation type 1 fades each row in as it is bound.
 */
class TaskCenterAdapter : BaseListAdapter<TaskCenterBean, TaskCenterAdapter.Holder>() {
    private var mode = 1
    private var animationType = 0

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setAnimationType(type: Int) {
        animationType = type
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemTaskCenterBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun bindViewHolder(holder: Holder, position: Int, item: TaskCenterBean?) {
        // A null item leaves the row as it was last bound.
        item ?: return
        val payload = item.getPayload()
        // Status 2 reads as converted and 3 as failed; 0, 1 and any other value read as
        // converting.
        val status = when (payload.status) {
            2 -> R.string.path_converted
            3 -> R.string.task_fail
            else -> R.string.task_converting
        }
        holder.binding.taskFileName.text = item.name
        holder.binding.taskTitle.text =
            AnnotationModeMapper.getExportFormatName(payload.category ?: 0) + " · " + StringRes.getString(status)
        holder.binding.taskTime.text =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.created_at * 1000))
        // Visibility is set both ways so that a recycled row never keeps the state from its last
        // bind.
        if (mode == 2) ViewVisibility.show(holder.binding.taskState) else ViewVisibility.hide(holder.binding.taskState)
        if (animationType == 1) {
            // This runs on every bind, including rows rebound while scrolling. Each row fades over
            // 300 ms from transparent to opaque.
            holder.itemView.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 300 })
        }
    }

    class Holder(val binding: ItemTaskCenterBinding) : RecyclerView.ViewHolder(binding.root)
}
