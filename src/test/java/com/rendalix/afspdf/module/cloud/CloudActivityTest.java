package com.rendalix.afspdf.module.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.module.cloud.bean.CloudFileBean;
import com.rendalix.afspdf.module.cloud.bean.CloudFileListReq;
import com.rendalix.afspdf.module.cloud.upload.FileUploadHelper;
import com.rendalix.afspdf.module.cloud.upload.UploadCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;

import unnamed.OssFileDownloader;

/** The cloud drive against the backend stand-in and its object storage. */
public class CloudActivityTest extends BackendTestBase {

    private String logInNewUser() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        return email;
    }

    /** A PDF of this many blank pages in the app's cache. */
    private File pdf(String name, int pages) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                doc.addPage(new PDPage());
            }
            doc.save(file);
        }
        return file;
    }

    @Test
    public void aLocalPdfGoesToObjectStorageAndComesBack() throws Exception {
        logInNewUser();
        File pdf = pdf("report.pdf", 3);
        AtomicReference<String> uploaded = new AtomicReference<>();
        new FileUploadHelper(app).upload(pdf.getPath(), "", "", new UploadCallback() {
            @Override
            public void onSuccess(String fileId, String fileName) {
                uploaded.set(fileId);
            }
        });
        waitFor("the upload", () -> uploaded.get() != null);

        CloudFileBean listed = api().getDirectoryChildren(new CloudFileListReq("", 1, "", 1, 100).toMap())
                .blockingFirst().data.file_list.get(0);
        assertEquals(uploaded.get(), listed.file_id);
        assertEquals("report.pdf", listed.file_name);
        assertEquals(pdf.length(), listed.file_size);

        File back = new File(app.getCacheDir(), "back.pdf");
        AtomicReference<File> downloaded = new AtomicReference<>();
        new OssFileDownloader(app).download(listed.oss_full_path, back.getPath(), new OssFileDownloader.DownloadCallback() {
            public void onSuccess(File file) { downloaded.set(file); }
            public void onFailure() { }
            public void onProgressPercent(int percent) { }
        });
        waitFor("the download", () -> downloaded.get() != null);
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(back.toPath()));
        try (PDDocument doc = PDDocument.load(back)) {
            assertEquals(3, doc.getNumberOfPages());
        }
    }
}
