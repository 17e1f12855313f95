/*
 * Handles the note editor's lifecycle for AnnotationDialogs.showNoteDialog. On show it schedules
 * the keyboard through ShowNoteKeyboardTask. On dismiss it saves the note if the text differs from
 * the opening text, and then logs an analytics event. It then hides the keyboard and resets the
 * selection.
 */
package unnamed;

import com.kongzue.dialogx.dialogs.FullScreenDialog;

import android.app.Activity;

import com.rendalix.afspdf.view.annotool.note.NoteView;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

class NoteDialogCallback extends DialogLifecycleCallback<FullScreenDialog> {
    final NoteView noteView;
    final Activity activity;
    final String originalText;
    final AnnotationType type;

    NoteDialogCallback(NoteView noteView, Activity activity, String originalText, AnnotationType type) {
        this.noteView = noteView;
        this.activity = activity;
        this.originalText = originalText;
        this.type = type;
    }

    @Override
    public void onDismiss(FullScreenDialog fullScreenDialog) {
        String input = this.noteView.getInputText();
        Logger.debug(AnnotationDialogs.getTag(), "note " + input);
        Logger.debug(AnnotationDialogs.getTag(), "note " + originalText);
        // Equal text skips both the save and the analytics event. originalText must be non-null,
        // since equals is called on it.
        if (!this.originalText.equals(input)) {
            AnnotationUndoManager.getInstance().setContent(type, input);
            Analytics2.INSTANCE.logEventWithLabel("EditNoteContent", AnnotationModeMapper.INSTANCE.getAnnotationModeName(type));
        }
        Logger.debug(AnnotationDialogs.getTag(), "LifecycleCallback 关闭");
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(noteView.getEditText());
        // The selection is reset on every dismissal, whether the text changed or not.
        AnnotationUndoManager.getInstance().resetSelection();
        super.onDismiss(fullScreenDialog);
    }

    @Override
    public void onShow(FullScreenDialog fullScreenDialog) {
        Logger.debug(AnnotationDialogs.getTag(), "LifecycleCallback 显示");
        // The same long-animation delay as the tag editor before the keyboard opens.
        noteView.postDelayed(new ShowNoteKeyboardTask(this), activity.getResources().getInteger(
                android.R.integer.config_longAnimTime));
        super.onShow(fullScreenDialog);
    }
}
