/*
 * Posted by NoteDialogCallback.onShow; when run, it opens the soft keyboard on the note view's
 * edit text.
 */
package unnamed;

class ShowNoteKeyboardTask implements Runnable {
    final NoteDialogCallback dialogCallback;

    ShowNoteKeyboardTask(NoteDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void run() {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(dialogCallback.noteView.getEditText());
    }
}
