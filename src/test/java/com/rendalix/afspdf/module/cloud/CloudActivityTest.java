/*
 * Drives the cloud screen, the local files screen, the search screen and the PDF reader under
 * Robolectric, then checks each result twice: on screen, and by asking the server's API directly.
 * Each test logs in a fresh account and builds local PDFs with PDFBox. It then works the app
 * through helpers. rows lays a list out so its rows exist. inFront and findTopmost find a view in
 * the showing dialog or in the screen's window. more and menu tap a row's More until the wanted
 * entry shows. The field screen must point at the activity in front before these helpers run.
 * Uploads go through uploading, which waits for the app's end message before the server is read.
 */
package com.rendalix.afspdf.module.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.module.cloud.bean.CloudFileBean;
import com.rendalix.afspdf.module.cloud.bean.CloudFileListReq;
import com.rendalix.afspdf.module.document.LocalFileActivity;
import com.rendalix.afspdf.module.file.SearchActivity;
import com.rendalix.afspdf.module.main.CommonFileBean;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigRsp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiConfig;
import unnamed.AppFilePaths;
import com.rendalix.afspdf.module.common.config.ConfigCache;
import unnamed.ConfigLoader;
import unnamed.EventMessage;
import unnamed.RecentFileAdapter;
import unnamed.FileSizeUtils;
import unnamed.StringRes;
import unnamed.UserInfoFormat;

/** The cloud drive, logged in against the backend stand-in and its object storage. */
public class CloudActivityTest extends BackendTestBase {

    /**
     * Address of the account logInNewUser made, which the tests pass to server().addCloudFile to
     * fill that user's cloud directly.
     */
    private String email;
    /** The screen in front: DialogX draws its dialogs into its window. */
    private Activity screen;

    /**
     * A new account per test keeps every cloud listing empty at the start. Clearing the cached
     * config before loadConfig makes the wait below end only on a config fetched for this login,
     * not one left from before.
     */
    private void logInNewUser() {
        email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        ConfigCache.getInstance().setConfig(null);
        ConfigLoader.loadConfig();
        waitFor("the config", () -> ConfigCache.getInstance().getConfig() != null);
    }

    /** A PDF of this many blank pages in the app's Create folder. */
    private static File localPdf(String name, int pages) throws Exception {
        File file = new File(AppFilePaths.getCreateDir(), name);
        // The folder may not exist yet. The boolean mkdirs returns is ignored, since it is false
        // when the folder already exists.
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                doc.addPage(new PDPage());
            }
            // Saved inside try-with-resources, so the document is closed even when save throws.
            doc.save(file);
        }
        return file;
    }

    /** The cloud folder's entries as the server lists them. */
    private static List<CloudFileBean> cloud(String dir) {
        // Reads the folder straight from the server and waits on blockingFirst, so assertions see
        // what the server holds whatever the screen shows.
        NetRsp<com.rendalix.afspdf.module.cloud.bean.CloudFileListRsp> rsp =
                api().getDirectoryChildren(new CloudFileListReq(dir, 1, "", 1, 100).toMap()).blockingFirst();
        return rsp.data.file_list;
    }

    private static CloudFileBean inCloud(String dir, String name) {
        // Exact, case-sensitive name match. It returns null when absent, so callers either wait on
        // != null or fail with a NullPointerException on a field read.
        for (CloudFileBean f : cloud(dir)) {
            if (f.file_name.equals(name)) {
                return f;
            }
        }
        return null;
    }

    /** Uploads the file from the local files screen: its menu's Upload, then the folder picker's Confirm at the top. */
    private void uploadFromLocalFiles(File file) {
        uploading(() -> {
            askInLocalFiles(file, R.id.llUpload);
            pickTopFolder();
        });
    }

    /**
     * Starts an upload and waits until the app has ended it (its EventMessage 10), which comes only
     * after the server has the file: a cloud screen open before then reads its list again.
     */
    private static void uploading(Runnable start) {
        UploadEnd end = new UploadEnd();
        // Registered before start runs, so an end message posted while the upload starts is still
        // heard. The unregister in finally stops a failed wait from leaving a subscriber that
        // hears later uploads.
        EventBus.getDefault().register(end);
        try {
            start.run();
            waitUntil("the upload", () -> end.heard);
        } finally {
            EventBus.getDefault().unregister(end);
        }
    }

    /** The cloud folder picker (over the screen, under its loading note) confirms the top folder. */
    private void pickTopFolder() {
        String confirm = StringRes.getString(R.string.confirm);
        // Only shown TextViews whose text equals the confirm string match, so hidden copies of the
        // button are skipped.
        Predicate<View> button = v -> v instanceof TextView && v.isShown() && confirm.contentEquals(((TextView) v).getText());
        // Polls because the picker opens after the upload entry's own work. findTopmost prefers
        // the latest-added child, which is the layer drawn on top.
        waitFor("the folder picker", () -> findTopmost(screen.getWindow().getDecorView(), button) != null);
        findTopmost(screen.getWindow().getDecorView(), button).performClick();
        // Idling the main looper runs the work the click posted before the next step reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CloudActivity openCloud(String dir) {
        // setup() takes the activity through create, start and resume. An empty cloud_dir opens
        // the top folder, and a folder path ends in "/" as in "Reports/". Setting screen points
        // every finder at this activity's window.
        screen = Robolectric.buildActivity(CloudActivity.class, new Intent(app, CloudActivity.class)
                .putExtra("cloud_dir", dir).putExtra("cloud_title", "My cloud")).setup().get();
        return (CloudActivity) screen;
    }

    // ===== the screen's parts =====

    private RecyclerView rows(int listId) {
        RecyclerView rv = screen.findViewById(listId);
        // The list is measured and laid out at exactly 1080 by 4000. This makes RecyclerView bind
        // its rows, so findViewHolderForAdapterPosition and getChildAt return real views. Rows
        // that fall below 4000 pixels would not be bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static CommonFileBean item(RecyclerView rv, int position) {
        // The cast holds only for lists whose adapter is a RecentFileAdapter; any other adapter
        // throws ClassCastException.
        return ((RecentFileAdapter) rv.getAdapter()).getItem(position);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Each row's filePath is collected. The tests compare these with bare names such as
        // "report.pdf", which is what cloud rows hold there.
        for (CommonFileBean f : ((RecentFileAdapter) rows(R.id.rv_cloud_file).getAdapter()).getItems()) {
            names.add(f.filePath);
        }
        return names;
    }

    private void awaitNames(List<String> expected) {
        // List.equals also compares order, so expected must be in the adapter's order. An empty
        // expected list waits for an empty adapter.
        waitFor("the list " + expected, () -> names().equals(expected));
    }

    /** Opens the row's menu and picks the entry of that id, by finger. */
    private void menu(RecyclerView rv, int position, int entryId) {
        // The same test serves both as the sign that the menu is up and as the view then touched.
        Predicate<View> entry = v -> v.getId() == entryId && v.isShown();
        more(rv.getId(), position, entry);
        touch(laidOut(inFront(entry)));
    }

    /**
     * A finger on the row's More until its menu is up (the entry shows): a tap while the list is
     * read again (after an upload, a share or a change) finds no row, and a user taps again.
     */
    private void more(int listId, int position, Predicate<View> entry) {
        // Each round lays the list out again and looks for the row. A null row means the list is
        // being rebuilt, so that round taps nothing. within gives the menu 1000 to show before
        // waitUntil taps again.
        waitUntil("the row's menu", () -> {
            RecyclerView.ViewHolder row = rows(listId).findViewHolderForAdapterPosition(position);
            if (row != null) {
                touch(laidOut(row.itemView.findViewById(R.id.ivMore)));
            }
            return within(1000, () -> inFront(entry) != null);
        });
    }

    /** What is in front: the latest dialog window that shows, then the screen's (where DialogX draws). */
    private View inFront(Predicate<View> test) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then closed is still the latest one. The isShowing check
        // keeps its stale views from being returned, and the search falls back to the screen's
        // window.
        View found = dialog != null && dialog.isShowing() ? findTopmost(dialog.getWindow().getDecorView(), test) : null;
        return found != null ? found : findTopmost(screen.getWindow().getDecorView(), test);
    }

    private static View findTopmost(View root, Predicate<View> test) {
        // The search is depth-first and checks the root before its children. Children are walked
        // from the last index down, so the sibling added later, which draws on top, wins. For
        // example, with the content at index 0 and an overlay at index 1, a match inside the
        // overlay is returned first.
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = findTopmost(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View text(String text) {
        // Matches only a shown TextView whose whole text equals the string. It returns null when
        // none is in front, so callers check before touching.
        return inFront(v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    private void click(String text) {
        View button = text(text);
        // Failing here names the missing text, instead of a bare NullPointerException on the next
        // line.
        assertNotNull("no \"" + text + "\" on the screen", button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes into the first shown EditText found in front, whether in a dialog or the window. With
     * none showing, setText throws a NullPointerException.
     */
    private void type(String text) {
        ((EditText) inFront(v -> v instanceof EditText && v.isShown())).setText(text);
    }

    private void clickId(int id) {
        // Matches the id among shown views only, so a hidden view with the same id in the layout
        // is passed over.
        View view = inFront(v -> v.getId() == id && v.isShown());
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ===== jobs =====

    @Test
    public void foldersAreMadeRenamedAndDeleted() {
        logInNewUser();
        openCloud("");
        settle();

        screen.findViewById(R.id.iv_new_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Create is pressed first with the name empty. This must be refused with a toast that
        // carries the name hint, and nothing is made.
        click(StringRes.getString(R.string.create));
        assertEquals(StringRes.getString(R.string.folder_name_hint), ShadowToast.getTextOfLatestToast());
        type("Reports");
        click(StringRes.getString(R.string.create));
        awaitNames(List.of("Reports"));
        // The server stores a folder's path with a trailing slash. Tapping the row passes that
        // same path on as the next screen's cloud_dir.
        assertEquals("Reports/", inCloud("", "Reports").file_path);
        touch(laidOut(rows(R.id.rv_cloud_file).getChildAt(0)));
        assertEquals("Reports/", shadowOf(screen).getNextStartedActivity().getStringExtra("cloud_dir"));

        // Folder rows use the menu ids ll_rename and ll_delete. File rows use llRename and
        // llDelete.
        menu(rows(R.id.rv_cloud_file), 0, R.id.ll_rename);
        type("Papers");
        click(StringRes.getString(R.string.confirm));
        // Waits on the server first and then on the list, because the screen reads its list again
        // only after the change is made.
        waitFor("the rename", () -> inCloud("", "Papers") != null);
        awaitNames(List.of("Papers"));

        menu(rows(R.id.rv_cloud_file), 0, R.id.ll_delete);
        click(StringRes.getString(R.string.confirm));
        waitFor("the delete", () -> cloud("").isEmpty());
        awaitNames(List.of());
    }

    @Test
    public void uploadedPdfsAreListedRenamedDeletedAndOpenInTheReader() throws Exception {
        logInNewUser();
        // Pages differ, three and one, so the page count the reader reports at the end can only
        // come from report.pdf.
        File report = localPdf("report.pdf", 3);
        File notes = localPdf("notes.pdf", 1);
        uploadFromLocalFiles(report);
        uploadFromLocalFiles(notes);
        // The server's size must be the local byte length, which shows the whole file went up.
        assertEquals(report.length(), inCloud("", "report.pdf").file_size);

        CloudActivity cloud = openCloud("");
        waitFor("the rows", () -> names().size() == 2);
        assertTrue(names().containsAll(List.of("report.pdf", "notes.pdf")));
        // The expected usage text is built from a 50 MiB total (50L << 20 = 52428800 bytes) and
        // the two files' summed lengths. It is formatted the way the screen formats it.
        String used = UserInfoFormat.formatUsage(50L << 20, report.length() + notes.length());
        waitFor("the space used", () -> used.contentEquals(((TextView) cloud.findViewById(R.id.tv_capacity)).getText()));

        // open: downloaded, then the reader as a cloud file
        int at = names().indexOf("report.pdf");
        // The position comes from the adapter's names, because the server's order is not fixed.
        touch(laidOut(rows(R.id.rv_cloud_file).findViewHolderForAdapterPosition(at).itemView));
        // The file downloads before the reader starts, so the started activity appears only after
        // a wait.
        waitFor("the reader", () -> shadowOf(cloud).peekNextStartedActivity() != null);
        Intent reader = shadowOf(cloud).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), reader.getComponent().getClassName());
        // The reader gets the local path of the downloaded copy, which must match the uploaded
        // file byte for byte and still hold three pages.
        File downloaded = new File(reader.getStringExtra("PDF"));
        assertArrayEquals(Files.readAllBytes(report.toPath()), Files.readAllBytes(downloaded.toPath()));
        try (PDDocument doc = PDDocument.load(downloaded)) {
            assertEquals(3, doc.getNumberOfPages());
        }
        // The reader also gets the cloud file id, which lets it write back to that cloud entry.
        assertEquals(inCloud("", "report.pdf").file_id,
                ((PDFActivity.PdfReadParam) reader.getSerializableExtra("pdf_read_param")).fileId);

        // The new name is typed without an extension, and the server keeps ".pdf", giving
        // "minutes.pdf".
        menu(rows(R.id.rv_cloud_file), names().indexOf("notes.pdf"), R.id.llRename);
        type("minutes");
        click(StringRes.getString(R.string.confirm));
        waitFor("the rename", () -> inCloud("", "minutes.pdf") != null);
        waitFor("the renamed row", () -> names().contains("minutes.pdf"));

        menu(rows(R.id.rv_cloud_file), names().indexOf("minutes.pdf"), R.id.llDelete);
        click(StringRes.getString(R.string.confirm));
        waitFor("the delete", () -> cloud("").size() == 1);
        awaitNames(List.of("report.pdf"));

        // the reader tells the cloud the file's pages once it is open
        PDFActivity opened = Robolectric.buildActivity(PDFActivity.class, reader).setup().get();
        waitUntil("the document to open", opened::isDocumentLoaded);
        waitFor("the page count in the cloud", () -> inCloud("", "report.pdf").file_page == 3);
    }

    @Test
    public void theSearchFindsCloudAndRecentCloudFilesByName() {
        logInNewUser();
        // The files are put straight into this user's cloud, with a byte size and a page count,
        // without any upload.
        server().addCloudFile(email, "Quarterly-Report.pdf", 2048, 2);
        server().addCloudFile(email, "notes.pdf", 1024, 1);
        CloudActivity cloud = openCloud("");
        waitFor("the rows", () -> names().size() == 2);

        cloud.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(cloud).getNextStartedActivity();
        // The cloud screen starts the search with fileType 102. Home's search, below, starts it
        // with 100.
        assertEquals(102, search.getIntExtra("fileType", 0));
        // screen switches to the search activity so rows() reads its result list.
        screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) screen.findViewById(R.id.etSearch)).setText("report");
        screen.findViewById(R.id.tvSearch).performClick();
        // "report" must find "Quarterly-Report.pdf" despite the case difference, and must not find
        // "notes.pdf".
        waitFor("the hit", () -> rows(R.id.recyclerView).getAdapter().getItemCount() == 1);
        assertEquals("Quarterly-Report.pdf", item(rows(R.id.recyclerView), 0).filePath);

        // Home's search looks in the recent cloud files too
        screen = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("fileType", 100))
                .setup().get();
        ((EditText) screen.findViewById(R.id.etSearch)).setText("notes");
        // Only the Home search is searched here. It must reach the cloud files as recent files,
        // with no cloud screen open.
        screen.findViewById(R.id.tvSearch).performClick();
        waitFor("the recent hit", () -> rows(R.id.recyclerView).getAdapter().getItemCount() == 1);
        assertEquals("notes.pdf", item(rows(R.id.recyclerView), 0).filePath);
    }

    @Test
    public void aShareLinkIsMadeCopiedEditedAndCancelled() throws Exception {
        logInNewUser();
        uploadFromLocalFiles(localPdf("shared.pdf", 2));
        String fileId = inCloud("", "shared.pdf").file_id;
        openCloud("");
        awaitNames(List.of("shared.pdf"));

        // a file never shared offers no Cancel share
        more(R.id.rv_cloud_file, 0, v -> v.getId() == R.id.llShare && v.isShown());
        // The menu is known to be up because Share shows, so a missing Cancel share really means
        // it is not offered.
        assertNull(inFront(v -> v.getId() == R.id.llUnShare && v.isShown()));
        touch(laidOut(inFront(v -> v.getId() == R.id.llShare && v.isShown())));
        clickId(R.id.ll_share_link);
        waitFor("the link", () -> {
            View link = inFront(v -> v.getId() == R.id.tv_link && v.isShown());
            // The link text arrives after a server call, so the wait polls until it starts with
            // BASE_URL plus "s/".
            return link != null && ((TextView) link).getText().toString().startsWith(ApiConfig.BASE_URL + "s/");
        });
        String link = ((TextView) inFront(v -> v.getId() == R.id.tv_link && v.isShown())).getText().toString();
        // The link shown must be exactly the one the server hands out for this file id.
        assertEquals(link, shareLink(fileId));
        // Making a link makes the list reload. The first row's share mark shows only once the
        // reloaded row is bound.
        waitFor("the row read again with its share mark", () -> rows(R.id.rv_cloud_file).getChildAt(0).findViewById(R.id.iv_share).isShown());

        clickId(R.id.ic_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        clickId(R.id.ll_link_setting);
        waitFor("the link settings", () -> inFront(v -> v.getId() == R.id.rlSelectCode && v.isShown()) != null);
        // Choosing the code field and typing "ab12" sets the link's code. rlSelectDownload leaves
        // "download" as the only permission.
        clickId(R.id.rlSelectCode);
        type("ab12");
        clickId(R.id.rlSelectDownload);
        inFront(v -> v.getId() == R.id.tvConfirm && v.isShown()).performClick();
        // The saved settings are checked on the server, which is polled because the confirm sends
        // them without waiting.
        waitFor("the settings saved", () -> "ab12".equals(shareConfig(fileId).getCode()));
        assertArrayEquals(new String[]{"download"}, shareConfig(fileId).getPermission());

        // the share sheet closed, the shared file's row, read again, shows its mark and offers Cancel share
        touch(laidOut(inFront(v -> v.getId() == R.id.iv_close && v.isShown())));
        waitFor("the share mark", () -> rows(R.id.rv_cloud_file).getChildAt(0).findViewById(R.id.iv_share).isShown());
        menu(rows(R.id.rv_cloud_file), 0, R.id.llUnShare);
        click(StringRes.getString(R.string.confirm));
        // After the cancel, is_share on the server drops to 0. Asking for the link then answers
        // with code 600016 instead of a link.
        waitFor("the share cancelled", () -> inCloud("", "shared.pdf").is_share == 0);
        assertEquals(600016, api().getShareLink(ApiConfig.BASE_URL + "api/v1/cloud/file/share/link?file_id=" + fileId)
                .blockingFirst().code);
    }

    @Test
    public void theReadersShareUploadsTheFileOnceAndMakesItsLink() throws Exception {
        logInNewUser();
        File paper = localPdf("paper.pdf", 2);
        // The reader opens a local file that has no cloud id, so sharing a link has to upload it
        // first.
        PDFActivity reader = Robolectric.buildActivity(PDFActivity.class, new Intent(app, PDFActivity.class)
                .putExtra("PDF", paper.getPath())
                .putExtra("file_bean", new CommonFileBean(paper.getPath(), paper.getName(), "", paper.length(), 2, 1f, false, "pdf")))
                .setup().get();
        screen = reader;
        waitUntil("the document to open", reader::isDocumentLoaded);

        reader.findViewById(R.id.pdf_toolbar_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickId(R.id.ll_share);
        clickId(R.id.ll_share_link);
        // Share link first asks for a folder, then uploads there.
        pickTopFolder();
        settle();
        // After settle, the latest dialog must be gone or hidden. The picker's loading note has to
        // close once the upload is done.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("the picker's loading note is left open", loading == null || !loading.isShowing());
        waitFor("the link", () -> {
            View link = inFront(v -> v.getId() == R.id.tv_link && v.isShown());
            return link != null && ((TextView) link).getText().toString().startsWith(ApiConfig.BASE_URL + "s/");
        });
        // Exactly one file in the cloud shows that making the link uploaded it once.
        assertEquals(1, cloud("").size());
        String fileId = inCloud("", "paper.pdf").file_id;
        assertEquals(shareLink(fileId),
                ((TextView) inFront(v -> v.getId() == R.id.tv_link && v.isShown())).getText().toString());

        // asked again, the link comes without a second upload
        clickId(R.id.ll_share_link);
        // Asking again must reuse the uploaded file: the count stays at one and the file stays
        // marked shared.
        settle();
        assertEquals(1, cloud("").size());
        assertEquals(1, inCloud("", "paper.pdf").is_share);
    }

    private static String shareLink(String fileId) {
        // blockingFirst waits for the reply. A reply without data makes .data null, so getLink
        // throws and the test fails.
        return api().getShareLink(ApiConfig.BASE_URL + "api/v1/cloud/file/share/link?file_id=" + fileId).blockingFirst().data.getLink();
    }

    private static ShareLinkConfigRsp shareConfig(String fileId) {
        return api().getShareLinkConfig(ApiConfig.BASE_URL + "api/v1/cloud/file/share/config?file_id=" + fileId).blockingFirst().data;
    }

    @Test
    public void aLocalFileIsUploadedOnceAndSharedAsALink() throws Exception {
        logInNewUser();
        File memo = localPdf("memo.pdf", 1);
        // Share from a local file's menu leads into the same upload-then-link path as the reader's
        // share.
        askInLocalFiles(memo, R.id.llShare);
        clickId(R.id.ll_share_link);
        // The confirm accepts the prompt to upload the file first, before the folder picker opens.
        click(StringRes.getString(R.string.confirm)); // upload it first
        pickTopFolder();
        settle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("the picker's loading note is left open", loading == null || !loading.isShowing());
        waitFor("the link", () -> inFront(v -> v.getId() == R.id.tv_link && v.isShown()
                && ((TextView) v).getText().toString().startsWith(ApiConfig.BASE_URL + "s/")) != null);
        String fileId = inCloud("", "memo.pdf").file_id;
        assertEquals(shareLink(fileId), ((TextView) inFront(v -> v.getId() == R.id.tv_link && v.isShown())).getText().toString());
        // A single cloud entry shows that the file was uploaded only once for its link.
        assertEquals(1, cloud("").size());
    }

    @Test
    public void anUploadLandsInThePickedFolderAndACloudRowDownloadsIntoTheDownloads() throws Exception {
        logInNewUser();
        File report = localPdf("report.pdf", 2);
        // Upload from the local menu opens the cloud folder picker over the local files screen.
        askInLocalFiles(report, R.id.llUpload);
        // the picker's title bar makes a folder, which it lists: a finger opens it and confirms it
        waitFor("the picker", () -> text(StringRes.getString(R.string.folder_create)) != null);
        // The picker's title bar offers folder_create, which asks for a name and then lists the
        // new folder.
        touch(laidOut(text(StringRes.getString(R.string.folder_create))));
        type("Reports");
        touch(laidOut(text(StringRes.getString(R.string.create))));
        // While the name field still holds "Reports", text("Reports") can match the EditText.
        // Excluding it waits for the listed folder row instead.
        waitFor("the picker's folder", () -> text("Reports") != null && !(text("Reports") instanceof EditText));
        touch(laidOut(text("Reports")));
        // The folder is open once its list shows and the loading dialog has closed.
        waitFor("the folder's list", () -> inFront(v -> v.getId() == R.id.rv_cloud_file && v.isShown()) != null
                && !ShadowDialog.getLatestDialog().isShowing());
        // Confirming inside Reports uploads there, and uploading waits for the app's end message.
        uploading(() -> touch(laidOut(text(StringRes.getString(R.string.confirm)))));
        // The top level lists only Reports, so the file went inside the folder and not beside it.
        assertEquals(List.of("Reports"), List.of(cloud("").get(0).file_name));

        // a cloud row's menu offers Download but no Upload; its saved dialog's View opens the downloads
        CloudActivity cloud = openCloud("Reports/");
        awaitNames(List.of("report.pdf"));
        // The menu is waited on through Download, so a missing Upload is a real absence and not a
        // menu still opening.
        more(R.id.rv_cloud_file, 0, v -> v.getId() == R.id.llDownload && v.isShown());
        assertNull(inFront(v -> v.getId() == R.id.llUpload && v.isShown()));
        touch(laidOut(inFront(v -> v.getId() == R.id.llDownload && v.isShown())));
        waitFor("the saved dialog", () -> text(StringRes.getString(R.string.view_file)) != null);
        touch(laidOut(text(StringRes.getString(R.string.view_file))));
        Intent downloads = shadowOf(cloud).getNextStartedActivity();
        assertEquals(LocalFileActivity.class.getName(), downloads.getComponent().getClassName());
        // The saved dialog's View opens the local files screen on the download folder, where the
        // bytes must match the original.
        assertEquals(AppFilePaths.getDownloadDir(), downloads.getStringExtra("dir_path"));
        assertArrayEquals(Files.readAllBytes(report.toPath()),
                Files.readAllBytes(new File(AppFilePaths.getDownloadDir(), "report.pdf").toPath()));
    }

    /** Hears the app's word that a file went to the cloud, as an open cloud screen does. */
    public static class UploadEnd {
        /**
         * volatile, so a write from whichever thread posts the event is seen by the polling wait.
         */
        volatile boolean heard;

        @Subscribe
        public void onEvent(EventMessage event) {
            // The |= keeps heard true once code 10 arrives. Later messages with other codes cannot
            // reset it.
            heard |= event.code == 10;
        }
    }

    // ===== the error paths =====

    /** Opens the local files screen on the file's folder and picks the entry of the file's menu. */
    private void askInLocalFiles(File file, int entryId) {
        // The local files screen opens on the file's own folder and becomes screen, so the finders
        // search it.
        screen = Robolectric.buildActivity(LocalFileActivity.class, new Intent(app, LocalFileActivity.class)
                .putExtra("dir_path", file.getParent()).putExtra("page_title", "Create")).setup().get();
        // A one-element array lets the lambda write the index. It stays -1 until the row is
        // listed, and the last matching position wins.
        int[] at = {-1};
        waitFor("the file's row", () -> {
            RecyclerView rv = rows(R.id.rv_file);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                at[0] = item(rv, i).filePath.equals(file.getPath()) ? i : at[0];
            }
            return at[0] >= 0;
        });
        menu(rows(R.id.rv_file), at[0], entryId);
    }

    @Test
    public void uploadsPastThePlansLimitsAreRefused() throws Exception {
        logInNewUser();
        // a file over the plan's upload size is refused before anything is sent
        File big = new File(AppFilePaths.getCreateDir(), "big.pdf");
        big.getParentFile().mkdirs();
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(big, "rw")) {
            // The file is one byte over 10 MiB: 10 × 1048576 + 1 = 10485761 bytes. setLength sizes
            // it without writing content, and the size check alone must refuse it.
            out.setLength((10L << 20) + 1);
        }
        askInLocalFiles(big, R.id.llUpload);
        // The toast is expected right after the menu pick, because the size check refuses before
        // any picker or request.
        assertEquals(StringRes.format(R.string.file_size_limit_tip, FileSizeUtils.formatSize(10L << 20)),
                ShadowToast.getTextOfLatestToast());
        // Deleting big.pdf keeps it out of the Create folder that the next askInLocalFiles lists.
        assertTrue(big.delete());

        // a file the cloud space can't hold is refused by the server, and the user is told
        server().addCloudFile(email, "archive.pdf", 50L << 20, 1); // the free plan's whole space
        // With the cloud already full, the server must refuse this one-page PDF, and its message
        // is shown to the user as a toast.
        askInLocalFiles(localPdf("report.pdf", 1), R.id.llUpload);
        pickTopFolder();
        waitFor("the refusal", () -> "not enough cloud space for this file".equals(ShadowToast.getTextOfLatestToast()));
        // Only the file that filled the space is left in the cloud.
        assertEquals(List.of("archive.pdf"), List.of(cloud("").get(0).file_name));
    }

    @Test
    public void withoutNetworkTheCloudSaysSo() {
        logInNewUser();
        goOffline();
        openCloud("");
        // settle lets the failed request finish, so its toast is the latest one.
        settle();
        assertEquals(StringRes.getString(R.string.str_request_network_error), ShadowToast.getTextOfLatestToast());
        // The list stays empty, because nothing is loaded when the network fails.
        assertEquals(List.of(), names());
    }
}
