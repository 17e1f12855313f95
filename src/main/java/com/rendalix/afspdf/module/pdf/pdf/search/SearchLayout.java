/*
 * Text search inside the reader. search trims and lowercases the word, then a background task
 * reads every page's text, records each non-overlapping match with up to 30 characters on each
 * side, and posts the results back to the UI thread. searchId tags each run: a newer search stops
 * an older one's loop and makes its late results be dropped. go moves the current hit with
 * wrap-around and has the PDF view jump to its page; the hit rows and the next and previous
 * buttons all go through it.
 */
package com.rendalix.afspdf.module.pdf.pdf.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.rendalix.afspdf.databinding.LayoutSearchBinding;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.NativeDocument;
import unnamed.TaskRunner;

/**
 * The search bar of the reader: the word typed is looked for in the text of every page (ignoring
 * case), the hits are listed with their page and a piece of the text around them, and a tap on a
 * hit, or the next and previous buttons, go to its page. Hidden until show(); Back closes it.
 */
public class SearchLayout extends FrameLayout {
    /**
     * Number of characters kept on each side of a hit in its snippet.
     */
    private static final int CONTEXT_CHARS = 30;
    private final LayoutSearchBinding binding;
    /**
     * Changed only on the UI thread by the posted result callback; the adapter and getHits read
     * this same list.
     */
    private final List<Hit> hits = new ArrayList<>();
    private final HitAdapter adapter = new HitAdapter();
    private PDFView pdfView;
    /**
     * Index of the hit shown now; -1 before any hit has been visited.
     */
    private int current = -1;
    /**
     * Raised by every search; a run whose id no longer matches this value is outdated.
     */
    private int searchId;

    public SearchLayout(Context context) {
        this(context, null);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutSearchBinding.inflate(LayoutInflater.from(context), this, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.ivBack.setOnClickListener(v -> hide());
        binding.ivClose.setOnClickListener(v -> hide());
        binding.tvSearch.setOnClickListener(v -> search(binding.etSearch.getText().toString()));
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard's search action and also any Enter key event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(binding.etSearch.getText().toString());
                return true;
            }
            return false;
        });
        // go wraps the index, so next on the last hit goes to the first and previous on the first
        // goes to the last.
        binding.ivNext.setOnClickListener(v -> go(current + 1));
        binding.ivPre.setOnClickListener(v -> go(current - 1));
        // Starts hidden until show() is called.
        setVisibility(GONE);
    }

    public void show(PDFView pdfView) {
        // The PDF view is kept for later searches and jumps; search does nothing until show has
        // supplied it.
        this.pdfView = pdfView;
        setVisibility(VISIBLE);
        binding.etSearch.requestFocus();
        KeyboardUtils.showSoftInput(binding.etSearch);
    }

    /**
     * Closes the search when it is open; false when there was nothing to close.
     */
    public boolean handleBack() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        hide();
        return true;
    }

    public void hide() {
        KeyboardUtils.hideSoftInput(binding.etSearch);
        setVisibility(GONE);
    }

    /**
     * The hits of the last search, as (page, text around the hit).
     */
    public List<Hit> getHits() {
        // The live list, refilled in place by each finished search.
        return hits;
    }

    public void search(String keyword) {
        // Does nothing without an open document or with a blank keyword.
        if (pdfView == null || pdfView.pdfDocument == null || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        // Taking a new id makes any running search stop before its next page and discard its
        // results.
        final int id = ++searchId;
        // The word and each page's text are both lowercased with Locale.ROOT, so case is ignored
        // the same way whatever the device locale.
        final String word = keyword.trim().toLowerCase(Locale.ROOT);
        // The document and page count are read here on the UI thread; the background task only
        // uses these captured values.
        final NativeDocument document = pdfView.pdfDocument.getNativeDocument();
        final int pages = pdfView.getPageCount();
        binding.tvKeyword.setText(keyword);
        TaskRunner.execute(() -> {
            List<Hit> found = new ArrayList<>();
            // The id is checked before each page, so an outdated run stops early.
            for (int page = 0; page < pages && id == searchId; page++) {
                String text = PDFCoreTool.getInstance().getSelectAllText(document, page);
                // Pages with no text are skipped.
                if (text == null) {
                    continue;
                }
                String lower = text.toLowerCase(Locale.ROOT);
                // Each next search starts after the end of the last match, so matches never
                // overlap: searching "aaa" for "aa" gives one hit, not two.
                for (int at = lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + word.length())) {
                    // The snippet is clamped to the text: a 4-character hit at index 10 of a
                    // 25-character page takes characters 0 to 25 instead of -20 to 44.
                    int from = Math.max(0, at - CONTEXT_CHARS);
                    int to = Math.min(text.length(), at + word.length() + CONTEXT_CHARS);
                    // Line breaks become spaces so each snippet shows on a single line.
                    found.add(new Hit(page, text.substring(from, to).replace('\n', ' ')));
                }
            }
            // The post runs on the UI thread, which is the only place hits and the views are
            // changed.
            post(() -> {
                // A newer search started in the meantime; its results will replace these, so these
                // are dropped.
                if (id != searchId) {
                    return;
                }
                hits.clear();
                hits.addAll(found);
                adapter.notifyDataSetChanged();
                // current is reset before go(0), so the position starts again from the first hit.
                current = -1;
                // Shows the bare count; go(0) then replaces it with a position such as "1/5", so
                // only a search with no hits leaves "0".
                binding.tvResultNum.setText(String.valueOf(hits.size()));
                if (!hits.isEmpty()) {
                    go(0);
                }
            });
        });
    }

    private void go(int index) {
        if (hits.isEmpty() || pdfView == null) {
            return;
        }
        // Adding the size first keeps the result non-negative: with 5 hits, index -1 gives (-1 +
        // 5) % 5 = 4, the last hit, and index 5 gives 0.
        current = (index + hits.size()) % hits.size();
        binding.tvResultNum.setText((current + 1) + "/" + hits.size());
        // Hit pages are zero-based indexes, as the search loop stored them.
        pdfView.jumpTo(hits.get(current).page);
    }

    /**
     * One hit: its page and the text around it.
     */
    public static class Hit {
        public final int page;
        public final String text;

        Hit(int page, String text) {
            this.page = page;
            this.text = text;
        }
    }

    private class HitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Pages are shown one-based; the click uses the position at bind time, which holds
            // because the list is only replaced as a whole with notifyDataSetChanged, which
            // rebinds every row.
            Hit hit = hits.get(position);
            ((TextView) holder.itemView).setText((hit.page + 1) + "  " + hit.text);
            holder.itemView.setOnClickListener(v -> go(position));
        }

        @Override
        public int getItemCount() {
            return hits.size();
        }
    }
}
