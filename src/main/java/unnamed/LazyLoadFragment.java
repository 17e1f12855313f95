/*
 * Base fragment that inflates its layout once and runs initData on its first resume only;
 * subclasses supply the layout id and the loading logic.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {

    public View rootView;
    private boolean isFirstResume = true;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned again when the fragment's view is
        // recreated, instead of inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after initData, so every later resume skips loading.
        if (isFirstResume) {
            initData();
            isFirstResume = false;
        }
    }

    /**
     * 返回当前layoutID
     * @return layout ID
     */
    public abstract int getLayoutId();

    /**
     * 数据加载处理
     */
    public abstract void initData();

}
