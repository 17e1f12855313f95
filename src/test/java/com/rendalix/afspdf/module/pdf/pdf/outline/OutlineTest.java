/*
 * Exercises the reader's outline screen: its chapter, bookmark and annotation tabs and the jumps
 * back into the reader. Before each test a three-page PDF is built, the click guard's static time
 * is reset, and the reader is opened on the file and waits for the document to load. `openOutline`
 * presses the reader's outline button, pauses the reader and builds the outline screen from the
 * intent the reader sent. Lists are read through the tab fragments that `ViewPager2` tags "f" plus
 * their position. Bookmarks are checked both in the screen's list and in the Room row stored under
 * the file's path. `assertReaderOn` ends a jump by resuming the reader and waiting for it to reach
 * the page.
 */
package com.rendalix.afspdf.module.pdf.pdf.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.room.PDFDocumentDatabase;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.Bookmark;
import unnamed.BookmarkItem;
import unnamed.ClickGuard;
import unnamed.GuideState;

/**
 * The reader's outline screen, reached from the reader's bottom menu: jump to a chapter of the
 * PDF's table of contents, keep bookmarks of pages (Room) and jump to one, list the annotations
 * and jump to one. PDFs are made here with PDFBox: three pages, an outline, a highlight on page 3.
 */
public class OutlineTest extends BackendTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept open across each test and destroyed in `closeReader`, so every test starts from a fresh
     * reader.
     */
    private ActivityController<PDFActivity> reader;
    /**
     * Its path is both the reader's extra and the key of the stored bookmarks.
     */
    private File pdf;

    @Before
    public void openReader() throws IOException, ReflectiveOperationException {
        GuideState.setShown();
        // ClickGuard keeps the time of the last tap from earlier tests, while each test's clock
        // starts again: that time could lie ahead and drop every tap
        Field lastClick = ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // `setLong(null, …)` works only on a static field. Zero puts the last tap before any test
        // clock.
        lastClick.setLong(null, 0);
        pdf = tmp.newFile("book.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDDocumentOutline outline = new PDDocumentOutline();
            // Each page gets an outline item "Chapter n" whose fit destination points at that
            // page, so chapter n opens page n.
            for (int i = 0; i < 3; i++) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                PDPageFitDestination dest = new PDPageFitDestination();
                dest.setPage(page);
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle("Chapter " + (i + 1));
                item.setDestination(dest);
                outline.addLast(item);
            }
            doc.getDocumentCatalog().setDocumentOutline(outline);
            PDAnnotationTextMarkup highlight = new PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_HIGHLIGHT);
            highlight.setRectangle(new PDRectangle(100, 700, 200, 20));
            highlight.setQuadPoints(new float[]{100, 720, 300, 720, 100, 700, 300, 700});
            // A yellow colour is set in DeviceRGB. The note "Look here" is what the annotation tab
            // lists.
            highlight.setColor(new PDColor(new float[]{1, 1, 0}, PDDeviceRGB.INSTANCE));
            highlight.setContents("Look here");
            doc.getPage(2).getAnnotations().add(highlight);
            doc.save(pdf);
        }
        reader = Robolectric.buildActivity(PDFActivity.class, new Intent(app, PDFActivity.class).putExtra("PDF", pdf.getPath())).setup();
        // The outline screen reads the loaded document, so it must not be opened before the load
        // finishes.
        waitUntil("the document to open", reader.get()::isDocumentLoaded);
    }


    @After
    public void closeReader() {
        // the reader's end, as after a finish: it lets go of the annotation it selected
        reader.pause().stop().destroy();
    }

    /** A tap past the screens' double-tap guard. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        // Runs only the tasks already due, without moving the clock further as `settle` might.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reader's outline button opens the outline screen on the given tab. */
    private OutlineActivity openOutline(int tab) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(laidOut(reader.get().findViewById(R.id.menu_pdf_bookmark)));
        Intent next = shadowOf(reader.get()).getNextStartedActivity();
        // Checks both the target class and that the manifest declares it, so the intent would also
        // resolve outside Robolectric.
        assertEquals(OutlineActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(next, 0));
        // The reader is paused as the outline screen comes in front of it, and is resumed only in
        // `assertReaderOn`.
        reader.pause();
        OutlineActivity outline = Robolectric.buildActivity(OutlineActivity.class, next).setup().get();
        ((ViewPager2) outline.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        laidOut(outline.getWindow().getDecorView());
        return outline;
    }

    /** The rows of the tab's list, laid out anew each time it is asked. */
    private static RecyclerView list(OutlineActivity outline, int tab, int listId) {
        // A `RecyclerView` binds rows only during layout, so each call lays the window out again
        // before the list is read.
        laidOut(outline.getWindow().getDecorView());
        Fragment page = outline.getSupportFragmentManager().findFragmentByTag("f" + tab);
        assertNotNull("tab " + tab, page);
        return page.requireView().findViewById(listId);
    }

    /**
     * Reads the text of each laid-out row that has a view with `textId`. Rows without it are
     * skipped, and rows not yet bound are not children at all.
     */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /**
     * Returns the first row whose view with `textId` shows exactly the text.
     */
    private static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Fails with the texts that were found, to show what the list held instead.
        throw new AssertionError("no row " + text + " in " + texts(list, textId));
    }

    /** The outline screen is closed: back in the reader, which is on the page (zero-based). */
    private void assertReaderOn(OutlineActivity outline, int page) {
        assertTrue(outline.isFinishing());
        reader.resume();
        PDFActivity activity = reader.get();
        // `page` is zero-based, while the index label is one-based. For example, page 2 must show
        // "3 / 3".
        waitUntil("the reader on page " + (page + 1), () -> activity.getBinding().pdfView.getCurrentPage() == page);
        waitUntil("the page index", () -> ((page + 1) + " / 3").equals(activity.getBinding().pdfPageIndex.getText().toString()));
    }

    private List<BookmarkItem> storedBookmarks() {
        // Bookmarks are stored in a single Room row keyed by the PDF's path. No row yet means no
        // bookmarks, which becomes an empty list.
        Bookmark row = PDFDocumentDatabase.getInstance(app).fileInfoDao().getBookmark(pdf.getPath());
        return row == null ? new ArrayList<>() : row.getItems();
    }

    @Test
    public void jumpsToAChapterOfTheOutline() {
        OutlineActivity outline = openOutline(0);
        RecyclerView chapters = list(outline, 0, R.id.outline_list);
        // Titles and page numbers follow the outline's order, and the page column is one-based.
        assertEquals(List.of("Chapter 1", "Chapter 2", "Chapter 3"), texts(chapters, R.id.tv_bookmark_title));
        assertEquals(List.of("1", "2", "3"), texts(chapters, R.id.tv_bookmark_page));

        tap(row(chapters, R.id.tv_bookmark_title, "Chapter 2"));
        assertReaderOn(outline, 1);
    }

    /** The bookmark's name asked for over the screen: typed, then confirmed. */
    private static void name(android.app.Activity screen, String name) {
        // The name dialog is attached under the screen's decor view, so its confirm button shows
        // there once the dialog is up.
        waitUntil("the name dialog", () -> screen.getWindow().getDecorView().findViewById(R.id.tv_confirm) != null);
        View field = screen.getWindow().getDecorView().findViewById(R.id.et_input);
        ((TextView) field).setText(name);
        // The confirm button is looked up next to the input field, under the same parent, so it is
        // the dialog's button.
        tap(((View) field.getParent()).findViewById(R.id.tv_confirm));
    }

    @Test
    public void keepsNamedBookmarksOfPagesAndJumpsToOne() {
        // the reader's toolbar bookmarks the page on screen (page 1), under the name given
        tap(reader.get().findViewById(R.id.pdf_toolbar_bookmark));
        name(reader.get(), "Introduction");
        waitUntil("page 1 bookmarked", () -> storedBookmarks().size() == 1);
        assertEquals("Introduction", storedBookmarks().get(0).getName());
        // Moves the reader to page 3 (index 2), so the bookmark tab's "Add bookmark" takes that
        // page.
        reader.get().getBinding().pdfView.jumpTo(2);
        waitUntil("the reader on page 3", () -> reader.get().getBinding().pdfView.getCurrentPage() == 2);

        // the bookmark tab lists it, and its "Add bookmark" adds the reader's page (page 3); no name: its page
        OutlineActivity outline = openOutline(1);
        waitUntil("the bookmark of page 1 listed", () -> texts(list(outline, 1, R.id.bookmark_list), R.id.bookmark_page).equals(List.of("1")));
        assertEquals(List.of("Introduction"), texts(list(outline, 1, R.id.bookmark_list), R.id.bookmark_title));
        Fragment tab = outline.getSupportFragmentManager().findFragmentByTag("f1");
        tap(tab.requireView().findViewById(R.id.tv_add_bookmark));
        // An empty name makes the bookmark take "Page 3" as its title, as the assert below shows.
        name(outline, "");
        waitUntil("pages 1 and 3 listed", () -> texts(list(outline, 1, R.id.bookmark_list), R.id.bookmark_page).equals(List.of("1", "3")));
        assertEquals(List.of("Introduction", "Page 3"), texts(list(outline, 1, R.id.bookmark_list), R.id.bookmark_title));
        // The second bookmark has to reach storage as well as the list.
        assertEquals(2, storedBookmarks().size());

        // a row's menu renames it
        tap(row(list(outline, 1, R.id.bookmark_list), R.id.bookmark_page, "3").findViewById(R.id.bookmark_more));
        // The row's menu is a fragment tagged "bookmark" with its own list. Laying out from its
        // root view binds the menu's rows.
        RecyclerView menu = outline.getSupportFragmentManager().findFragmentByTag("bookmark").requireView().findViewById(R.id.list);
        laidOut(menu.getRootView());
        tap(row(menu, R.id.title, "Rename"));
        name(outline, "Ending");
        // Stored bookmarks keep their order, so index 1 is the bookmark added second, for page 3.
        waitUntil("page 3 renamed", () -> "Ending".equals(storedBookmarks().get(1).getName()));
        waitUntil("the new name listed", () -> texts(list(outline, 1, R.id.bookmark_list), R.id.bookmark_title).equals(List.of("Introduction", "Ending")));

        // and deletes it
        tap(row(list(outline, 1, R.id.bookmark_list), R.id.bookmark_page, "1").findViewById(R.id.bookmark_more));
        menu = outline.getSupportFragmentManager().findFragmentByTag("bookmark").requireView().findViewById(R.id.list);
        laidOut(menu.getRootView());
        tap(row(menu, R.id.title, "Delete"));
        // The stored page is zero-based: 2 is the page the list shows as "3".
        waitUntil("page 1 deleted", () -> storedBookmarks().size() == 1 && storedBookmarks().get(0).getPage() == 2);
        waitUntil("only page 3 listed", () -> texts(list(outline, 1, R.id.bookmark_list), R.id.bookmark_page).equals(List.of("3")));

        // a tap on a bookmark goes there
        reader.get().getBinding().pdfView.jumpTo(0);
        tap(row(list(outline, 1, R.id.bookmark_list), R.id.bookmark_page, "3"));
        assertReaderOn(outline, 2);
    }

    @Test
    public void listsTheAnnotationsAndJumpsToOne() {
        OutlineActivity outline = openOutline(2);
        // The list is filled after the document's annotations are read, so the test waits for the
        // row.
        waitUntil("the highlight listed", () -> texts(list(outline, 2, R.id.annotate_list), R.id.tv_note).equals(List.of("Look here")));
        RecyclerView annotations = list(outline, 2, R.id.annotate_list);
        // The empty-list view, a sibling of the list, stays hidden while there is an annotation.
        assertEquals(View.GONE, ((View) annotations.getParent()).findViewById(R.id.empty_list).getVisibility());
        assertEquals("Page 3", texts(annotations, R.id.tv_pageNum).get(0));

        // The jump is made from the row's page-number area, not from the note text.
        tap(row(annotations, R.id.tv_note, "Look here").findViewById(R.id.ll_pageNum));
        assertReaderOn(outline, 2);
    }
}
