/*
 * Wires two rows of the tab's layout to LocalFileActivity, each passing a list mode key and a
 * title.
 */
package unnamed;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.FragmentDocumentBinding;
import com.rendalix.afspdf.module.document.LocalFileActivity;

/**
 * The documents tab: the ways into the local files, the app's own folders ("root_dir") and every
 * PDF on the device ("all"), both listed by LocalFileActivity.
 */
public class DocumentFragment extends BaseFragment<FragmentDocumentBinding> {

    /**
     * Takes no arguments; every instance starts the same.
     */
    public static DocumentFragment newInstance() {
        return new DocumentFragment();
    }

    @Override
    protected void initView() {
        // The title string is looked up on each click, not when the view is set up.
        binding.rlLoaclAfsFile.setOnClickListener(v ->
                LocalFileActivity.start(mActivity, "root_dir", StringRes.getString(R.string.document_local_files)));
        binding.rlViewMoreFile.setOnClickListener(v ->
                LocalFileActivity.start(mActivity, "all", StringRes.getString(R.string.common_action_all_file_list)));
    }
}
