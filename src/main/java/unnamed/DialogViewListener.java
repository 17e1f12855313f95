/*
 * Callback for a click on a view inside a dialog, returning a boolean.
 */
package unnamed;

import android.view.View;

import com.kongzue.dialogx.interfaces.BaseDialog;

/**
 * 控件点击事件回调
 */
public interface DialogViewListener<D extends BaseDialog> extends DialogBase {

    boolean onViewClick(D dialog, View view);
}
