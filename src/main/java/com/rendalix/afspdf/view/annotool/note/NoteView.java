/*
 * A RelativeLayout for writing a note. It holds a text field, a scrolling area with a colored
 * background rounded only at the top, and a one-row color picker. The constructor stores the mode,
 * color and ids and then inflates the layout. It paints the initial color and builds the picker,
 * preselecting the swatch whose color equals the given one. Tapping a swatch marks it, repaints
 * the background and reports the color to AnnotationUndoManager for the current annotation mode.
 * Tapping the last entry instead empties the text field. The dialog is only stored and returned
 * for callers.
 */
package com.rendalix.afspdf.view.annotool.note;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.CheckableImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnnotationType;
import unnamed.AnnotationUndoManager;
import unnamed.ColorItem;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtil;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import unnamed.ResourceColors;

public class NoteView extends RelativeLayout {
    private AppCompatEditText editText;
    private LinearLayout bgLayout;
    private NestedScrollView scrollView;
    private RecyclerView recyclerView;
    private Context context;

    private int annotateColor;
    private List<ColorItem> colors;
    private ColorAdapter adapter;
    //标注或编辑类型
    private AnnotationType annotationMode;
    private FullScreenDialog dialog;
    private long pageId;//页id
    private long noteId;

    /**
     * The fields are assigned before initViews because painting and preselection read
     * annotateColor. The click listener reads annotationMode at click time, so a later
     * setAnnotationMode changes what those clicks report.
     */
    public NoteView(Context context, AnnotationType annotationMode, int annotateColor,long pageId,long noteId) {
        super(context);
        this.annotationMode = annotationMode;
        this.annotateColor = annotateColor;
        this.pageId = pageId;
        this.noteId = noteId;
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflating with attachToRoot true makes root this view itself, so the lookups below
        // search this layout's children.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_annotation_note,this,true);
        bgLayout = root.findViewById(R.id.root_note_color_bg);
        scrollView =  root.findViewById(R.id.nestedScrollView);
        editText =  root.findViewById(R.id.ed);
        recyclerView =  root.findViewById(R.id.color_picker);

        //设置NestedScrollView的背景色
        setNoteBackgroundColor(annotateColor);
        // This runs after recyclerView has been looked up, because it sets the layout manager and
        // adapter on that view.
        initColors();

    }


    private void initColors() {
        //初始化颜色选择器
        colors = new ArrayList<>();
        // Six color swatches come first, followed by one clear entry. The clear entry must stay
        // last: the adapter and the preselect loop treat the last position specially, while the
        // click handler finds it by its icon.
        colors.add(new ColorItem(R.drawable.color_inner_bg, R.color.color_1, R.drawable.color_inner_bg, R.color.color_outer));
        colors.add(new ColorItem(R.drawable.color_inner_bg, R.color.color_2, R.drawable.color_inner_bg, R.color.color_outer));
        colors.add(new ColorItem(R.drawable.color_inner_bg, R.color.color_3, R.drawable.color_inner_bg, R.color.color_outer));
        colors.add(new ColorItem(R.drawable.color_inner_bg, R.color.color_4, R.drawable.color_inner_bg, R.color.color_outer));
        colors.add(new ColorItem(R.drawable.color_inner_bg, R.color.color_5, R.drawable.color_inner_bg, R.color.color_outer));
        colors.add(new ColorItem(R.drawable.color_inner_bg, R.color.color_6, R.drawable.color_inner_bg, R.color.color_outer));
        colors.add(new ColorItem(R.drawable.icon_note_clear, R.color.textColorPrimary, R.drawable.icon_note_clear, R.color.annotate_edit_delete));
        adapter = new ColorAdapter(colors, getContext());
        //初始化recyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context,colors.size());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        //如果要修改批注就先展示之前的颜色
        for (int position = 0; position < colors.size() - 1; position++) {
            ColorItem colorItem = colors.get(position);
            int colorValue = ContextCompat.getColor(context, colorItem.getColorRes());
            if (annotateColor == colorValue) {
                adapter.setSelectedIndex(position);
            }
        }

        //adapter中定义了adapter的点击事件处理接口
        adapter.setOnItemClickListener(new ColorAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(ColorAdapter.ColorViewHolder holder, int position) {
                ColorItem colorItem = colors.get(position);
                // The clear entry is recognized by its icon resource, not by its position.
                if (colorItem.getIconRes() != R.drawable.icon_note_clear) {
                    adapter.setSelectedIndex(position);
                    adapter.notifyDataSetChanged();
                    //更换背景颜色
                    int colorId = colorItem.getColorRes();
                    // The annotateColor field is not updated here. getAnnotateColor still returns
                    // the value from the constructor or from setAnnotateColor.
                    setNoteBackgroundColor(ResourceColors.resolve(colorId));
                    AnnotationUndoManager.getInstance().setColor(annotationMode, ResourceColors.resolve(colorId), true);
                } else {
                    //清空
                    editText.setText("");
                }
            }
        });
    }

    /**
     * A new drawable is built on each call and set on scrollView, not on bgLayout. The radii come
     * in four x,y pairs for top-left, top-right, bottom-right and bottom-left. Only the two top
     * corners get 12dp; the bottom corners stay square.
     */
    private void setNoteBackgroundColor(int colorValue) {
        //修改颜色
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(new float[] { DensityUtil.dp(12f), DensityUtil.dp(12f), DensityUtil.dp(12f), DensityUtil.dp(12f), 0, 0, 0, 0 });
        gradientDrawable.setColor(colorValue);
        scrollView.setBackground(gradientDrawable);
    }


    public void checkEmptyText(long id, long page) {
        if (id == 0 || page == 0) {
            return;
        }

        switch (annotationMode) {
            case none:
                if (editText !=null && editText.getText() != null && "".equals(editText.getText().toString())) {
                } else {
                }
                break;
        }
    }

    public int getAnnotateColor() {
        return annotateColor;
    }

    public LinearLayout getBg() {
        return bgLayout;
    }

    public FullScreenDialog getDialog() {
        return dialog;
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public String getInputText() {
        return this.editText.getText().toString();
    }

    public void setAnnotateColor(int annotateColor) {
        this.annotateColor = annotateColor;
    }

    public void setAnnotationMode(AnnotationType i) {
        annotationMode = i;
    }

    /**
     * This overloads View's setBackground(Drawable) with a resource id. It tints bgLayout with a
     * color state list and leaves the drawable set by setNoteBackgroundColor alone.
     */
    public void setBackground(int bgResId) {
        bgLayout.setBackgroundTintList(ContextCompat.getColorStateList(context, bgResId));
    }

    public void setDialog(FullScreenDialog dialog) {
        this.dialog = dialog;
    }


    public void setText(String text) {
        this.editText.setText(text);
    }

    /**
     * Shows one cell per ColorItem and marks the cell at selectedIndex with a visible shadow.
     * Clicks are forwarded to the listener set through setOnItemClickListener.
     */
    public static class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

        private List<ColorItem> colors;
        private Context context;
        private ColorAdapter.OnItemClickListener listener;
        /**
         * -1 means no swatch is selected.
         */
        private int selectedIndex = -1;



        public ColorAdapter(List<ColorItem> colors, Context context) {
            this.colors = colors;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(final ColorViewHolder holder, final int position) {
            ColorItem colorItem = colors.get(position);
            if (colorItem != null) {
                // Only the last position is drawn untinted, with no shadow and no check mark.
                // Every other swatch shows the check mark view; only the selected swatch shows the
                // shadow.
                if (position != colors.size() - 1) {
                    holder.colorView.setImageResource(colorItem.getIconRes());
                    holder.colorView.setImageTintList(ContextCompat.getColorStateList(context, colorItem.getColorRes()));
                    holder.shadow.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
                    holder.checkMark.setVisibility(View.VISIBLE);
                } else {
                    holder.colorView.setImageResource(colorItem.getIconRes());
                    holder.shadow.setVisibility(View.GONE);
                    holder.checkMark.setVisibility(View.GONE);
                }

                // A new listener is set on each bind. It reads getAdapterPosition when clicked, so
                // the reported position matches the item's current place rather than the one it
                // had when bound.
                holder.colorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(holder, holder.getAdapterPosition());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        @Override
        public ColorAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Because no parent is passed, the cell root's layout_ attributes are not applied.
            // RecyclerView gives the cell default layout params.
            View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_annotation_note2_cell,null);
            return new ColorViewHolder(cell);
        }

        public void setSelectedIndex(int selectedIndex) {
            // Every item is rebound so the shadow moves from the old index to the new one.
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        /**
         * 设置item被点击时的方法
         *
         * @param listener 自定义的OnItemClickListener对象
         */
        public void setOnItemClickListener(ColorAdapter.OnItemClickListener listener) {
            this.listener = listener;
        }

        // 定义一个继承ViewHolder的内部类，用来承载View组件
        public class ColorViewHolder extends RecyclerView.ViewHolder {
            CheckableImageView colorView;
            ImageView shadow;
            ImageView checkMark;

            public ColorViewHolder(View itemView) {
                super(itemView);
                // The id matches the RecyclerView's id in the note layout, but this lookup
                // searches only inside the cell.
                colorView = itemView.findViewById(R.id.color_picker);
                shadow = itemView.findViewById(R.id.item_shadow);
                checkMark = itemView.findViewById(R.id.ic_check);
            }
        }

        /*选中某一项item后，调用此代码处理*/
        public interface OnItemClickListener {
            void onItemClick(ColorAdapter.ColorViewHolder colorViewHolder, int position);
        }
    }
}
