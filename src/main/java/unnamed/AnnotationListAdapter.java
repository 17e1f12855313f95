/*
 * Binds annotation items to rows of a RecyclerView list. Each row shows a title, a 1-based page
 * number, a type icon tinted with the annotation colour and a flex row of colour tags. Pencil,
 * marker-pen and area-highlight rows also show a thumbnail cropped from the rendered page.
 * selectedPosition is the one piece of shared state: setSelectedPosition stores it and rebinds
 * every row, and bindItem reads it to enable swipe, switch the background and show the settings
 * area. loadThumbnail does its rendering through ThreadUtils.execute and applies the result
 * through DelayedTask. The annotation handle stored as the ImageView tag lets that callback tell
 * whether the view still shows the same item.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.pdf.pdf.outline.OutlineActivity;
import com.rendalix.afspdf.view.checkable.CheckableConstrainLayout;
import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuLayout;

import java.util.List;
import io.reactivex.functions.Consumer;

public class AnnotationListAdapter extends HeaderFooterAdapter<AnnotationItem> {

    /**
     * Adapter position of the selected row. The start value -1 matches no position, so no row is
     * selected.
     */
    private int selectedPosition = -1;
    /**
     * Same list given to the base class, kept here only so setSelectedPosition knows how many rows
     * to refresh.
     */
    private final List<AnnotationItem> list;

    public AnnotationListAdapter(Context context, List<AnnotationItem> list) {
        super(context, list);
        this.list = list;
    }

    /**
     * Crops the area of one annotation out of its page, rendered at screen width, and puts it into
     * picImg. The tag check in the callback needs picImg's tag to hold annotationId before this is
     * called; bindItem sets it first.
     */
    private void loadThumbnail(final long annotationId, final int page, final ImageView picImg) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The document comes from OutlineActivity.getListener() when the task runs, not
                // from the adapter.
                final NativeDocument mDoc = OutlineActivity.getListener();
                RectF cutRect = PDFAnnotationTool.getInstance().getAnnotationRect(annotationId);
                PageSize2 pageSize2 = PDFCoreTool.getInstance().getPageSize(mDoc, page);
                float pageSize2Width = pageSize2.getWidth();
                float pageSize2Height = pageSize2.getHeight();
                // The page aspect ratio keeps the full-page render proportional. For example, a
                // 600 x 800 page gives ratio 0.75, so on a 1080 px wide screen outHeight is 1080 /
                // 0.75 = 1440.
                float ratio = pageSize2Width / pageSize2Height;

                final int outWidth = ScreenUtils.getWidth(PDFApp.getAppContext());
                final int outHeight = (int) (outWidth / ratio);

                Logger.debug("TempPic", outWidth + " " + outHeight);
                Logger.debug("TempPic", pageSize2.toString());
                RectF scaleRect = new RectF(cutRect);
                // Scales the annotation rect from page units into render pixels by outWidth / page
                // width. In the example the factor is 1.8, so a rect spanning x 100 to 200 becomes
                // 180 to 360.
                CharsetResolver.scaleRect(scaleRect, outWidth / pageSize2Width);

                // abs makes the size independent of which edge holds the larger value; in the
                // example the width is 180 px.
                int widthRect = (int) Math.abs(scaleRect.right - scaleRect.left);
                int heightRect = (int) Math.abs(scaleRect.top - scaleRect.bottom);
                Logger.debug("TempPic 宽高", widthRect + " " + heightRect);
                // Bitmap.createBitmap throws for a zero width or height, so a degenerate rect
                // stops here and the view keeps whatever image it had.
                if (widthRect == 0 || heightRect == 0) {
                    return;
                }

                // RGB_565 has no alpha channel and takes two bytes per pixel.
                final Bitmap bitmap = Bitmap.createBitmap(widthRect, heightRect, Bitmap.Config.RGB_565);
                // The page is rendered at the full outWidth x outHeight size, shifted by -left
                // horizontally and by top - outHeight vertically. The bitmap, sized to the scaled
                // rect, therefore receives only the window that rect covers.
                PDFCoreTool.getInstance().renderPageBitmap(mDoc, bitmap, page, -(int) scaleRect.left, -outHeight + (int) scaleRect.top, outWidth, outHeight, true);

                // The ImageView is touched only inside the callback posted through DelayedTask,
                // never in the background runnable.
                DelayedTask.post(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // 确认当前ImageView 是预想中的 ImageView
                        if (picImg.getTag().equals(annotationId)) {
                            picImg.setImageBitmap(bitmap);
                        } else {
                            // If the row has meanwhile been rebound to another annotation, the tag
                            // differs and the generic page icon is set instead of this bitmap.
                            picImg.setImageResource(R.mipmap.ic_page_properties);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getItemDataType(int position, AnnotationItem annotationItem) {
        return R.layout.item_annotationlist;
    }

    /**
     * Builds every view of the row from item and selectedPosition, so a selection change shows
     * only after the row is rebound.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, final AnnotationItem item, final int position) {
        ((SuperSwipeMenuLayout) holder.itemView).setSwipeEnable(selectedPosition == position);

        // 设置标题
        String showText = TextUtils.isEmpty(item.getSubject()) ? item.getSelectedText() : item.getSubject();
        // A null or empty subject falls back to the selected text.
        holder.setText(R.id.tv_note, showText);

        // 设置页码
        String format = PDFApp.getAppContext().getString(R.string.format_page_num);
        // pageIndex is zero-based, so index 0 is shown as the format string followed by 1.
        String page = format + (item.getPageIndex() + 1);
        holder.setText(R.id.tv_pageNum, page);

        ((CheckableConstrainLayout) holder.getView(R.id.parent)).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), selectedPosition == position ? R.drawable.shape_white_stroke : R.drawable.shape_f7f7f7_stroke));

        // A recycled view gets the new handle as its tag below. A pending thumbnail callback for
        // the previous item then finds a different tag and takes its placeholder branch.
        ImageView picImg = holder.getView(R.id.picImg);
        picImg.setTag(item.getHandle());// 设置当前获取的注释Id
        // 图标
        @DrawableRes int typeIcon;
        @DrawableRes int bgIcon;
        // Only pencil, markerPen and areaHighlight rows show picImg and load a thumbnail. Every
        // other type hides it, including the default branch, which reuses the marker-pen icon and
        // background.
        switch (item.getType()) {
            case note:
                typeIcon = R.mipmap.ic_form_annotation;
                bgIcon = R.drawable.shape_bg1_corner;
                picImg.setVisibility(View.GONE);
                break;
            case pencil:
                typeIcon = R.mipmap.ic_form_pencil;
                bgIcon = R.drawable.shape_bg2_corner;
                picImg.setVisibility(View.VISIBLE);
                // 是相应的需要加载图片的
                loadThumbnail(item.getHandle(), item.getPageIndex(), picImg);
                break;
            case markerPen:typeIcon = R.mipmap.ic_form_mark_pen;
                bgIcon = R.drawable.shape_bg7_corner;
                picImg.setVisibility(View.VISIBLE);
                // 是相应的需要加载图片的
                loadThumbnail(item.getHandle(), item.getPageIndex(), picImg);
                break;
            case underline:typeIcon = R.mipmap.ic_form_underline;
                bgIcon = R.drawable.shape_bg3_corner;
                picImg.setVisibility(View.GONE);
                break;
            case areaHighlight:typeIcon = R.mipmap.ic_form_area_higheight;
                bgIcon = R.drawable.shape_bg5_corner;
                picImg.setVisibility(View.VISIBLE);
                // 是相应的需要加载图片的
                loadThumbnail(item.getHandle(), item.getPageIndex(), picImg);
                break;
            case Highlight:
                typeIcon = R.mipmap.ic_form_higheight;
                bgIcon = R.drawable.shape_f8d0ff_corner;
                picImg.setVisibility(View.GONE);
                break;
            case strikeout:typeIcon = R.mipmap.ic_form_strikeout;
                bgIcon = R.drawable.shape_bg4_corner;
                picImg.setVisibility(View.GONE);
                break;
            case text:typeIcon = R.mipmap.ic_form_text;
                bgIcon = R.drawable.shape_bg6_corner;
                picImg.setVisibility(View.GONE);
                break;
            default:
                typeIcon = R.mipmap.ic_form_mark_pen;
                bgIcon = R.drawable.shape_bg7_corner;
                picImg.setVisibility(View.GONE);
                break;
        }
        ImageView typeImg = holder.getView(R.id.typeImg);
        typeImg.setImageResource(typeIcon);
        typeImg.setBackgroundResource(bgIcon);
        // The type background is tinted with the annotation's own colour int, so each per-type
        // shape takes that colour.
        ColorStateList colorStateList = ColorStateList.valueOf(item.getColor());
        typeImg.setBackgroundTintList(colorStateList);

        final RecyclerView rvTag = (RecyclerView) holder.getView(R.id.rvTag);
        //再绑定RecyclerViewFlexboxLayoutManager
        FlexboxLayoutManager manager = new FlexboxLayoutManager(holder.itemView.getContext());
        //flexDirection 表示主轴的方向，默认是row
        manager.setFlexDirection(FlexDirection.ROW);
        //justifyContent 表示子项在主轴上的对齐方式，默认是flex_start
        manager.setJustifyContent(JustifyContent.FLEX_START);

        List<TagItem> tags = item.getTags();

        rvTag.setLayoutManager(manager);
        rvTag.setHasFixedSize(true);
        rvTag.setAdapter(new ColorTagAdapter(rvTag.getContext(), tags));

        // The inner tag list does not take part in nested scrolling with the outer list.
        rvTag.setNestedScrollingEnabled(false);

        // tv_tag_empty shows when the item has tags or the row is selected; split needs a
        // non-empty tag list; ll_setting shows only on the selected row. A null tag list counts as
        // empty in these checks.
        holder.setVisibility2(R.id.tv_tag_empty, tags != null && tags.size() > 0 || selectedPosition == position, true);
        holder.setVisibility2(R.id.split, tags != null && tags.size() > 0, true);
        holder.setVisibility2(R.id.ll_setting, selectedPosition == position, true);

        // New click listeners are attached to the lock-line, delete and page-number views on each
        // bind.
        holder.setItemClickListener(R.id.lockLineTv, new ViewHolderClickListener());
        holder.setItemClickListener(R.id.deleteTv, new ViewHolderClickListener());
        holder.setItemClickListener(R.id.ll_pageNum, new ViewHolderClickListener());


    }

    /**
     * Rebinds every row, not only the old and new selection, so the previous row loses its swipe,
     * background and settings area. Pass -1 to select nothing.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyItemRangeChanged(0, list.size());
    }

    /**
     * Nested adapter for one row's tags, each drawn as '#' plus the tag name in the tag's colour.
     */
    class ColorTagAdapter extends HeaderFooterAdapter<TagItem> {

        public ColorTagAdapter(Context context, List<TagItem> data) {
            super(context, data);
        }

        @Override
        protected int getItemDataType(int position, TagItem tagItem) {
            return R.layout.item_color_tag;
        }

        @Override
        protected void bindItem(BaseViewHolder holder, TagItem tagItem, int position) {
            // The colour must be a decimal integer string; Integer.parseInt throws
            // NumberFormatException for anything else, such as a '#RRGGBB' value.
            holder.setTextColor2(R.id.tv_color_tag, Integer.parseInt(tagItem.getColor()));
            holder.setText(R.id.tv_color_tag, "#" + tagItem.getName());
        }
    }


}
