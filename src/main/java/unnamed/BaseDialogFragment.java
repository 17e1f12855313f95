package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * The app's dialog base: a DialogFragment. CreatePdfDialog shows its content through DialogX and
 * uses nothing of it beyond being a fragment.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
