/*
 * Posted by AddTagDialogCallback.onShow; when run, it opens the soft keyboard on the tag view's
 * edit text.
 */
package unnamed;

class ShowKeyboardTask implements Runnable {
    final AddTagDialogCallback dialogCallback;

    ShowKeyboardTask(AddTagDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void run() {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(dialogCallback.view.getEditText());
    }
}
