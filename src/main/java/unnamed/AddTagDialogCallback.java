/*
 * Reacts to the add-tag full-screen dialog's lifecycle. On show it schedules the soft keyboard for
 * the tag view's edit text. On dismiss it stores the annotation's subject if the text changed,
 * hides the keyboard and runs an optional caller callback. AnnotationDialogs.showAddTagDialog
 * creates it, and ShowKeyboardTask reads its view field.
 */
package unnamed;

import com.kongzue.dialogx.dialogs.FullScreenDialog;

import android.app.Activity;

import com.rendalix.afspdf.view.annotool.AddTagView;
import com.rendalix.pdf.core.annots.PDFAnnotationTool;

import java.util.concurrent.Callable;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

class AddTagDialogCallback extends DialogLifecycleCallback<FullScreenDialog> {
    final AddTagView view;
    final Activity activity;
    final AnnotationItem item;
    final Callable callable;

    AddTagDialogCallback(AddTagView addTagView, Activity activity, AnnotationItem annotationItem, Callable callable) {
        this.view = addTagView;
        this.activity = activity;
        this.item = annotationItem;
        this.callable = callable;
    }

    @Override
    public void onDismiss(FullScreenDialog fullScreenDialog) {
        String input = this.view.getInputText();
        // Only a changed subject is written; an equal one leaves the annotation untouched.
        if (!this.item.getSubject().equals(input)) {
            // Marks the annotation's private data with update=1 before setting the content; both
            // calls address the item by its handle.
            PDFAnnotationTool.getInstance().setAnnotationPrivateData(item.getHandle(), "update", "1");
            AnnotationUndoManager.getInstance().setContentSilently(input, item.getHandle(), item.getListHandle());
        }
        Logger.debug(AnnotationDialogs.getTag(), "LifecycleCallback 关闭");
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view.getEditText());
        // The callable runs after the save, and any exception it throws is caught here so the base
        // dismissal still runs.
        try {
            if (callable != null) {
                callable.call();
            }
        } catch (Exception exp){
            exp.fillInStackTrace();
        }
        super.onDismiss(fullScreenDialog);
    }

    @Override
    public void onShow(FullScreenDialog fullScreenDialog) {
        Logger.debug(AnnotationDialogs.getTag(), "LifecycleCallback 显示");
        // Opens the keyboard after the platform's long animation duration rather than at once
        // inside onShow.
        view.postDelayed(new ShowKeyboardTask(this), activity.getResources().getInteger(
                android.R.integer.config_longAnimTime));
        super.onShow(fullScreenDialog);
    }
}
