/*
 * End-to-end tests of the PDF conversion flow, driven through real screens under Robolectric
 * against a test backend reached through the base class. Each test starts logged in with a fresh
 * account and a one-page PDF that PDFBox writes into the app's download folder. It then opens the
 * Convert screen from Home and picks the file through the picker's Local entrance and the download
 * folder. Confirming hands the job to the task centre, which is rebuilt from the started intent.
 * The private helpers find views by walking the view tree, force RecyclerView layout so rows get
 * view holders, and poll with waitUntil, because the conversion finishes in the background.
 */
package com.rendalix.afspdf.module.pdf.operate.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.ActivityPdfConvertBinding;
import com.rendalix.afspdf.databinding.ActivityTaskCenterBinding;
import com.rendalix.afspdf.module.main.CommonFileBean;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.sign.data.UserReq;
import com.rendalix.afspdf.module.sign.data.UserRsp;
import com.rendalix.afspdf.module.sign.ui.LoginActivity;
import com.rendalix.afspdf.module.task.TaskCenterActivity;
import com.rendalix.afspdf.module.task.bean.TaskCenterBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppFilePaths;
import unnamed.LoginSession;
import unnamed.PdfFileUtils;
import unnamed.RecentFileAdapter;
import unnamed.TaskCenterAdapter;
import unnamed.TaskManager;
import unnamed.TaskStore;

/** PDF conversion from Home's Convert tool to the task centre, against the backend stand-in. */
public class ConvertTest extends BackendTestBase {

    /**
     * Made fresh for each test, so quota or cloud files set on the server for one account never
     * reach another test.
     */
    private String email;
    /**
     * The PDF each test converts. It is deleted after the test, so the nanoTime suffix in its name
     * only keeps runs from meeting a leftover file.
     */
    private File pdf;

    @Before
    public void loggedInWithAPdf() throws IOException {
        email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        // the "file goes to the cloud" tip was answered "don't show again" before
        SPUtils.getInstance().put("key_no_more_tip", true);
        // Tasks of an earlier test would otherwise show up in the task centre's lists, and the
        // quota test asserts this store is empty.
        TaskStore.INSTANCE.tasks().clear();
        // The folder the picker's Local, then download, rows lead to. mkdirs makes sure it exists
        // before the PDF is saved into it.
        File downloads = new File(PdfFileUtils.getActionDirectory("download"));
        downloads.mkdirs();
        pdf = new File(downloads, "notes" + System.nanoTime() + ".pdf");
        // One page with one line of text. The tests check that exact text in the converted output,
        // and pick waits for a page count of 1.
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                text.beginText();
                text.setFont(PDType1Font.HELVETICA, 12);
                text.newLineAtOffset(72, 700);
                text.showText("Hello from the convert test");
                text.endText();
            }
            doc.save(pdf);
        }
    }

    @After
    public void removePdf() {
        // the task centre's watch is left running by screens the test does not close
        TaskManager.INSTANCE.disconnect();
        // Runs after the disconnect, whether or not the conversion used the file.
        pdf.delete();
    }

    @Test
    public void convertsAPdfToTextAndTheTaskFinishes() {
        PDFConvertActivity convert = openFromHome();
        pick(convert, pdf);
        ActivityPdfConvertBinding binding = convert.getBinding();
        // Chooses TXT as the target format. The Word test clicks rlSelectWord instead.
        binding.rlSelectTxt.performClick();
        binding.tvConfirm.getRoot().performClick();

        // The confirm leads to the task centre only by an intent started from the convert screen.
        // The centre is then built from that same intent, so it gets whatever extras the screen
        // passed.
        Intent next = waitForStart(convert);
        assertEquals(TaskCenterActivity.class.getName(), next.getComponent().getClassName());
        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class, next).setup().get();
        // the running tab lists the new task until it is done
        String name = pdf.getName().replace(".pdf", ".txt");
        // While converting, the row may still carry the source name or may already carry the .txt
        // name, so either one counts as the task showing up.
        waitUntil("the task in the running list", () -> row(center, 0, pdf.getName()) != null || row(center, 0, name) != null);
        assertTrue(shows(center.getWindow().getDecorView(), "PDF_to_TXT · " + center.getString(R.string.task_converting)));

        waitUntil("the finished task", () -> {
            // each switch to the finished tab loads it again
            center.getBinding().llRunning.performClick();
            center.getBinding().llFinish.performClick();
            // A finished row must exist and its payload status must be 2. A row under the finished
            // name alone is not enough.
            return row(center, 1, name) != null && row(center, 1, name).getPayload().getStatus() == 2;
        });
        assertTrue(shows(center.getWindow().getDecorView(), "PDF_to_TXT · " + center.getString(R.string.path_converted)));
        // The payload's object-store path is the key the server uses to return the converted
        // bytes. Reading them as UTF-8 checks the text survived the conversion.
        String text = new String(server().convertedFile(row(center, 1, name).getPayload().getOss_file_path()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Hello from the convert test"));
    }

    @Test
    public void convertsAPdfToWordWithThePagesText() throws IOException {
        PDFConvertActivity convert = openFromHome();
        pick(convert, pdf);
        convert.getBinding().rlSelectWord.performClick();
        convert.getBinding().tvConfirm.getRoot().performClick();
        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class, waitForStart(convert)).setup().get();

        String name = pdf.getName().replace(".pdf", ".docx");
        waitUntil("the finished task", () -> {
            // each switch to the finished tab loads it again
            center.getBinding().llRunning.performClick();
            center.getBinding().llFinish.performClick();
            return row(center, 1, name) != null && row(center, 1, name).getPayload().getStatus() == 2;
        });
        assertTrue(shows(center.getWindow().getDecorView(), "PDF_to_WORD · " + center.getString(R.string.path_converted)));
        // the conversion took one of the plan's two and its result counts in the traffic
        UserRsp user = api().getUserInfo(new UserReq()).blockingFirst().data;
        // The account starts with two conversions, and this Word conversion used one of them.
        assertEquals(1, user.remaining_file_convert_num);
        // use_flow must be at least the byte length of the converted file the server holds for
        // this task.
        assertTrue(user.use_flow >= server().convertedFile(row(center, 1, name).getPayload().getOss_file_path()).length);

        // offline the result is not fetched
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved before going offline, so it can be restored through the
        // shadow for the download that follows.
        NetworkInfo network = cm.getActiveNetworkInfo();
        goOffline();
        // Position 0 of the finished list is the only task here, because setUp cleared the store.
        list(center, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(center.getString(R.string.str_request_network_error), ShadowToast.getTextOfLatestToast());
        // No screen is started when the row is tapped offline, only the error toast.
        assertNull(shadowOf(center).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(network);

        // a tap downloads the result through the object store and hands it to another app
        list(center, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row tap starts a chooser. Its EXTRA_INTENT holds the ACTION_VIEW intent whose data
        // ends with the .docx name.
        Intent chooser = waitForStart(center);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString(), view.getData().toString().endsWith(name));
        // The downloaded result lies under AppFilePaths' download directory with the converted
        // name. Its first paragraph must be the PDF's single line.
        try (XWPFDocument word = new XWPFDocument(new FileInputStream(new File(AppFilePaths.getDownloadDir(), name)))) {
            assertEquals("Hello from the convert test", word.getParagraphs().get(0).getText());
        }
    }

    @Test
    public void withNoConversionsLeftTheQuotaDialogShowsAndNothingStarts() {
        // With zero conversions left, confirm must stop at the quota dialog before any task
        // exists.
        server().setConvertsLeft(email, 0);
        PDFConvertActivity convert = openFromHome();
        pick(convert, pdf);
        convert.getBinding().rlSelectWord.performClick();
        convert.getBinding().tvConfirm.getRoot().performClick();
        waitUntil("the quota dialog", () -> shows(convert.getWindow().getDecorView(), convert.getString(R.string.convert_no_times_tip)));
        // Settling after the dialog lets any queued start run, so the null check below covers late
        // starts too.
        settle();
        assertNull(shadowOf(convert).getNextStartedActivity());
        assertTrue(TaskStore.INSTANCE.tasks().isEmpty());
    }

    @Test
    public void homeOpensTheTaskCentreAndConvertAsksToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_task_center).performClick();
        assertEquals(TaskCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        PDFConvertActivity convert = openFromHome();
        pick(convert, pdf);
        // Logging out after the file is picked means confirm meets the login check with a valid
        // file, so the login screen must be what starts.
        LoginSession.getInstance().logout();
        convert.getBinding().tvConfirm.getRoot().performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(convert).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePickersCloudEntranceOpensTheCloudList() {
        // The cloud row is matched by a filePath equal to this name with no fileName filter, as
        // position shows below.
        server().addCloudFile(email, "cloud-notes.pdf", 2048, 1);
        PDFConvertActivity convert = openFromHome();
        touch(laidOut(convert.getBinding().tvSelectFile));
        String cloud = convert.getString(R.string.cloud_drive);
        // Only a shown TextView whose text equals the cloud-drive string counts. Hidden copies of
        // the label in the view tree are skipped.
        Predicate<View> entrance = v -> v instanceof TextView && v.isShown() && cloud.contentEquals(((TextView) v).getText());
        waitUntil("the cloud entrance", () -> find(convert.getWindow().getDecorView(), entrance) != null);
        touch(laidOut(find(convert.getWindow().getDecorView(), entrance)));
        waitUntil("the cloud list", () -> position(convert, "cloud-notes.pdf", null) >= 0);
    }

    /** Home's Convert tool, then the screen it starts. */
    private PDFConvertActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_pdf_convert).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFConvertActivity.class.getName(), started.getComponent().getClassName());
        // setup runs the screen through create, start and resume with the intent Home sent.
        return Robolectric.buildActivity(PDFConvertActivity.class, started).setup().get();
    }

    /** Picks the file in the file dialog as a user does: Local, All, then the file; waits until it is read. */
    private void pick(PDFConvertActivity convert, File file) {
        // Each row is identified by its filePath. The directory rows all share "$dir$", so the
        // name "download" tells them apart. The file row is matched by its absolute path.
        convert.getBinding().tvSelectFile.performClick();
        clickRow(convert, "local_entrance", null);
        clickRow(convert, "$dir$", "download");
        clickRow(convert, file.getAbsolutePath(), null);
        // Reading is done once the info text ends with "1 " and the page label, since the test PDF
        // has one page.
        waitUntil("the file read", () -> convert.getBinding().tvFileInfo.getText().toString().endsWith("1 " + convert.getString(R.string.page)));
    }

    private void clickRow(Activity activity, String path, String name) {
        // Rows come in asynchronously, so the click waits until position finds the row with a view
        // holder.
        waitUntil("a row " + path, () -> position(activity, path, name) >= 0);
        RecyclerView list = find(activity.getWindow().getDecorView(), RecentFileAdapter.class);
        // The click goes to the row's content view, not to the row itself.
        list.findViewHolderForAdapterPosition(position(activity, path, name)).itemView.findViewById(R.id.content).performClick();
    }

    private int position(Activity activity, String path, String name) {
        // Returns -1 whenever the list is missing or the row has no holder yet, so callers can
        // keep polling.
        RecyclerView list = find(activity.getWindow().getDecorView(), RecentFileAdapter.class);
        if (list == null) {
            return -1;
        }
        // The list is measured and laid out at a fixed 1080x1920 by hand, so the RecyclerView
        // creates view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecentFileAdapter adapter = (RecentFileAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CommonFileBean item = adapter.getItem(i);
            if (path.equals(item.filePath) && (name == null || name.equals(item.fileName))) {
                // The list scrolls to the match and lays out again, so a row past the first screen
                // also gets a holder. If it still has none, -1 is returned instead of the index.
                list.scrollToPosition(i);
                list.layout(0, 0, 1080, 1920);
                return list.findViewHolderForAdapterPosition(i) != null ? i : -1;
            }
        }
        return -1;
    }

    /** The task of this name in the tab's list (0 running, 1 finished), or null. */
    private static TaskCenterBean row(TaskCenterActivity center, int tab, String name) {
        // A tab whose page has not been bound, or whose list is not shown, gives a null list. That
        // reads as no row, so waitUntil keeps trying.
        RecyclerView list = list(center, tab);
        if (list == null) {
            return null;
        }
        TaskCenterAdapter adapter = (TaskCenterAdapter) list.getAdapter();
        for (TaskCenterBean task : adapter.getItems()) {
            // Matches the first task with an equal name. A task listed under another name is not
            // found.
            if (name.equals(task.getName())) {
                return task;
            }
        }
        return null;
    }

    private static RecyclerView list(TaskCenterActivity center, int tab) {
        ActivityTaskCenterBinding binding = center.getBinding();
        // The pager's first child is the RecyclerView that holds the tab pages, and tab is used
        // directly as the adapter position. So 0 is running and 1 is finished.
        RecyclerView pages = (RecyclerView) binding.viewpager.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(tab);
        return page == null ? null : find(page.itemView, TaskCenterAdapter.class);
    }

    private static RecyclerView find(View view, Class<?> adapterType) {
        // Depth-first search returning the first shown RecyclerView whose adapter is of the given
        // type. Hidden lists with the same adapter are skipped.
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter()) && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent waitForStart(Activity activity) {
        // A one-element array lets the lambda store the intent it polled, since captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }


    private static boolean shows(View view, String text) {
        // contentEquals compares the text whatever CharSequence type it is, such as a Spanned. The
        // view must also be shown, so hidden text never matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
