/*
 * Shows the bookmark tree of a PDF and returns the tapped bookmark to the caller. The list arrives
 * through the BookmarkHolder enum singleton, which the opener fills with setData; initView reads
 * it once, and reading it also clears it. buildBookmarkTree and appendBookmarkNode turn the
 * bookmarks into tree nodes, with BookmarkNode for entries that have children and BookmarkLeaf for
 * entries without, and TreeViewAdapter renders them. Tapping either kind of row sets result code
 * 10086 with the bookmark under the "bookmark" extra and finishes.
 */
package com.rendalix.afspdf.module.pdf.pdf.bookmark;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.base.BaseAppCompatActivity;
import com.rendalix.afspdf.databinding.ActivityBookmarkBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BookmarkLeaf;
import unnamed.BookmarkLeafBinder;
import unnamed.BookmarkNode;
import unnamed.BookmarkNodeBinder;
import unnamed.ItemDecorations;
import unnamed.Logger;
import unnamed.NativeDocument;
import unnamed.ResToast;
import unnamed.TreeNode;
import unnamed.TreeViewAdapter;
import unnamed.TreeViewBinder;

/**
 * 书签列表页面
 * <p>
 * 书签列表由 {@link BookmarkHolder} 静态持有并传入，展示为树形列表，
 * 点击书签后将其作为结果返回。
 */
public class BookmarkActivity extends BaseAppCompatActivity<ActivityBookmarkBinding> {

    private static final String TAG = "BookmarkActivity";

    private List<TreeNode<?>> treeNodes = new ArrayList<>();
    private TreeViewAdapter treeAdapter;
    private RecyclerView recyclerView;
    private ActivityBookmarkBinding binding;

    @SuppressLint("CheckResult")
    @Override
    protected void initView(Bundle savedInstanceState) {
        List<NativeDocument.Bookmark> bookmarks = new ArrayList<>();
        // getData clears the holder, so the list can be consumed only once; without data the empty
        // list below leads to the empty view.
        if (BookmarkHolder.hasData()) {
            bookmarks = BookmarkHolder.getData();
        }
        setTitle(getString(R.string.afs_bookmark));
        setSupportActionBar(binding.pdfToolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // With no bookmarks, no adapter is attached and the empty view plus a toast are shown
        // instead.
        if (bookmarks.size() > 0) {
            treeNodes = buildBookmarkTree(treeNodes, bookmarks);
            recyclerView = binding.bookmarkRvList;

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(ItemDecorations.divider());

            // The adapter is given both binders so that rows for branch nodes and for leaves use
            // their own layouts.
            treeAdapter = new TreeViewAdapter(treeNodes,
                    Arrays.asList(new TreeViewBinder[]{new BookmarkLeafBinder(), new BookmarkNodeBinder()}));
            treeAdapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
                @Override
                public boolean onClick(int position, TreeNode node, RecyclerView.ViewHolder viewHolder) {
                    // The layout id is used as the view type to tell branch rows from leaf rows;
                    // both return the same result code and extra, and only the content cast
                    // differs.
                    if (viewHolder.getItemViewType() == R.layout.afs_pdf_item_level_one) {
                        NativeDocument.Bookmark bk = ((BookmarkNode) node.getContent()).getBookmark();
                        Intent intent = new Intent();
                        intent.putExtra("bookmark", bk);
                        setResult(10086, intent);
                        finish();
                    } else if (viewHolder.getItemViewType() == R.layout.afs_pdf_item_level_last) {
                        NativeDocument.Bookmark bk = ((BookmarkLeaf) node.getContent()).getBookmark();
                        Intent intent = new Intent();
                        intent.putExtra("bookmark", bk);
                        setResult(10086, intent);
                        finish();
                    }
                    return false;
                }

                @Override
                public void onToggle(boolean isExpand, RecyclerView.ViewHolder viewHolder) {
                    View icon = ((BookmarkNodeBinder.Holder) viewHolder).getArrowView();
                    // The arrow turns 90 degrees on expand and back by 90 on collapse, so it stays
                    // in step only if every toggle arrives here. The holder is cast to the branch
                    // binder's Holder.
                    int rotateDegree = isExpand ? 90 : -90;
                    icon.animate().rotationBy(rotateDegree).start();
                }

                @Override
                public boolean onLongClick(TreeNode node, RecyclerView.ViewHolder viewHolder) {
                    // A long press only expands a collapsed branch; leaves and already expanded
                    // branches are left alone.
                    if (!node.isLeaf() && !node.isExpand()) {
                        treeAdapter.toggle(node);
                    }
                    return false;
                }
            });
            recyclerView.setAdapter(treeAdapter);
        } else {
            ((ActivityBookmarkBinding) getBinding()).emptyList.setVisibility(View.VISIBLE);
            ResToast.show(getString(R.string.afs_no_bookmark));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied on every finish, including after a bookmark tap and the
        // home button.
        overridePendingTransition(0, R.anim.afs_tap_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding();
    }

    @Override
    protected void onDestroy() {
        Logger.debug(TAG, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every menu item is reported as handled, though only the home button acts.
        return true;
    }

    /**
     * This recurses once per level of nesting, so the node depth mirrors the depth of the bookmark
     * children.
     */
    public void appendBookmarkNode(TreeNode pNode, NativeDocument.Bookmark content) {
        if (content.hasChildren()) {
            TreeNode node = new TreeNode<>(new BookmarkNode(content));
            pNode.addChild(node);
            for (NativeDocument.Bookmark bk : content.getChildren()) {
                appendBookmarkNode(node, bk);
            }
        } else {
            TreeNode node = new TreeNode<>(new BookmarkLeaf(content));
            pNode.addChild(node);
        }
    }

    /**
     * Top-level chapters are appended to the given list, which is changed in place and returned;
     * each chapter with children becomes an expandable node filled by appendBookmarkNode.
     */
    public List<TreeNode<?>> buildBookmarkTree(List<TreeNode<?>> tree, List<NativeDocument.Bookmark> chapters) {
        for (NativeDocument.Bookmark chapter : chapters) {
            if (chapter.hasChildren()) {
                TreeNode node = new TreeNode<>(new BookmarkNode(chapter));
                tree.add(node);
                for (NativeDocument.Bookmark bk : chapter.getChildren()) {
                    appendBookmarkNode(node, bk);
                }
            } else {
                TreeNode node = new TreeNode<>(new BookmarkLeaf(chapter));
                tree.add(node);
            }
        }
        return tree;
    }

    /**
     * 书签列表数据中转容器，取出后即清空
     */
    public enum BookmarkHolder {
        /**
         * The single enum constant makes this a process-wide singleton, so data set before
         * startActivity is still there when the new activity reads it.
         */
        INSTANCE;

        private List<NativeDocument.Bookmark> mObjectList;

        public static List<NativeDocument.Bookmark> getData() {
            // The list is returned and the field reset to null, so a second call returns null and
            // hasData turns false.
            List<NativeDocument.Bookmark> objectList = INSTANCE.mObjectList;
            INSTANCE.mObjectList = null;
            return objectList;
        }

        public static boolean hasData() {
            return INSTANCE.mObjectList != null;
        }

        public static void setData(List<NativeDocument.Bookmark> objectList) {
            INSTANCE.mObjectList = objectList;
        }
    }
}
