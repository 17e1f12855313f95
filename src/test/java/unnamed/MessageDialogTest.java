/*
 * Tests the save choice on the merge screen against the account server the base class provides.
 * freeAccount() creates and logs in a new account, then spends saves through the API until the
 * requested number remain. merge() opens the screen, loads two generated PDFs through its private
 * file-list method and presses Merge. Each test then answers the save question, or finds none, and
 * checks the written file for the watermark key and the server's remaining save count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.common.config.BenefitConsumeReq;
import com.rendalix.afspdf.module.pdf.operate.merge.PDFMergeActivity;
import com.rendalix.afspdf.module.sign.data.UserReq;
import com.rendalix.afspdf.module.vip.H5PurchaseActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The free-save gate, through the merge screen: a save without the watermark uses one of a free
 * account's saves; with none left it leads to the purchase page and writes nothing; a member
 * saves without it at once.
 */
public class MessageDialogTest extends BackendTestBase {

    /**
     * The merge's output path, derived from the first file's name; every test checks this one
     * path.
     */
    private final File merged = new File(AppFilePaths.getMergeDir(), "first.pdf-merge.pdf");
    private PDFMergeActivity screen;

    private String pdf(String name) throws IOException {
        // Written to the app's files directory and returned as an absolute path, the form the
        // merge list takes.
        File file = new File(app.getFilesDir(), name);
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(file);
        }
        return file.getAbsolutePath();
    }

    /** Logs a new free account in, with the saves it has left. */
    private String freeAccount(int savesLeft) {
        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        // The surplus over savesLeft is spent in one consume call; an account starting with 5
        // saves asked for 2 spends 3.
        int used = LoginSession.getInstance().getUser().remaining_save_num - savesLeft;
        if (used > 0) {
            // 200 is the success code carried in the API response body.
            assertEquals(200, api().consumeAssets(new BenefitConsumeReq("save", used, "used")).blockingFirst().code);
            // Logging in again reloads the user, so the local session shows the new count.
            logIn(email, PASSWORD);
        }
        assertEquals(savesLeft, LoginSession.getInstance().getUser().remaining_save_num);
        return email;
    }

    /** Two PDFs picked in the merge screen, then Merge. */
    private View merge() throws Exception {
        screen = Robolectric.buildActivity(PDFMergeActivity.class).setup().get();
        // The file list is filled through reflection, bypassing the file picker.
        Method update = PDFMergeActivity.class.getDeclaredMethod("updateFileList", List.class);
        update.setAccessible(true);
        update.invoke(screen, new ArrayList<>(List.of(pdf("first.pdf"), pdf("second.pdf"))));
        // One second of main-looper time lets the list bind before Merge is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.tv_confirm).performClick();
        return screen.getWindow().getDecorView();
    }

    private static boolean stamped(File file) throws IOException {
        try (PDDocument doc = PDDocument.load(file)) {
            // The watermark is detected by a custom key in the first page's dictionary, not by
            // drawn content.
            return doc.getPage(0).getCOSObject().containsKey(COSName.getPDFName("RdxWatermark"));
        }
    }

    private int serverSavesLeft() {
        // Asks the server rather than the local session, so counting done there is seen.
        return api().getUserInfo(new UserReq()).blockingFirst().data.remaining_save_num;
    }

    @Test
    public void withSavesLeftWithoutWatermarkUsesOne() throws Exception {
        freeAccount(2);
        View root = merge();
        // tv_save_two saves without the watermark; rl_save_one keeps it, as the second test shows.
        waitFor("the save question", () -> root.findViewById(R.id.tv_save_two) != null);
        root.findViewById(R.id.tv_save_two).performClick();

        waitFor("the merged file", () -> merged.isFile() && merged.length() > 0);
        assertFalse(stamped(merged));
        // The count is polled because the server's decrement may land later; the local session
        // must then agree.
        waitFor("the save to be counted", () -> serverSavesLeft() == 1);
        assertEquals(1, LoginSession.getInstance().getUser().remaining_save_num);
    }

    @Test
    public void withNoSavesLeftWithoutWatermarkLeadsToThePurchasePage() throws Exception {
        freeAccount(0);
        View root = merge();
        waitFor("the save question", () -> root.findViewById(R.id.tv_save_two) != null);
        root.findViewById(R.id.tv_save_two).performClick();
        settle();

        // The purchase page is started through the application, so it is read from the app's
        // shadow.
        Intent purchase = shadowOf(app).getNextStartedActivity();
        assertEquals(H5PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The raw from extra is mapped through UpgradeSource before it is compared.
        assertEquals("fromNoWatermarkMergePDF", UpgradeSource.resolveSource(purchase.getStringExtra("from")));
        assertFalse("nothing is written unstamped", merged.exists());
        assertEquals(0, serverSavesLeft());

        // keeping the watermark still saves
        View again = merge();
        waitFor("the save question", () -> again.findViewById(R.id.rl_save_one) != null);
        again.findViewById(R.id.rl_save_one).performClick();
        waitFor("the merged file", () -> merged.isFile() && merged.length() > 0);
        assertTrue(stamped(merged));
    }

    @Test
    public void aMemberSavesWithoutWatermarkAtOnce() throws Exception {
        String email = freeAccount(3);
        // Thirty of membership are granted, then a fresh login lets the session see it.
        server().setVip(email, 30);
        logIn(email, PASSWORD);
        // Read before merging; an unchanged count afterwards shows the member's save used none.
        int left = serverSavesLeft();
        View root = merge();

        waitFor("the merged file", () -> merged.isFile() && merged.length() > 0);
        // No question appeared, yet the file was written without the watermark.
        assertNull("no question", root.findViewById(R.id.tv_save_two));
        assertFalse(stamped(merged));
        assertEquals(left, serverSavesLeft());
    }
}
