/*
 * Gives a RecyclerView one guide page per position. Each holder inflates a
 * FragmentUserGuideBinding, and binding fills its image, title and description from three parallel
 * resource arrays at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.FragmentUserGuideBinding;

/** The four pages of the first-run guide: a picture, a title and a line of text each. */
public class GuidePagerAdapter extends RecyclerView.Adapter<GuidePagerAdapter.PageHolder> {

    /**
     * The three arrays are parallel: entry i of each belongs to page i, so they must keep the same
     * length and order.
     */
    private static final int[] IMAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2,
            R.drawable.guide_page_3, R.drawable.guide_page_4};
    private static final int[] TITLES = {R.string.guide_title_1, R.string.guide_title_2,
            R.string.guide_title_3, R.string.guide_title_4};
    private static final int[] DESCRIPTIONS = {R.string.guide_desc_1, R.string.guide_desc_2,
            R.string.guide_desc_3, R.string.guide_desc_4};

    private final Context context;

    public GuidePagerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context, with attachToParent false because RecyclerView
        // adds the view itself.
        return new PageHolder(FragmentUserGuideBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        holder.binding.imageView.setImageResource(IMAGES[position]);
        holder.binding.titleTextView.setText(TITLES[position]);
        holder.binding.descriptionTextView.setText(DESCRIPTIONS[position]);
    }

    @Override
    public int getItemCount() {
        // The page count comes from IMAGES alone, so TITLES and DESCRIPTIONS need at least as many
        // entries for onBindViewHolder to index them.
        return IMAGES.length;
    }

    /**
     * Keeps the binding so that binding can reach the views directly.
     */
    static class PageHolder extends RecyclerView.ViewHolder {
        final FragmentUserGuideBinding binding;

        PageHolder(FragmentUserGuideBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
