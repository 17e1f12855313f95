package com.rendalix.afspdf.module.pdf.pdf.outline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.ActivityOutlineBinding;
import com.rendalix.afspdf.databinding.FragmentOutlineBinding;
import com.rendalix.afspdf.databinding.ItemBookmarkTextBinding;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.pdf.core.pdf.PDFCoreTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivitySetup;
import unnamed.NativeDocument;
import unnamed.PendingReopen;
import unnamed.TabHelper;

/**
 * The outline screen of the open document: its table of contents as an indented list; a tap
 * closes the screen and has the reader go to that page. The reader hands over the document, its
 * path and the current page before starting it.
 */
public class OutlineActivity extends AppCompatActivity {
    public static NativeDocument currentDocument;
    /** Closing the screen goes back to the reader, which then applies what was chosen. */
    public static boolean returnToPdf = true;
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
        return filePath;
    }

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
        List<Entry> entries = new ArrayList<>();
        if (currentDocument != null) {
            flatten(PDFCoreTool.getInstance().getBookmarkList(currentDocument, 0, true), 0, entries);
        }
        binding.viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FragmentOutlineBinding page = FragmentOutlineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                page.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                page.outlineList.setLayoutManager(new LinearLayoutManager(parent.getContext()));
                page.outlineList.setAdapter(new OutlineAdapter(entries));
                page.emptyList.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
                return new RecyclerView.ViewHolder(page.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        TabHelper.bind(binding.scOutlineType, binding.viewPager, Collections.singletonList("Outline"),
                16f, true, R.color.base_color_active, R.color.base_color_active, null);
    }

    private void jumpTo(int page) {
        PendingReopen reopen = new PendingReopen();
        reopen.setPending(true);
        reopen.setDocument(currentDocument);
        reopen.setPage(page);
        PDFActivity.setPendingReopen(reopen);
        finish();
    }

    private static void flatten(List<NativeDocument.Bookmark> bookmarks, int level, List<Entry> out) {
        if (bookmarks == null) {
            return;
        }
        for (NativeDocument.Bookmark bookmark : bookmarks) {
            out.add(new Entry(bookmark, level));
            flatten(bookmark.getChildren(), level + 1, out);
        }
    }

    private static class Entry {
        final NativeDocument.Bookmark bookmark;
        final int level;

        Entry(NativeDocument.Bookmark bookmark, int level) {
            this.bookmark = bookmark;
            this.level = level;
        }
    }

    private class OutlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Entry> entries;

        OutlineAdapter(List<Entry> entries) {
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
            item.tvBookmarkPage.setText(String.valueOf(entry.bookmark.getPageIdx() + 1));
            item.ivBookmarkExpand.setVisibility(entry.bookmark.getChildren() == null || entry.bookmark.getChildren().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            holder.itemView.setPaddingRelative(Math.round(entry.level * 16 * holder.itemView.getResources().getDisplayMetrics().density), 0, 0, 0);
            holder.itemView.setOnClickListener(v -> jumpTo(entry.bookmark.getPageIdx()));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
