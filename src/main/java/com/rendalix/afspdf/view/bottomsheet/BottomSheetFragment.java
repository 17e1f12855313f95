/*
 * Builds a bottom sheet that lists the visible items of a menu resource and reports taps on them.
 * BottomSheetBuilder sets the fragment's fields directly and also puts menuRes in the arguments.
 * onCreateView then picks the content (the builder's custom view or the default layout), reads the
 * menu through readMenu and hands the rows to MenuAdapter. Each bound row calls the listener with
 * the fragment's tag and the item, reading the listener only at tap time.
 */
package com.rendalix.afspdf.view.bottomsheet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rendalix.afspdf.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuItemData;

/**
 * A sheet that slides up from the bottom with a menu: the items of a menu resource, each a row
 * (icon and title) in the list of the custom view (R.id.list) or of a plain sheet. A tap reports
 * the item to the listener with the sheet's tag.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Called once per tap on a row. sheetTag is the tag the fragment was shown with, so one
     * listener can tell several sheets apart.
     */
    public interface BottomSheetListener {
        void onMenuItemSelected(String sheetTag, MenuItemData item);
    }

    private View customView;
    private int menuRes;
    /**
     * May stay null, and taps are then ignored. It is read when a row is tapped, so setting it
     * after the sheet is shown still takes effect.
     */
    private BottomSheetListener listener;

    public void setListener(BottomSheetListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The arguments win over the field, so a sheet rebuilt by the system, whose fields
            // start empty, still knows its menu. The field's value is the fallback when the key is
            // absent.
            menuRes = getArguments().getInt("menuRes", menuRes);
        }
        View content = customView != null ? customView : inflater.inflate(R.layout.bottom_sheet_fragment, container, false);
        // A view can have only one parent, and the builder's custom view is still attached to the
        // old container when the view is created again; without this, adding it would throw.
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        RecyclerView list = content.findViewById(R.id.list);
        // With no list in the content, or menuRes 0, the content is shown as it is, with no rows.
        if (list != null && menuRes != 0) {
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            list.setAdapter(new MenuAdapter(readMenu()));
        }
        return content;
    }

    /**
     * MenuBuilder and SupportMenuInflater are restricted AndroidX APIs, hence the lint
     * suppression. requireContext needs the fragment attached, which it is during onCreateView.
     */
    @SuppressLint("RestrictedApi")
    private List<MenuItemData> readMenu() {
        MenuBuilder menu = new MenuBuilder(requireContext());
        new SupportMenuInflater(requireContext()).inflate(menuRes, menu);
        List<MenuItemData> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Hidden items are left out, so once any item is hidden a row's position is not the
            // item's index in the menu; the item id tells items apart.
            if (item.isVisible()) {
                items.add(new MenuItemData(item.getItemId(), item.getTitle(), item.getIcon()));
            }
        }
        return items;
    }

    private class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<MenuItemData> items;

        MenuAdapter(List<MenuItemData> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the row. The title and
            // icon are found by id on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_fragment_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MenuItemData item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getLabel());
            ImageView icon = holder.itemView.findViewById(R.id.icon);
            // GONE rather than INVISIBLE, so a row without an icon gives up the space too. The
            // drawable is still set, which clears an icon left over from a recycled row.
            icon.setVisibility(item.getIcon() == null ? View.GONE : View.VISIBLE);
            icon.setImageDrawable(item.getIcon());
            // The click listener is set on every bind and replaces the one for the row's previous
            // item, so a recycled row never reports the old item.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMenuItemSelected(getTag(), item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class BottomSheetBuilder {
        /**
         * Passed to DialogFragment.setCancelable: when false, back and a tap outside do not close
         * the sheet.
         */
        private boolean cancelable = true;
        private View customView;
        private int menuRes;

        public BottomSheetBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The sheet's content; its R.id.list, if any, shows the menu. */
        public BottomSheetBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public BottomSheetBuilder setMenu(int menuRes) {
            this.menuRes = menuRes;
            return this;
        }

        /**
         * menuRes goes on both the field and the arguments; the custom view goes only on the
         * field.
         */
        public BottomSheetFragment build() {
            BottomSheetFragment sheet = new BottomSheetFragment();
            sheet.setCancelable(cancelable);
            sheet.customView = customView;
            sheet.menuRes = menuRes;
            Bundle args = new Bundle();
            args.putInt("menuRes", menuRes);
            sheet.setArguments(args);
            return sheet;
        }
    }
}
