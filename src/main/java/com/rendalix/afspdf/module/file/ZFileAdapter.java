/*
 * Shows ZFileBean items as file rows (view type 0) or folder rows (view type 1), with an optional
 * select mode for files. Selection is held twice: selectedFiles holds the beans and checkedStates
 * maps row index to checked. toggleItem keeps both in step and reports the count to
 * SelectionListener. setData rebuilds checkedStates from selectedFiles, so a selection survives
 * new list data whose beans are equal. Row, select-logo and checkbox taps go to ItemActionListener
 * or toggleItem.
 */
package com.rendalix.afspdf.module.file;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.rendalix.afspdf.R;
import com.kathline.library.content.ZFileBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FileIconLoader;
import unnamed.ItemViewHolder;
import unnamed.SimpleListAdapter;

public class ZFileAdapter extends SimpleListAdapter<ZFileBean> {

  /**
   * Keyed by row index; a missing key is read as unchecked.
   */
  private final ArrayMap<Integer, Boolean> checkedStates = new ArrayMap<>();
  private ItemActionListener itemListener;
  private SelectionListener selectionListener;
  private boolean selectMode;
  /**
   * getSelectedFiles returns this list itself, so changes made by the caller change the selection.
   */
  private ArrayList<ZFileBean> selectedFiles = new ArrayList<>();

  private int lastClickedPosition = -1;

  public ZFileAdapter(Context context) {
    super(context);
  }

  private void bindFileItem(ItemViewHolder holder, ZFileBean item, int index) {
    holder.setText(R.id.file_title, item.getFileName());
    holder.setText(R.id.file_time, item.getDate());
    holder.setText(R.id.file_size, item.getSize());
    holder.setBackgroundColorRes(R.id.file_type_logo, R.color.file_list_line_color);
    // The divider shows on every row except the last; with 5 items, indices 0 to 3 show it and
    // index 4 hides it.
    holder.setVisible(R.id.file_type_logo, index < getItemCount() - 1);
    // In select mode the checkbox replaces the select logo.
    holder.setVisible(R.id.file_select_logo, !selectMode);
    holder.setVisible(R.id.file_checkbox, selectMode);

    CheckBox checkBox = (CheckBox) holder.getView(R.id.file_checkbox);
    boolean isChecked = checkedStates.get(index) != null ? checkedStates.get(index) : false;
    checkBox.setChecked(isChecked);
    // The CheckBox has already flipped its own state on click, so this toggles the selection
    // without calling notifyItemChanged, unlike selectItem. toggleItem does not check selectMode,
    // but the checkbox is only visible in select mode.
    checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleItem(index, item);
      }
    });

    ImageView fileIcon = (ImageView) holder.getView(R.id.file_type_icon);
    FileIconLoader.getInstance().loadIcon(item.getFilePath(), fileIcon);

    // A tap on the select logo is reported as onItemLongClick, with the icon view rather than the
    // row.
    holder.getView(R.id.file_select_logo).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(fileIcon, index, item);
        }
      }

    });

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(fileIcon, index, item);
        }
      }
    });

  }

  private void bindFolderItem(ItemViewHolder holder, ZFileBean item, int index) {
    holder.setText(R.id.folder_title, item.getFileName());
    holder.setImageResource(R.id.folder_logo, R.drawable.ic_action_folder);
    holder.setBackgroundColorRes(R.id.folder_next, R.color.file_list_line_color);
    holder.setVisible(R.id.folder_next, index < getItemCount() - 1);

    holder.itemView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(v, index, item);
        }
      }
    });
  }

  /**
   * No refresh is triggered here; the caller must rebind the rows to uncheck the visible boxes.
   */
  public void clearSelection() {
    selectedFiles.clear();
    checkedStates.clear();
  }

  public interface SelectionListener {
    void onSelectionChanged(boolean selectMode, int selectNum);
  }

  public void setItemListener(ItemActionListener itemListener) {
    this.itemListener = itemListener;
  }

  /**
   * Leaving select mode clears the selection and unchecks every index while keeping the keys.
   * Entering keeps the current state. Either way the rows are bound again in the new mode.
   */
  public void setSelectMode(boolean selectMode) {
    if (!selectMode) {
      selectedFiles.clear();
      for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
        checkedStates.put(entry.getKey(), false);
      }
    }
    this.selectMode = selectMode;
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // 0 marks a file and 1 a folder; getLayoutId maps these same values to layouts.
    if (getItem(position).isFile()) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public int getLayoutId(int viewType) {
    if (viewType == 0) {
      return R.layout.zfile_item_file;
    } else {
      return R.layout.zfile_item_folder;
    }
  }

  @Override
  public void setData(List<ZFileBean> list) {
    // A null or empty list goes to clear() and leaves checkedStates and selectedFiles unchanged.
    if (list == null || list.isEmpty()) {
      clear();
    } else {
      checkedStates.clear();
      for (int i = 0; i < list.size(); i++) {
        ZFileBean item = list.get(i);
        if (selectedFiles == null || selectedFiles.isEmpty()) {
          checkedStates.put(i, false);
        } else {
          // Matching uses equals. With selectedFiles [B] and a list [A, B, C], the result is {0:
          // false, 1: true, 2: false}; this must run before super.setData binds the rows.
          if (selectedFiles.contains(item)) {
            checkedStates.put(i, true);
          } else {
            checkedStates.put(i, false);
          }
        }
      }
      super.setData(list);
    }
  }

  /**
   * Does nothing outside select mode. SelectionListener receives the same count twice: once inside
   * toggleItem and once here.
   */
  public void selectItem(int index, ZFileBean item) {
    if (selectMode) {
      toggleItem(index, item);

      notifyItemChanged(index);
      if (selectionListener != null) {
        selectionListener.onSelectionChanged(selectMode, selectedFiles.size());
      }
    }

  }

  /**
   * Each call flips the index's state and adds the bean to selectedFiles or removes it, then
   * reports the new selection size.
   */
  private void toggleItem(int index, ZFileBean item) {
    boolean isChecked = checkedStates.get(index) != null ? checkedStates.get(index) : false;
    if (isChecked) {
      selectedFiles.remove(item);
      checkedStates.put(index, !isChecked);
      if (selectionListener != null) {
        selectionListener.onSelectionChanged(selectMode, selectedFiles.size());
      }
    } else {
      selectedFiles.add(item);
      checkedStates.put(index, !isChecked);
      if (selectionListener != null) {
        selectionListener.onSelectionChanged(selectMode, selectedFiles.size());
      }
    }
  }

  public void setSelectionListener(SelectionListener selectionListener) {
    this.selectionListener = selectionListener;
  }

  @Override
  protected void bindView(ItemViewHolder holder, ZFileBean item, int index) {
    if (item.isFile()) {
      bindFileItem(holder, item, index);
    } else {
      bindFolderItem(holder, item, index);
    }
  }

  public ArrayList<ZFileBean> getSelectedFiles() {
    return selectedFiles;
  }

  public interface ItemActionListener {
    void onItemClick(View view, int index, ZFileBean item);

    void onItemLongClick(View view, int index, ZFileBean item);
  }
}
