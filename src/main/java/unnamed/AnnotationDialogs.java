/*
 * Static factories that open the annotation editing dialogs: full-screen editors for a tag subject
 * and for a note, and bottom sheets for marker pen, pencil, text, eraser, markup and PDF color
 * settings. Each one builds its content view and binds it through an OnBindView. Most also cap the
 * width at the shorter screen side, and each shows the dialog immediately. The full-screen editors
 * leave saving to AddTagDialogCallback or NoteDialogCallback, which compare text on dismiss, and
 * they return the dialog. The bottom sheets return nothing, and the tool sheets close from an
 * iv_close icon. Lifecycle events are logged under one shared tag.
 */
package unnamed;

import com.kongzue.dialogx.dialogs.BottomDialog;

import com.kongzue.dialogx.dialogs.FullScreenDialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.annotool.AddTagView;
import com.rendalix.afspdf.view.annotool.markup.annote.AnnotateEraserView;
import com.rendalix.afspdf.view.annotool.markup.annote.AnnotateMarkUpView;
import com.rendalix.afspdf.view.annotool.markup.annote.AnnotationMarkerPenView;
import com.rendalix.afspdf.view.annotool.markup.annote.AnnotationPencilView;
import com.rendalix.afspdf.view.annotool.markup.annote.AnnotationTextView;
import com.rendalix.afspdf.view.annotool.menu.AnnotationMenu;
import com.rendalix.afspdf.view.annotool.note.NoteView;
import com.rendalix.afspdf.view.pdfcolormode.PDFColorView;
import com.rendalix.pdf.model.annotate.AnnotateCommonInfo;
import com.rendalix.pdf.view.PDFView;

import java.util.concurrent.Callable;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public class AnnotationDialogs {
    /**
     * Log tag shared with AddTagDialogCallback and NoteDialogCallback through getTag; its value is
     * the simple name of AnnotationUndoManager, not of this class.
     */
    private static final String tag = AnnotationUndoManager.class.getSimpleName();

    static String getTag() {
        return tag;
    }

    /**
     * Shows the tag editor for one annotation. The optional callable goes to AddTagDialogCallback,
     * which runs it on dismiss after any save. The dialog is returned so the caller can hold or
     * close it.
     */
    public static FullScreenDialog showAddTagDialog(Activity activity, AnnotationItem item, Callable callable) {
        AddTagView addTagView = new AddTagView(activity, item);
        // Using the shorter side keeps the cap the same in both orientations: on a 1080 x 2340
        // screen it is 1080 whether upright or rotated to 2340 x 1080.
        int heightMax = Math.min(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight());
        FullScreenDialog fullScreenDialog = FullScreenDialog.build(new com.kongzue.dialogx.interfaces.OnBindView<FullScreenDialog>(addTagView) {
            @Override
            public void onBind(final FullScreenDialog dialog, View v) {

                // The confirm view must exist in AddTagView's layout, since the lookup result is
                // used without a null check.
                TextView closeView = v.findViewById(R.id.confirm);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This only dismisses; the subject comparison and save happen in
                        // AddTagDialogCallback.onDismiss, not in this handler.
                        dialog.dismiss();
                    }
                });
            }
        });
        // Set before show() so the callback is in place when the dialog appears and its onShow can
        // schedule the keyboard.
        fullScreenDialog.setDialogLifecycleCallback(new AddTagDialogCallback(addTagView, activity, item, callable));
        fullScreenDialog.setHideZoomBackground(true);
        fullScreenDialog.setMaxWidth(heightMax);
        fullScreenDialog.show();
        return fullScreenDialog;
    }
    /**
     * Opens the marker pen settings sheet. The view receives the PDF view, annotation type, shared
     * style info and drawColor flag, and is linked to the annotation menu before the sheet is
     * built.
     */
    public static void showMarkerPenDialog(Context context, PDFView pdfView, AnnotationType annotationtype, AnnotationMenu annotationMenu, AnnotateCommonInfo annotateCommonInfo, boolean drawColor) {
        AnnotationMarkerPenView annotationMarkerPenView =new AnnotationMarkerPenView(context,pdfView,annotationtype,annotateCommonInfo,drawColor);
        annotationMarkerPenView.setAnnotationMenu(annotationMenu);
        int heightMax = Math.min(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight());
        // Chain shared by the tool sheets: a 16 dp corner radius converted to pixels,
        // setAllowInterceptTouch(false), the width cap, and show() last so every setting is
        // applied before the sheet appears.
        BottomDialog.build(new com.kongzue.dialogx.interfaces.OnBindView<BottomDialog>(annotationMarkerPenView) {
                  @Override
                  public void onBind(final BottomDialog dialog, View v) {

                      // iv_close must be present in the content view's layout, because
                      // findViewById's result is dereferenced directly.
                      v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              dialog.dismiss();
                          }
                      });
                  }
              })
                .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                    // This sheet's lifecycle callback only logs; it adds no work on show or
                    // dismiss.
                    @Override
                    public void onDismiss(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 关闭");
                        super.onDismiss(baseDialog);
                    }

                    @Override
                    public void onShow(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 显示");
                        super.onShow(baseDialog);
                    }

                })
                .setRadius(DensityUtil.dpToPx(16.0F))
                .setAllowInterceptTouch(false).setMaxWidth(heightMax).show();
    }

    /**
     * Same flow as showMarkerPenDialog, with AnnotationPencilView as the content.
     */
    public static void showPencilDialog(Context context, PDFView pdfView, AnnotationType annotationtype, AnnotationMenu annotationMenu, AnnotateCommonInfo annotateCommonInfo, boolean drawColor){

        AnnotationPencilView annotationPencilView =new AnnotationPencilView(context,pdfView,annotationtype,annotateCommonInfo,drawColor);
        annotationPencilView.setAnnotationMenu(annotationMenu);
        int heightMax = Math.min(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight());
        BottomDialog.build(new com.kongzue.dialogx.interfaces.OnBindView<BottomDialog>(annotationPencilView) {
                    @Override
                    public void onBind(final BottomDialog dialog, View v) {

                        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                    @Override
                    public void onDismiss(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 关闭");
                        super.onDismiss(baseDialog);
                    }

                    @Override
                    public void onShow(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 显示");
                        super.onShow(baseDialog);
                    }

                })
                .setRadius(DensityUtil.dpToPx(16.0F))
                .setAllowInterceptTouch(false).setMaxWidth(heightMax).show();

    }
    /**
     * Same flow again for text settings, built from AnnotationTextView with the same arguments.
     */
    public static void showTextDialog(Context context, PDFView pdfView, AnnotationType annotationtype, AnnotationMenu annotationMenu, AnnotateCommonInfo annotateCommonInfo, boolean drawColor){

        AnnotationTextView annotationTextView =new AnnotationTextView(context,pdfView,annotationtype,annotateCommonInfo,drawColor);
        annotationTextView.setAnnotationMenu(annotationMenu);
        int heightMax = Math.min(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight());
        BottomDialog.build(new com.kongzue.dialogx.interfaces.OnBindView<BottomDialog>(annotationTextView) {
              @Override
              public void onBind(final BottomDialog dialog, View v) {

                  v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                              dialog.dismiss();
                      }
                  });
              }
          })
                .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                    @Override
                    public void onDismiss(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 关闭");
                        super.onDismiss(baseDialog);
                    }

                    @Override
                    public void onShow(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 显示");
                        super.onShow(baseDialog);
                    }

                })
                .setRadius(DensityUtil.dpToPx(16.0F))
                .setAllowInterceptTouch(false).setMaxWidth(heightMax).show();


    }
    /**
     * The eraser view is built from the context and annotation type only, with no style info or
     * drawColor flag.
     */
    public static void showEraserDialog(Context context, PDFView pdfView, AnnotationType annotationType, AnnotationMenu annotationMenu){

        AnnotateEraserView annotateEraserView =new AnnotateEraserView(context,annotationType);
        annotateEraserView.setAnnotationMenu(annotationMenu);
        int heightMax = Math.min(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight());
        BottomDialog.build(new com.kongzue.dialogx.interfaces.OnBindView<BottomDialog>(annotateEraserView) {
                      @Override
                      public void onBind(final BottomDialog dialog, View v) {

                          v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  dialog.dismiss();
                              }
                          });
                      }
                  })
                .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                    @Override
                    public void onDismiss(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 关闭");
                        super.onDismiss(baseDialog);
                    }

                    @Override
                    public void onShow(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 显示");
                        super.onShow(baseDialog);
                    }

                })
                .setRadius(DensityUtil.dpToPx(16.0F))
                .setAllowInterceptTouch(false).setMaxWidth(heightMax).show();

    }
    /**
     * Opens the markup sheet, passing type to AnnotateMarkUpView alongside the annotation type.
     * Unlike the other tool sheets, its dismissal also resets the selection.
     */
    public static void showMarkUpDialog(Context context, AnnotationType annotationtype, AnnotationMenu annotationMenu, int type){
        AnnotateMarkUpView annotateMarkUpView =new AnnotateMarkUpView(context,annotationtype,type);
        annotateMarkUpView.setAnnotationMenu(annotationMenu);
        int heightMax = Math.min(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight());
        BottomDialog.build(new com.kongzue.dialogx.interfaces.OnBindView<BottomDialog>(annotateMarkUpView) {
                      @Override
                      public void onBind(final BottomDialog dialog, View v) {

                          v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  dialog.dismiss();
                              }
                          });
                      }
                  })
                .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                    @Override
                    public void onDismiss(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 关闭");
                        // Runs on each dismissal of this sheet, before the base callback
                        // completes.
                        AnnotationUndoManager.getInstance().resetSelection();
                        super.onDismiss(baseDialog);
                    }

                    @Override
                    public void onShow(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 显示");
                        super.onShow(baseDialog);
                    }

                })
                .setRadius(DensityUtil.dpToPx(16.0F))
                .setMaxWidth(heightMax).setAllowInterceptTouch(false).show();
    }
    /**
     * Opens the note editor full screen; text is the starting text and is also the value compared
     * on dismiss to decide whether to save.
     */
    public static FullScreenDialog showNoteDialog(Activity activity, AnnotationType type, String text, int color, long id, long eventId) {
        // NoteView takes the event id before the note id, the reverse of this method's parameter
        // order.
        NoteView noteView = new NoteView(activity, type, color, eventId, id);
        noteView.setText(text);
        int heightMax = Math.min(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight());
        FullScreenDialog fullScreenDialog = FullScreenDialog.build(new com.kongzue.dialogx.interfaces.OnBindView<FullScreenDialog>(noteView) {
            @Override
            public void onBind(final FullScreenDialog dialog, View v) {
                // The view receives its dialog at bind time, so it holds a reference to the dialog
                // from then on.
                noteView.setDialog(dialog);
                TextView doneView = v.findViewById(R.id.note_complete);
                doneView.setOnClickListener((view) -> {
                    // checkEmptyText runs before dismiss, so its handling of an empty note happens
                    // before NoteDialogCallback.onDismiss compares the text.
                    noteView.checkEmptyText(id, eventId);
                    dialog.dismiss();
                });
            }
        });
        // The callback gets the starting text to compare against on dismiss. Unlike the tag
        // editor, this dialog sets a 16 dp radius and no width cap.
        fullScreenDialog.setDialogLifecycleCallback(new NoteDialogCallback(noteView, activity, text, type))
                        .setRadius(DensityUtil.dpToPx(16.0F))
                .setHideZoomBackground(true).show();
        return fullScreenDialog;
    }

    /**
     * Opens the PDF color mode sheet for the given PDF view. Its bind step wires no close icon,
     * and it sets no corner radius but keeps the width cap and setAllowInterceptTouch(false).
     */
    public static void showPdfColorDialog(Context context,PDFView pdfView){

        PDFColorView pdfColorView=new PDFColorView(context,pdfView);
        int heightMax = Math.min(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight());
        BottomDialog.build(new com.kongzue.dialogx.interfaces.OnBindView<BottomDialog>(pdfColorView) {
                    @Override
                    public void onBind(final BottomDialog dialog, View v) {

                    }
                })
                .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                    @Override
                    public void onDismiss(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 关闭");
                        super.onDismiss(baseDialog);
                    }

                    @Override
                    public void onShow(BottomDialog baseDialog) {
                        Logger.debug(getTag(), "LifecycleCallback 显示");
                        super.onShow(baseDialog);
                    }

                })
                .setAllowInterceptTouch(false).setMaxWidth(heightMax).show();

    }
}
