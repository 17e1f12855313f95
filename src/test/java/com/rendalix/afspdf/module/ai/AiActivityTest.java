/*
 * Robolectric tests of the AI chat screen against BackendServer. Each test starts from a fresh
 * account that is registered and logged in, with the cloud-upload tip already dismissed. Small
 * PDFs about otters and beavers are written with PDFBox, so each expected summary or answer is a
 * known sentence of the file. The tests open AiActivity with a file or pick one by finger through
 * its picker. They then wait on the chat adapter's last question and on the uses-left counter as
 * answers stream in.
 */
package com.rendalix.afspdf.module.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.ActivityAiBinding;
import com.rendalix.afspdf.module.ai.bean.ChatRecordReq;
import com.rendalix.afspdf.module.ai.bean.ChatRecordRsp;
import com.rendalix.afspdf.module.cloud.upload.FileUploadHelper;
import com.rendalix.afspdf.module.main.CommonFileBean;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.sign.ui.LoginActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.AppFilePaths;
import unnamed.ChatAnswerAdapter;
import unnamed.LoginSession;

/** The AI chat about a PDF, from the screen, against the backend stand-in's chat stream. */
public class AiActivityTest extends BackendTestBase {

    /**
     * A new folder for each test, removed after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept so a test can change this account on the server and log it in again.
     */
    private String email;

    @Before
    public void loggedIn() {
        email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        // the "the file goes to the cloud" tip was answered "don't show again" before
        SPUtils.getInstance().put("key_no_more_tip_ai", true);
    }


    /** A local 3-page PDF about otters, a sentence a line. */
    private File localPdf() throws IOException {
        // Three pages of two lines each. The summary that summarise expects is lines one, two and
        // six, and the answer to "Where do otters sleep?" is line three.
        return pdf(tmp.newFile("report.pdf"), new String[][] {
                {"Sea otters live along the coast of the North Pacific.", "Sea otters eat urchins, crabs and clams."},
                {"Otters sleep floating on their backs in kelp forests.", "Kelp forests shelter many fish."},
                {"Hunting once brought sea otters close to extinction.", "Today sea otters are protected."}});
    }

    /** Writes a PDF of the pages' lines to the file. */
    private static File pdf(File pdf, String[][] pages) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (String[] lines : pages) {
                // Default page size. Text starts at 72,700 and steps down 20 points per line, so
                // the second line sits at 72,680.
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                    text.beginText();
                    text.setFont(PDType1Font.HELVETICA, 12);
                    text.newLineAtOffset(72, 700);
                    for (String line : lines) {
                        text.showText(line);
                        text.newLineAtOffset(0, -20);
                    }
                    text.endText();
                }
            }
            doc.save(pdf);
        }
        return pdf;
    }

    /** Opens the AI screen with the local file, as the reader does; it is uploaded and read. */
    private AiActivity openWith(File pdf) {
        // Only the path, name, length and type come from the file; the other constructor arguments
        // are fixed.
        CommonFileBean bean = new CommonFileBean(pdf.getPath(), pdf.getName(), "", pdf.length(), 0, 1f, false, "pdf");
        Intent intent = new Intent(app, AiActivity.class).putExtra("from", "PDFActivity").putExtra("key_file_bean", bean);
        AiActivity ai = Robolectric.buildActivity(AiActivity.class, intent).setup().get();
        // The file counts as read once the info line contains "3 ", as expected for this
        // three-page file.
        waitUntil("the file read", () -> ai.getBinding().tvFileInfo.getText().toString().contains("3 "));
        return ai;
    }

    private static ChatRecordRsp.Question lastRow(AiActivity ai) {
        // answered treats a null row as not yet answered.
        return ((ChatAnswerAdapter) ai.getBinding().rv.getAdapter()).getLastQuestion();
    }

    private static boolean answered(AiActivity ai, String answer) {
        ChatRecordRsp.Question row = lastRow(ai);
        // Compares the whole text, so a partly streamed answer does not count.
        return row != null && row.getAnswers() != null && answer.equals(row.getAnswers().getContent());
    }

    /** Summarises the file from the start button and waits for the whole summary. */
    private static void summarise(AiActivity ai) {
        // laidOut first, so the touch lands where the button really is.
        touch(laidOut(ai.getBinding().btn));
        waitUntil("the summary", () -> answered(ai, "Sea otters live along the coast of the North Pacific."
                + " Sea otters eat urchins, crabs and clams. Today sea otters are protected."));
    }

    @Test
    public void homeOpensTheAiScreenAndLogsAUserOutOfItIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        touch(laidOut(main.findViewById(R.id.ivAi)));
        // getNextStartedActivity removes the intent from the queue, so the second check sees only
        // the intent from the second tap.
        assertEquals(AiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After logout the same icon leads to LoginActivity; the window is already laid out from
        // the first tap.
        LoginSession.getInstance().logout();
        touch(main.findViewById(R.id.ivAi));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadsTheFileSummarisesItThenAnswersFromItsText() throws IOException {
        AiActivity ai = openWith(localPdf());
        ActivityAiBinding binding = ai.getBinding();
        // The fresh account shows 3 uses here. The summary and the question each take one, so the
        // count goes 3, 2, 1.
        assertEquals("3", binding.tvTokenCount.getText().toString());

        summarise(ai);
        waitUntil("the uses left", () -> "2".equals(binding.tvTokenCount.getText().toString()));
        assertEquals(View.VISIBLE, binding.llChat.getVisibility());

        // send is enabled once the answer has been typed out
        binding.editInput.setText("Where do otters sleep?");
        waitUntil("send to be enabled", binding.ivSend::isEnabled);
        binding.ivSend.performClick();
        waitUntil("the answer", () -> answered(ai, "Otters sleep floating on their backs in kelp forests.")
                && "1".equals(binding.tvTokenCount.getText().toString()));
        assertEquals("Where do otters sleep?", lastRow(ai).getContent());
        // Two rows: the summary and the typed question.
        assertEquals(2, binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void historyReloadsAPastChatAndClearEmptiesIt() throws IOException {
        AiActivity ai = openWith(localPdf());
        summarise(ai);
        ai.finish();

        // a new screen: the history lists the file, and picking it reloads its chat
        AiActivity again = Robolectric.buildActivity(AiActivity.class, new Intent(app, AiActivity.class)).setup().get();
        pickOption(again, R.id.ll_ai_chat_history);
        // The dialog counts as ready only when it is showing and its list is inflated.
        waitUntil("the history", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        Dialog history = ShadowDialog.getLatestDialog();
        RecyclerView files = history.findViewById(R.id.rv);
        // Nothing lays the dialog's list out in the test, so it is measured and laid out by hand;
        // AT_MOST lets it take only the height of its rows.
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        files.layout(0, 0, 1080, 1920);
        assertEquals(1, files.getAdapter().getItemCount());
        assertTrue(shows(files, "report.pdf"));
        // findViewHolderForAdapterPosition finds only a bound, laid-out row, which is why the
        // layout above is needed.
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(history.isShowing());
        // One row: the summary chat the first screen stored.
        waitUntil("the past chat", () -> again.getBinding().rv.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, again.getBinding().llChat.getVisibility());

        // Clear, confirmed, empties the screen and the stored chat
        pickOption(again, R.id.ll_clear_ai_conversation);
        waitUntil("the confirmation", () -> shows(again.getWindow().getDecorView(), again.getString(R.string.clear_confirm_message)));
        click(again.getWindow().getDecorView(), again.getString(R.string.clear));
        waitUntil("the empty chat", () -> again.getBinding().rv.getAdapter().getItemCount() == 0);

        // offline, the history is not asked for
        goOffline();
        pickOption(again, R.id.ll_ai_chat_history);
        // No wait is needed: the toast is already the latest one when the option click returns.
        assertEquals(again.getString(R.string.failed_to_load_network_problem), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoUsesLeftNothingIsSent() throws IOException {
        File pdf = localPdf();
        // Uses are set on the server, then logIn runs again so the stored session takes up the new
        // count.
        server().setAiTimes(email, 0);
        logIn(email, PASSWORD);
        AiActivity ai = openWith(pdf);
        ActivityAiBinding binding = ai.getBinding();
        assertEquals("0", binding.tvTokenCount.getText().toString());

        binding.editInput.setText("Anything?");
        binding.ivSend.performClick();
        // settle waits a fixed while, since the expected outcome is that nothing arrives.
        settle();
        assertEquals(0, binding.rv.getAdapter().getItemCount());
        assertTrue("the upgrade dialog", shows(ai.getWindow().getDecorView(), ai.getString(R.string.ai_no_token_tip)));
    }

    @Test
    public void sendIsNotThereBeforeAFileIsPicked() {
        Throwable[] thrown = {null};
        // Errors thrown on other threads would otherwise go unnoticed; the handler records them so
        // a crash counts as a send.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        try {
            AiActivity ai = Robolectric.buildActivity(AiActivity.class, new Intent(app, AiActivity.class).putExtra("from", "home")).setup().get();
            ai.getBinding().editInput.setText("Where do otters sleep?");
            touch(laidOut(ai.getBinding().ivSend));
            // At most one real second; true means a row appeared or some thread threw, and both
            // fail the test.
            boolean sent = within(1000, () -> thrown[0] != null || ai.getBinding().rv.getAdapter().getItemCount() > 0);
            assertFalse("a question sent with no file (" + thrown[0] + ")", sent);
        } finally {
            // Restored in finally so later tests keep the previous handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aCloudFilePickedFromTheCloudDriveIsDownloadedAndSummarised() throws IOException {
        File pdf = localPdf();
        AiActivity ai = Robolectric.buildActivity(AiActivity.class, new Intent(app, AiActivity.class).putExtra("from", "home")).setup().get();
        String[] fileId = {null};
        // Uploads through the app's own helper; the callback hands over the cloud file id.
        new FileUploadHelper(ai).upload(pdf.getPath(), "", "", (id, name) -> fileId[0] = id);
        waitUntil("the file in the cloud", () -> fileId[0] != null);
        // Deleting the local copy means the summary can only come from the file in the cloud.
        assertTrue(pdf.delete());

        // no file yet: the button opens the picker, whose Cloud drive lists the file
        pick(ai, ai.getBinding().btn, ai.getString(R.string.cloud_drive), "report.pdf");
        summarise(ai);
        // Asks the server directly for this file's chat from question 0; one question means the
        // summary was stored under the cloud id.
        ChatRecordReq dialog = new ChatRecordReq();
        dialog.setFile_id(fileId[0]);
        dialog.setQuestion_id("0");
        assertEquals(1, api().getAiDialog(dialog.toMap()).blockingFirst().data.getQuestions().size());
    }

    @Test
    public void afterAChatChangeFileAndSummarizeChatAboutTheSecondFile() throws IOException {
        File created = new File(AppFilePaths.getCreateDir());
        assertTrue(created.mkdirs() || created.isDirectory());
        // localPdf writes into the temporary folder, so the otter file is copied next to
        // beavers.pdf in the create folder.
        Files.copy(localPdf().toPath(), new File(created, "report.pdf").toPath());
        pdf(new File(created, "beavers.pdf"), new String[][] {
                {"Beavers build dams across streams.", "Beavers sleep in lodges of sticks and mud."}});
        AiActivity ai = Robolectric.buildActivity(AiActivity.class, new Intent(app, AiActivity.class).putExtra("from", "home")).setup().get();
        pick(ai, ai.getBinding().btn, ai.getString(R.string.local_files), ai.getString(R.string.action_dir_create), "report.pdf");
        summarise(ai);

        // ivFileChange opens the same picker; the summary must then be asked for again with btn.
        pick(ai, ai.getBinding().ivFileChange, ai.getString(R.string.local_files), ai.getString(R.string.action_dir_create), "beavers.pdf");
        touch(laidOut(ai.getBinding().btn));
        // A prefix match, so any summary of the second file counts.
        waitUntil("the second summary", () -> lastRow(ai).getAnswers() != null && lastRow(ai).getAnswers().getContent().startsWith("Beavers"));
        ai.getBinding().editInput.setText("Where do beavers sleep?");
        waitUntil("send to be enabled", ai.getBinding().ivSend::isEnabled);
        touch(laidOut(ai.getBinding().ivSend));
        // The exact sentence from beavers.pdf shows the answer was built from the second file and
        // not the first.
        waitUntil("the answer from the second file", () -> answered(ai, "Beavers sleep in lodges of sticks and mud."));
    }

    /** Opens the picker from the control, follows its rows by finger to the file (the last row), then waits until the file is read. */
    private static void pick(AiActivity ai, View control, String... rows) {
        View screen = ai.getWindow().getDecorView();
        touch(laidOut(control));
        for (String row : rows) {
            // Each row is waited for because the picker shows its lists one level after another.
            waitUntil("\"" + row + "\" in the picker", () -> shows(screen, row));
            touch(laidOut(find(screen, row)));
        }
        String name = rows[rows.length - 1];
        // The info line must hold a number between spaces, e.g. " 3 ", before the picked file
        // counts as read.
        waitUntil("the file read", () -> name.contentEquals(ai.getBinding().tvFileName.getText())
                && ai.getBinding().tvFileInfo.getText().toString().matches(".* [0-9]+ .*"));
    }

    @Test
    public void picksTheFileFromTheDevicesStorage() {
        AiActivity ai = Robolectric.buildActivity(AiActivity.class, new Intent(app, AiActivity.class).putExtra("from", "home")).setup().get();
        ai.getBinding().ivFileChange.performClick();
        // the app holds all-files access on the device's storage: the file list opens
        waitUntil("the file list", () -> shows(ai.getWindow().getDecorView(), ai.getString(R.string.local_files)));
    }

    /** Opens the screen's options popup and picks one (Clear, History). */
    private static void pickOption(AiActivity ai, int id) {
        ai.getBinding().ivSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager windows = (WindowManager) ai.getSystemService(Context.WINDOW_SERVICE);
        // The popup is its own window, so it is the last root the window manager holds and not a
        // child of the activity's decor.
        List<View> roots = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        View option = roots.get(roots.size() - 1).findViewById(id);
        assertNotNull("the option in the popup", option);
        option.performClick();
    }

    private static void click(View view, String text) {
        View found = find(view, text);
        assertNotNull("no \"" + text + "\"", found);
        found.performClick();
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    private static View find(View view, String text) {
        // isShown excludes views that are hidden themselves or under a hidden parent;
        // contentEquals compares characters whatever CharSequence type the TextView holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no shown TextView in the tree has exactly this text.
        return null;
    }
}
