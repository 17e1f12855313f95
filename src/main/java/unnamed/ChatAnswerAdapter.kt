/*
 * Binds a list of chat questions to item_ai_chat rows. Each row shows its question text plus
 * exactly one of three blocks: an answer, a loading tip or a network error, chosen from the item's
 * answers and showNetworkError fields. createViewHolder inflates the rows through
 * ItemAiChatBinding and bindViewHolder fills them. addQuestion inserts relative to the end of the
 * list, and getLastQuestion reads its final item.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalix.afspdf.R
import com.rendalix.afspdf.databinding.ItemAiChatBinding
import com.rendalix.afspdf.module.ai.bean.ChatRecordRsp

class ChatAnswerAdapter : BaseListAdapter<ChatRecordRsp.Question, ChatAnswerAdapter.ChatViewHolder>() {

    /**
     * Reads the item at itemCount - 1, so with 5 items it returns the one at index 4.
     */
    fun getLastQuestion(): ChatRecordRsp.Question? {
        return getItem(itemCount - 1)
    }

    override fun bindViewHolder(holder: ChatViewHolder, position: Int, item: ChatRecordRsp.Question?) {
        // A null item returns before any view is touched, so the recycled row keeps the text and
        // visibility from its previous binding.
        item ?: return
        val question = item.content

        holder.binding.tvQuestion.text = question

        val answer = item.answers
        // A missing answer means the reply is still pending: showNetworkError decides whether the
        // error block or the loading block is shown, never both.
        if (answer == null) {
            // hide answer
            ViewVisibility.hide(holder.binding.llAnswer)

            if (item.showNetworkError) {
                // hide loading
                ViewVisibility.hide(holder.binding.llLoading)
                // show error
                ViewVisibility.show(holder.binding.llNetworkError)
            } else {
                // show loading
                ViewVisibility.show(holder.binding.llLoading)
                ViewVisibility.hide(holder.binding.llNetworkError)

                // source_type 1 picks the searching tip; any other value, including 0, picks
                // thinking.
                val txtTip = if (item.source_type == 1) {
                    R.string.searching
                } else {
                    R.string.thinking
                }

                holder.binding.tvLoading.text = context.getText(txtTip)
            }
        } else {
            // show answer
            ViewVisibility.show(holder.binding.llAnswer)
            // hide loading
            ViewVisibility.hide(holder.binding.llLoading)
            // hide error
            ViewVisibility.hide(holder.binding.llNetworkError)

            holder.binding.tvAnswer.text = answer.content
        }

        // The row at position 0 never shows its question block, whatever its content, and every
        // later row shows it; both branches set visibility because rows are recycled.
        if (position == 0) {
            ViewVisibility.hide(holder.binding.llQuestion)
        } else {
            ViewVisibility.show(holder.binding.llQuestion)
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ChatViewHolder {
        val binding = ItemAiChatBinding.inflate(LayoutInflater.from(context), parent, false)
        return ChatViewHolder(binding)
    }

    fun addQuestion(item: ChatRecordRsp.Question) {
        // index is the position of the current last item, e.g. 2 when there are 3 items, so the
        // new question goes to that position rather than after the end; notifyItemChanged then
        // refreshes that same position.
        val index = itemCount - 1
        addItem(index, item)
        notifyItemChanged(index)
    }

    inner class ChatViewHolder(val binding: ItemAiChatBinding) : RecyclerView.ViewHolder(binding.root)
}
