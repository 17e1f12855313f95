/*
 * Shows a list of split ranges, one row per SplitRange, each with from and to fields, a delete
 * icon and an add button. Each bind fills the row and sets which controls show, based on its
 * position and the item count. Edits go to one registered listener as raw text with the row's
 * current adapter position. The adapter itself does not write them back into the SplitRange.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.ItemPdfSplitRangeBinding;

public class SplitRangeAdapter extends BaseListAdapter<SplitRange, SplitRangeAdapter.SplitRangeViewHolder> {
    public class SplitRangeViewHolder extends RecyclerView.ViewHolder {
        public ItemPdfSplitRangeBinding binding;

        public SplitRangeViewHolder(ItemPdfSplitRangeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private OnChildTextChangedListener childTextChangedListener;


    @Override
    protected void bindViewHolder(final SplitRangeViewHolder holder, int position, SplitRange item) {
        // Titles are one-based: the row at position 0 is titled with 1.
        holder.binding.tvTitle.setText(StringRes.format(R.string.split_range_title, position + 1));

        // A bound of -1 shows as an empty field.
        holder.binding.etFrom.setText(item.from != -1 ? String.valueOf(item.from) : "");
        holder.binding.etTo.setText(item.to != -1 ? String.valueOf(item.to) : "");


        // INVISIBLE rather than GONE keeps the icon's space, so a lone row keeps its layout while
        // hiding delete.
        holder.binding.ivDelete.setVisibility(getItemCount() == 1 ? View.INVISIBLE : View.VISIBLE);
        // Only the last row shows the divider and add button. With three items, rows 0 and 1 hide
        // them and row 2 shows them.
        holder.binding.viewDivider.setVisibility(getItemCount() == 1 || position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        holder.binding.tvAdd.setVisibility(getItemCount() == 1 || position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        final SimpleTextWatcher et_from_watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (childTextChangedListener != null) {
                    // getAdapterPosition is read when the text changes rather than at bind time,
                    // so the reported position follows rows that moved after binding.
                    childTextChangedListener.onChildTextChanged(SplitRangeAdapter.this, holder.binding.etFrom, editable.toString(), holder.getAdapterPosition());
                }
            }
        };

        final SimpleTextWatcher et_to_watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (childTextChangedListener != null) {
                    childTextChangedListener.onChildTextChanged(SplitRangeAdapter.this, holder.binding.etTo, editable.toString(), holder.getAdapterPosition());
                }
            }
        };

        // Watchers are only attached while the field has focus.
        holder.binding.etFrom.setOnFocusChangeListener((view, b) -> {
            // Since watchers attach only on focus, the setText calls above and any other
            // programmatic change to an unfocused field are not reported.
            if (b) {
                holder.binding.etFrom.addTextChangedListener(et_from_watcher);
            } else {
                // Removing on focus loss keeps repeated focus changes from stacking the same
                // watcher on the field.
                holder.binding.etFrom.removeTextChangedListener(et_from_watcher);
            }
        });

        holder.binding.etTo.setOnFocusChangeListener((view, b) -> {
            if (b) {
                holder.binding.etTo.addTextChangedListener(et_to_watcher);
            } else {
                holder.binding.etTo.removeTextChangedListener(et_to_watcher);
            }
        });
    }

    @Override
    protected SplitRangeViewHolder createViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new SplitRangeViewHolder(ItemPdfSplitRangeBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void onViewAttachedToWindow(SplitRangeViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops all reports.
     */
    public void setOnItemChildTextChangedListener(OnChildTextChangedListener listener) {
        this.childTextChangedListener = listener;
    }

    /**
     * adapter is this adapter, editText is the from or to field that changed, text is its full
     * content, and position is the row's adapter position at the time of the change.
     */
    public interface OnChildTextChangedListener {
        void onChildTextChanged(BaseListAdapter<SplitRange, ?> adapter, EditText editText, String text, int position);
    }
}
