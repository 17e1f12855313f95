package unnamed;

import com.rendalix.afspdf.databinding.FragmentDocumentBinding;

/** The documents tab: the ways into the local files. */
public class DocumentFragment extends BaseFragment<FragmentDocumentBinding> {

    public static DocumentFragment newInstance() {
        return new DocumentFragment();
    }
}
