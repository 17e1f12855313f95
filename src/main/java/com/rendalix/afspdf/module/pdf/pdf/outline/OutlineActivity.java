/*
 * Shows three swipeable tabs over the document the reader handed in. The reader fills the static
 * fields (document, path, current page) before this screen starts, and the tab fragments read them
 * back through the static getters. The outline tab flattens the document's nested bookmark tree
 * depth-first into entries that carry their depth, and the adapter indents each entry by that
 * depth. Tapping an entry stores a PendingReopen with that page on PDFActivity and finishes this
 * activity.
 */
package com.rendalix.afspdf.module.pdf.pdf.outline;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.ActivityOutlineBinding;
import com.rendalix.afspdf.databinding.FragmentOutlineBinding;
import com.rendalix.afspdf.databinding.ItemBookmarkTextBinding;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.pdf.core.pdf.PDFCoreTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivitySetup;
import unnamed.AnnotationListFragment;
import unnamed.BookmarkFragment;
import unnamed.NativeDocument;
import unnamed.PendingReopen;
import unnamed.TabHelper;

/**
 * The outline screen of the open document, in three tabs: its table of contents as an indented
 * list, the user's bookmarks and the annotations; a tap closes the screen and has the reader go to
 * that page. The reader hands over the document, its
 * path and the current page before starting it.
 */
public class OutlineActivity extends AppCompatActivity {
    /**
     * Static, so the tab fragments can reach it without a reference to this activity; when it is
     * null the outline tab stays empty.
     */
    public static NativeDocument currentDocument;
    /** Closing the screen goes back to the reader, which then applies what was chosen. */
    public static boolean returnToPdf = true;
    /**
     * The path and the page are also static, so every tab sees the values the reader set last.
     */
    private static String filePath;
    private static int currentPage;

    private ActivityOutlineBinding binding;

    public static void setDocument(NativeDocument document) {
        currentDocument = document;
    }

    public static void setFilePath(String path) {
        filePath = path;
    }

    public static void setCurrentPage(int page) {
        currentPage = page;
    }

    public static int getCurrentPage() {
        return currentPage;
    }

    /**
     * The key the document's bookmarks are kept under.
     */
    public static String getDocumentKey() {
        // The path itself serves as the key; it is null until setFilePath has been called.
        return filePath;
    }

    /**
     * Returns the same object as currentDocument under another name.
     */
    public static NativeDocument getListener() {
        return currentDocument;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySetup.apply(this);
        binding = ActivityOutlineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(v -> finish());
        // FragmentStateAdapter creates each tab's fragment on demand and may destroy and recreate
        // it, so the fragments read the static fields again each time they build their view.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is the outline, 1 the bookmarks and anything else the annotations;
                // the count of 3 caps the position at 2.
                return position == 0 ? new OutlineFragment() : position == 1 ? BookmarkFragment.newInstance() : AnnotationListFragment.newInstance();
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // The titles must stay in the same order as the positions the adapter maps to fragments,
        // because they label the tabs in that order.
        TabHelper.bind(binding.scOutlineType, binding.viewPager, Arrays.asList("Outline", "Bookmarks", "Annotations"),
                16f, true, R.color.base_color_active, R.color.base_color_active, null);
    }

    /** The outline tab: the document's table of contents as an indented list. */
    public static class OutlineFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The list is rebuilt on every view creation from the document's top-level bookmarks
            // and everything under them, starting at depth 0.
            List<Entry> entries = new ArrayList<>();
            if (currentDocument != null) {
                flatten(PDFCoreTool.getInstance().getBookmarkList(currentDocument, 0, true), 0, entries);
            }
            FragmentOutlineBinding page = FragmentOutlineBinding.inflate(inflater, container, false);
            page.outlineList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            page.outlineList.setAdapter(new OutlineAdapter(requireActivity(), entries));
            // With no document, or a document without an outline, the empty-list view shows
            // instead of the list.
            page.emptyList.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
            return page.getRoot();
        }
    }

    /**
     * The reader is not called directly: the page goes to it through a PendingReopen set on
     * PDFActivity just before this screen closes.
     */
    private static void jumpTo(Activity activity, int page) {
        PendingReopen reopen = new PendingReopen();
        reopen.setPending(true);
        reopen.setDocument(currentDocument);
        reopen.setPage(page);
        PDFActivity.setPendingReopen(reopen);
        activity.finish();
    }

    /**
     * Appends depth-first in pre-order, each bookmark followed by its children one level deeper.
     * For example, chapter A with sections A1 and A2, then chapter B, gives A(0), A1(1), A2(1),
     * B(0). A null child list ends that branch.
     */
    private static void flatten(List<NativeDocument.Bookmark> bookmarks, int level, List<Entry> out) {
        if (bookmarks == null) {
            return;
        }
        for (NativeDocument.Bookmark bookmark : bookmarks) {
            out.add(new Entry(bookmark, level));
            flatten(bookmark.getChildren(), level + 1, out);
        }
    }

    /**
     * A bookmark paired with its depth in the tree, which sets its indent.
     */
    private static class Entry {
        final NativeDocument.Bookmark bookmark;
        final int level;

        Entry(NativeDocument.Bookmark bookmark, int level) {
            this.bookmark = bookmark;
            this.level = level;
        }
    }

    private static class OutlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Activity activity;
        private final List<Entry> entries;

        OutlineAdapter(Activity activity, List<Entry> entries) {
            this.activity = activity;
            this.entries = entries;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemBookmarkTextBinding item = ItemBookmarkTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Entry entry = entries.get(position);
            ItemBookmarkTextBinding item = ItemBookmarkTextBinding.bind(holder.itemView);
            item.tvBookmarkTitle.setText(entry.bookmark.getTitle());
            // Page indexes are zero-based, so index 0 is shown as page 1.
            item.tvBookmarkPage.setText(String.valueOf(entry.bookmark.getPageIdx() + 1));
            // The marker only shows that children exist, since they are already listed below the
            // parent; INVISIBLE keeps its space so titles stay aligned.
            item.ivBookmarkExpand.setVisibility(entry.bookmark.getChildren() == null || entry.bookmark.getChildren().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            // Indent of 16 dp per level, turned into pixels by the screen density: level 2 at
            // density 3 gives 2 × 16 × 3 = 96 px. Relative padding puts the indent on the start
            // side in right-to-left layouts too.
            holder.itemView.setPaddingRelative(Math.round(entry.level * 16 * holder.itemView.getResources().getDisplayMetrics().density), 0, 0, 0);
            // Rebinding a recycled row replaces the earlier listener, so a row always jumps to the
            // page of the entry it shows now.
            holder.itemView.setOnClickListener(v -> jumpTo(activity, entry.bookmark.getPageIdx()));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
