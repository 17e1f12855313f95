package com.rendalix.afspdf.module.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.ActivityAiBinding;
import com.rendalix.afspdf.module.ai.bean.ChatRecordRsp;
import com.rendalix.afspdf.module.main.CommonFileBean;
import com.rendalix.afspdf.module.main.MainActivity;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import unnamed.ChatAnswerAdapter;

/** The AI chat about a PDF, from the screen, against the backend stand-in's chat stream. */
public class AiActivityTest extends BackendTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String email;

    @Before
    public void loggedIn() {
        email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        // the "the file goes to the cloud" tip was answered "don't show again" before
        SPUtils.getInstance().put("key_no_more_tip_ai", true);
    }


    /** A 3-page PDF the user already has in the cloud. */
    private File pdfInTheCloud() throws IOException {
        File pdf = tmp.newFile("report.pdf");
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                doc.addPage(new PDPage());
            }
            doc.save(pdf);
        }
        server().addCloudFile(email, pdf.getName(), pdf.length(), 3);
        return pdf;
    }

    /** Opens the AI screen with the file, as the reader does, and waits until the file is read. */
    private AiActivity openWith(File pdf) {
        CommonFileBean bean = new CommonFileBean(pdf.getPath(), pdf.getName(), "", pdf.length(), 0, 1f, false, "pdf");
        Intent intent = new Intent(app, AiActivity.class).putExtra("from", "PDFActivity").putExtra("key_file_bean", bean);
        AiActivity ai = Robolectric.buildActivity(AiActivity.class, intent).setup().get();
        waitUntil("the file read", () -> ai.getBinding().tvFileInfo.getText().toString().contains("3 "));
        return ai;
    }

    private static ChatRecordRsp.Question lastRow(AiActivity ai) {
        return ((ChatAnswerAdapter) ai.getBinding().rv.getAdapter()).getLastQuestion();
    }

    private static boolean answered(AiActivity ai, String start) {
        ChatRecordRsp.Question row = lastRow(ai);
        return row != null && row.getAnswers() != null && row.getAnswers().getContent() != null && row.getAnswers().getContent().startsWith(start);
    }

    @Test
    public void homeOpensTheAiScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivAi).performClick();
        assertEquals(AiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void summarisesThePdfThenAnswersAQuestion() throws IOException {
        AiActivity ai = openWith(pdfInTheCloud());
        ActivityAiBinding binding = ai.getBinding();
        assertEquals("3", binding.tvTokenCount.getText().toString());

        binding.btn.performClick();
        waitUntil("the summary", () -> answered(ai, "Summary of \"report.pdf\": a document of 3 pages")
                && "2".equals(binding.tvTokenCount.getText().toString()));
        assertEquals(View.VISIBLE, binding.llChat.getVisibility());

        // send is enabled once the answer has been typed out
        binding.editInput.setText("What is it about?");
        waitUntil("send to be enabled", binding.ivSend::isEnabled);
        binding.ivSend.performClick();
        waitUntil("the answer", () -> answered(ai, "You asked: \"What is it about?\"")
                && "1".equals(binding.tvTokenCount.getText().toString()));
        assertEquals("What is it about?", lastRow(ai).getContent());
        assertEquals(2, binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void withNoUsesLeftNothingIsSent() throws IOException {
        File pdf = pdfInTheCloud();
        server().setAiTimes(email, 0);
        logIn(email, PASSWORD);
        AiActivity ai = openWith(pdf);
        ActivityAiBinding binding = ai.getBinding();
        assertEquals("0", binding.tvTokenCount.getText().toString());

        binding.editInput.setText("Anything?");
        binding.ivSend.performClick();
        settle();
        assertEquals(0, binding.rv.getAdapter().getItemCount());
        assertTrue("the upgrade dialog", shows(ai.getWindow().getDecorView(), ai.getString(R.string.ai_no_token_tip)));
    }

    @Test
    public void picksTheFileFromTheDevicesStorage() {
        AiActivity ai = Robolectric.buildActivity(AiActivity.class, new Intent(app, AiActivity.class).putExtra("from", "home")).setup().get();
        ai.getBinding().ivFileChange.performClick();
        // the app holds all-files access on the device's storage: the file list opens
        waitUntil("the file list", () -> shows(ai.getWindow().getDecorView(), ai.getString(R.string.local_files)));
    }

    private static boolean shows(View view, String text) {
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
