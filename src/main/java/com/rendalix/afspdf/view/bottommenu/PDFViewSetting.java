/*
 * Builds a scrollable settings sheet for a PDFView with three controls: a row of four page color
 * modes, a horizontal or vertical continuous layout toggle, and a screen brightness slider. The
 * color mode and the layout choice are saved through PrefsHelper and read back at construction, so
 * the controls open showing the saved state, while the brightness slider starts from the current
 * system brightness. The PDFView is attached later through setPdfView and is optional; until it is
 * set, choices are only saved. Brightness is written only while WRITE_SETTINGS is granted, and
 * touching the slider without it starts a permission request.
 */
package com.rendalix.afspdf.view.bottommenu;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.CheckableImageView;
import com.rendalix.pdf.view.PDFView;
import com.lihang.ShadowLayout;
import com.blankj.utilcode.util.BrightnessUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorItem;
import androidx.core.content.ContextCompat;
import unnamed.LoadViewMode;
import unnamed.Logger;
import unnamed.PdfColor;
import unnamed.PrefsHelper;

public class PDFViewSetting extends NestedScrollView {

    private CheckableImageView horizontalButton;
    private CheckableImageView verticalButton;
    private TextView horizontalText;
    private TextView verticalText;
    private Context context;
    private PDFView pdfView;
    private RecyclerView optionRecycler;
    private OptionAdapter optionAdapter;
    private List<ColorItem> options;
    private AppCompatSeekBar brightnessSeekBar;

    /**
     * Both constructors run initView, which inflates the layout and wires every control.
     */
    public PDFViewSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PDFViewSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initBrightness() {
        // 0 to 255 is the range read from and written to BrightnessUtils; the progress is set
        // before the listener is attached, so the starting value is not written back.
        brightnessSeekBar.setMax(255);
        int brightness = BrightnessUtils.getBrightness();
        brightnessSeekBar.setProgress(brightness);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change writes the brightness directly, but only while
                // WRITE_SETTINGS is granted; without it the slider moves and nothing is written.
                if(XXPermissions.isGranted(context,Manifest.permission.WRITE_SETTINGS)) {
                    BrightnessUtils.setBrightness(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A drag started without the permission triggers the request, and the drag itself
                // carries on without changing brightness.
                if (!XXPermissions.isGranted(context,Manifest.permission.WRITE_SETTINGS)) {
                    // 请求权限
                    requestWriteSettingsPermission();
                }
            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    private void initOptions() {
        options = new ArrayList<>();
        // The last argument is a code that is matched against the stored PdfColor and passed to
        // PdfColor.lookupByCode; the order here is the order of the row.
        options.add(new ColorItem(R.drawable.tint_circle_icon,
                R.color.white90,
                R.drawable.tint_circle_bg, R.color.pdf_view_color_select,
                0));
        options.add(new ColorItem(R.drawable.tint_circle_icon,
                R.color.pdfViewColorGreen, R.drawable.tint_circle_bg, R.color.pdf_view_color_select,
                2));
        options.add(new ColorItem(R.drawable.tint_circle_icon,
                R.color.pdfViewColorBlue, R.drawable.tint_circle_bg, R.color.pdf_view_color_select,
                6));
        options.add(new ColorItem(R.drawable.tint_circle_icon,
                R.color.black, R.drawable.tint_circle_bg, R.color.pdf_view_color_select,
                1));

        optionAdapter = new OptionAdapter(options, getContext());

        // Four spans for four options keeps them on a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        optionRecycler.setLayoutManager(gridLayoutManager);
        optionRecycler.setAdapter(optionAdapter);

        // 检查存储的颜色并设置初始选中状态
        PdfColor pdfColor = PrefsHelper.getPdfColor(context);
        int color = pdfColor.getCode();
        Logger.log("PDFVIEW 舒适化 " + color);
        // Selects the first option whose code matches the saved color; with no match,
        // selectedPosition stays -1 and nothing is highlighted.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getCode() == color) {
                optionAdapter.setSelectedPosition(i);
                optionAdapter.notifyDataSetChanged();
                break; // 找到就跳出循环
            }
        }

        optionAdapter.setOnItemClickListener(new OptionAdapter.OnOptionClickListener() {
            @Override public void onItemClick(OptionAdapter.OptionViewHolder holder, int position
            ) {
                // Guards against positions outside the list, including -1 from getAdapterPosition
                // when the clicked holder has no position.
                if (position < 0 || position >= options.size()) {
                    return;
                }
                ColorItem colorItem = options.get(position);
                // The option's code is turned back into a PdfColor, which is saved and, if a
                // PDFView is attached, set as its color mode followed by loadPages.
                PdfColor pdfColor = PdfColor.lookupByCode(colorItem.getCode());
                Logger.logValue("PDFVIEW 显示",pdfColor.getCode());
                PrefsHelper.setPdfColor(context,pdfColor);
                optionAdapter.setSelectedPosition(position);
                optionAdapter.notifyDataSetChanged();
                if (pdfView!=null) {
                    // 舒适度
                    pdfView.setColorMode(pdfColor);
                    pdfView.loadPages();
                }
            }
        });
    }

    private void initViewModeButtons() {
        // The stored flag is true for horizontal, and the buttons show it before any click.
        boolean pdfViewOrientation = PrefsHelper.isPdfViewOrientation(context);
        updateViewModeUi(pdfViewOrientation);
        verticalButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Each button applies its mode to the attached view if there is one, saves the
                // choice as the orientation flag (false for vertical) and updates both buttons.
                if (pdfView!=null) pdfView.setLoadViewMode(LoadViewMode.VERTICAL_CONT);
                PrefsHelper.setPdfViewOrientation(context,false);
                updateViewModeUi(false);
            }
        });
        horizontalButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (pdfView!=null) pdfView.setLoadViewMode(LoadViewMode.HORIZONTAL_CONT);
                PrefsHelper.setPdfViewOrientation(context,true);
                updateViewModeUi(true);
            }
        });
    }

    /**
     * onGranted does nothing, so a granted permission takes effect on the next slider change.
     */
    private void requestWriteSettingsPermission() {
        XXPermissions.with(context)
                .permission(Manifest.permission.WRITE_SETTINGS)
                .request(new OnPermissionCallback() {
                    @Override public void onDenied(List list, boolean quickDenied) {
                        OnPermissionCallback.super.onDenied(list, quickDenied);
                    }
                    @Override public void onGranted(List<String> list, boolean allGranted) {
                    }
                });
    }

    /**
     * Keeps exactly one of the two buttons checked, with its label black and the other gray.
     */
    private void updateViewModeUi(boolean isHorizontal) {
        horizontalButton.setChecked(isHorizontal);
        horizontalText.setTextColor(isHorizontal ? ContextCompat.getColor(context, R.color.black) : ContextCompat.getColor(context, R.color.gray));

        verticalButton.setChecked(!isHorizontal);
        verticalText.setTextColor(!isHorizontal ? ContextCompat.getColor(context, R.color.black) : ContextCompat.getColor(context, R.color.gray));
    }

    /**
     * May be called at any time or not at all; every use of pdfView checks it for null.
     */
    public void setPdfView(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    /**
     * Views are bound before the init steps because each of them uses them; initViewModeButtons
     * and initOptions read saved preferences, and initBrightness reads the system brightness.
     */
    public void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.bottom_pdf_setting_view, this, true);
        optionRecycler = view.findViewById(R.id.optionRecycler);
        brightnessSeekBar = view.findViewById(R.id.brightnessSeekBar);
        horizontalButton = view.findViewById(R.id.horizontalButton);
        verticalButton = view.findViewById(R.id.verticalButton);
        horizontalText = view.findViewById(R.id.horizontalText);
        verticalText = view.findViewById(R.id.verticalText);
        initViewModeButtons();
        initOptions();
        initBrightness();
    }

    /**
     * Adapter for the color mode row; it keeps the list reference it was given and a single
     * selected position, -1 for none.
     */
    public static class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

        private List<ColorItem> items;
        private Context context;
        private int selectedPosition=-1;
        private OnOptionClickListener itemClickListener;

        public OptionAdapter(List<ColorItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(OptionAdapter.OptionViewHolder holder, int position) {
            ColorItem item = items.get(position);
            int size = items.size();
            // The icon shows only on the last item, for example position 3 of 4.
            holder.iconView.setVisibility(size==position+1?View.VISIBLE:View.GONE);
            if (item != null) {
                // The selected item gets its own outer color as stroke, and the others share the
                // unselected color.
                holder.shadowLayout.setStrokeColor(ContextCompat.getColor(context,selectedPosition==position?item.getOuterColorRes():R.color.pdf_view_color_unselect));
                holder.shadowLayout.setLayoutBackground(
                        ContextCompat.getColor(context,item.getColorRes()));
            }

            // A new click listener is set at every bind; getAdapterPosition is read at click time,
            // so it reflects any later moves and can be -1.
            holder.shadowLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public OptionAdapter.OptionViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_color, null);
            return new OptionViewHolder(inflate);
        }

        /**
         * Only records the position; callers call notifyDataSetChanged afterwards to redraw the
         * highlight.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        public static class OptionViewHolder extends RecyclerView.ViewHolder {
            private ShadowLayout shadowLayout;
            private ImageView iconView;

            public OptionViewHolder(View itemView) {
                super(itemView);
                shadowLayout = itemView.findViewById(R.id.shadowLayout);
                iconView = itemView.findViewById(R.id.iconView);
            }
        }

        public interface OnOptionClickListener {
            void onItemClick(OptionViewHolder holder, int position);
        }

        public void setOnItemClickListener(OnOptionClickListener listener) {
            this.itemClickListener = listener;
        }
    }
}
