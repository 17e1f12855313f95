/*
 * Stands in for the conversion side of the app's backend (ApiConfig.BASE_URL): the user's
 * conversion tasks (api/v1/converter/pdf-transform makes them, api/v1/task/list lists them) and
 * the conversions themselves, done for real: PDF -> TXT (text extraction) and PDF -> PNG/JPG (one
 * image a page; more than one page goes into a ZIP) on Apache PDFBox; PDF -> Word (each page's
 * text), Excel (a row a line) and PowerPoint (a slide a page image) with Apache POI. The source is
 * the user's cloud file (CloudStore) whose bytes the app uploaded into the object store; a task
 * converts on a worker thread (status 0 waiting, 1 converting, 2 done, 3 failed: a source gone or
 * unreadable). Each task takes one of the plan's conversions (AccountStore; none left is refused),
 * and its result, put into the object store under the task's oss_file_path for the app to
 * download, counts in the user's traffic. Field names are those of the app's beans (module/task/bean).
 */
package com.rendalix.afspdf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

final class TaskStore {

    static final int WAITING = 0;
    static final int CONVERTING = 1;
    static final int DONE = 2;
    static final int FAILED = 3;

    /** ConvertFileReq category: the target format. */
    static final int PNG = 1000, JPG = 1001, WORD = 1002, EXCEL = 1003, PPT = 1004, TXT = 1005;

    private static final class Task {
        String taskId, userId, name, fileId, password, fileType, ossPath, hash;
        int category, status;
        long createdAt, updatedAt; // unix seconds
    }

    private final AccountStore accounts;
    private final CloudStore cloud;
    private final ObjectStore objects;
    private final Map<String, Task> tasks = new LinkedHashMap<>();   // by task id
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "convert-worker");
        t.setDaemon(true);
        // POI's XML beans load through the context class loader: the server's, not a test sandbox's
        t.setContextClassLoader(TaskStore.class.getClassLoader());
        return t;
    });
    private int nextTaskId = 1;

    TaskStore(AccountStore accounts, CloudStore cloud, ObjectStore objects) {
        this.accounts = accounts;
        this.cloud = cloud;
        this.objects = objects;
    }

    // ===== endpoints =====

    /**
     * api/v1/converter/pdf-transform: ConvertFileReq{open_id,file_list[{file_id,source,category,
     * password,is_cloud}]} -> ConvertFileRsp{task_id_list}, one waiting task a file.
     */
    synchronized JsonElement convert(JsonObject req, String authorization) throws AccountStore.ApiError {
        String userId = accounts.userId(authorization);
        JsonElement list = req.get("file_list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new AccountStore.ApiError(AccountStore.BAD_REQUEST, "file_list is empty");
        }
        JsonArray ids = new JsonArray();
        long now = accounts.now() / 1000;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            Task t = new Task();
            t.taskId = "task" + nextTaskId++;
            t.userId = userId;
            t.fileId = str(f, "file_id");
            t.password = str(f, "password");
            t.category = f.has("category") && !f.get("category").isJsonNull() ? f.get("category").getAsInt() : 0;
            t.fileType = extension(t.category);
            accounts.takeConvert(userId);
            CloudStore.Node s = cloud.file(userId, t.fileId);
            String base = s == null ? t.fileId : s.name.replaceFirst("\\.[^.]*$", "");
            t.name = base + "." + t.fileType;
            t.status = WAITING;
            t.createdAt = now;
            t.updatedAt = now;
            tasks.put(t.taskId, t);
            ids.add(t.taskId);
            worker.execute(() -> run(t));
        }
        JsonObject data = new JsonObject();
        data.add("task_id_list", ids);
        return data;
    }

    /**
     * api/v1/task/list: TaskListReq{status,current,page_size} as query -> TaskListRsp{current,size,
     * total,list} of the user's tasks, newest first; status 0 lists all, another only that status.
     */
    synchronized JsonElement list(JsonObject query, String authorization) throws AccountStore.ApiError {
        String userId = accounts.userId(authorization);
        int status = intOf(query, "status", 0);
        int current = Math.max(1, intOf(query, "current", 1));
        int size = Math.max(1, intOf(query, "page_size", 20));
        List<Task> mine = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (t.userId.equals(userId) && (status == 0 || t.status == status)) {
                mine.add(0, t);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(mine.size(), current * size); i++) {
            page.add(json(mine.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("current", current);
        data.addProperty("size", size);
        data.addProperty("total", mine.size());
        data.add("list", page);
        return data;
    }

    // ===== conversion =====

    private void run(Task t) {
        synchronized (this) {
            t.status = CONVERTING;
            t.updatedAt = accounts.now() / 1000;
        }
        CloudStore.Node s = cloud.file(t.userId, t.fileId);
        byte[] content = s == null ? null : objects.get(s.key);
        byte[] out = null;
        if (content != null) {
            try {
                out = convert(content, t.password, t.category);
            } catch (IOException | RuntimeException e) {
                out = null;
            }
        }
        synchronized (this) {
            t.updatedAt = accounts.now() / 1000;
            if (out == null) {
                t.status = FAILED;
                return;
            }
            if ((t.category == PNG || t.category == JPG) && out.length > 1 && out[0] == 'P' && out[1] == 'K') {
                // more than one page image: a ZIP of them
                t.fileType = "zip";
                t.name = t.name.replaceFirst("\\.[^.]*$", ".zip");
            }
            t.ossPath = "convert/" + t.userId + "/" + t.taskId + "/" + t.name;
            t.hash = md5(out);
            objects.put(t.ossPath, out);
            accounts.addConvertFlow(t.userId, out.length);
            t.status = DONE;
        }
    }

    /** The converted bytes, or null for a format this server cannot make. */
    private static byte[] convert(byte[] pdf, String password, int category) throws IOException {
        try (PDDocument doc = PDDocument.load(pdf, password)) {
            switch (category) {
                case TXT: return new PDFTextStripper().getText(doc).getBytes(StandardCharsets.UTF_8);
                case PNG: return images(doc, "png");
                case JPG: return images(doc, "jpg");
                case WORD: return word(doc);
                case EXCEL: return excel(doc);
                case PPT: return slides(doc);
                default: return null;
            }
        }
    }

    /** One image a page; more than one page goes into a ZIP of them. */
    private static byte[] images(PDDocument doc, String format) throws IOException {
        List<byte[]> pages = new ArrayList<>();
        for (int i = 0; i < doc.getNumberOfPages(); i++) {
            pages.add(pageImage(doc, i, format));
        }
        if (pages.size() == 1) {
            return pages.get(0);
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            for (int i = 0; i < pages.size(); i++) {
                z.putNextEntry(new ZipEntry((i + 1) + "." + format));
                z.write(pages.get(i));
                z.closeEntry();
            }
        }
        return zip.toByteArray();
    }

    private static byte[] pageImage(PDDocument doc, int page, String format) throws IOException {
        BufferedImage image = new PDFRenderer(doc).renderImageWithDPI(page, 72);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, format, bytes);
        return bytes.toByteArray();
    }

    /** The text of each page, one string a page. */
    private static List<String> pageTexts(PDDocument doc) throws IOException {
        PDFTextStripper stripper = new PDFTextStripper();
        List<String> texts = new ArrayList<>();
        for (int i = 1; i <= doc.getNumberOfPages(); i++) {
            stripper.setStartPage(i);
            stripper.setEndPage(i);
            texts.add(stripper.getText(doc));
        }
        return texts;
    }

    /** Word: each page's text, a paragraph a line, each page after the first on a new page. */
    private static byte[] word(PDDocument doc) throws IOException {
        try (XWPFDocument word = new XWPFDocument()) {
            List<String> pages = pageTexts(doc);
            for (int i = 0; i < pages.size(); i++) {
                String[] lines = pages.get(i).split("\\R");
                for (int l = 0; l < lines.length; l++) {
                    XWPFParagraph paragraph = word.createParagraph();
                    paragraph.setPageBreak(i > 0 && l == 0);
                    paragraph.createRun().setText(lines[l]);
                }
            }
            return write(word::write);
        }
    }

    /** Excel: a row a line of text (column A), the page it is on in column B. */
    private static byte[] excel(PDDocument doc) throws IOException {
        try (XSSFWorkbook book = new XSSFWorkbook()) {
            XSSFSheet sheet = book.createSheet("PDF");
            List<String> pages = pageTexts(doc);
            int row = 0;
            for (int i = 0; i < pages.size(); i++) {
                for (String line : pages.get(i).split("\\R")) {
                    if (!line.isBlank()) {
                        XSSFRow r = sheet.createRow(row++);
                        r.createCell(0).setCellValue(line);
                        r.createCell(1).setCellValue(i + 1);
                    }
                }
            }
            return write(book::write);
        }
    }

    /** PowerPoint: a slide a page, showing the page's image over the whole slide. */
    private static byte[] slides(PDDocument doc) throws IOException {
        try (XMLSlideShow show = new XMLSlideShow()) {
            PDRectangle first = doc.getPage(0).getMediaBox();
            show.setPageSize(new Dimension(Math.round(first.getWidth()), Math.round(first.getHeight())));
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                XSLFPictureData picture = show.addPicture(pageImage(doc, i, "png"), PictureData.PictureType.PNG);
                XSLFPictureShape shape = show.createSlide().createPicture(picture);
                shape.setAnchor(new Rectangle(0, 0, show.getPageSize().width, show.getPageSize().height));
            }
            return write(show::write);
        }
    }

    private interface Writer {
        void write(OutputStream out) throws IOException;
    }

    private static byte[] write(Writer writer) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.write(out);
        return out.toByteArray();
    }

    private JsonObject json(Task t) {
        JsonObject payload = new JsonObject();
        payload.addProperty("category", t.category);
        payload.addProperty("file_hash", t.hash);
        payload.addProperty("file_id", t.fileId);
        payload.addProperty("file_type", t.fileType);
        payload.addProperty("oss_file_path", t.ossPath);
        payload.addProperty("status", t.status);
        JsonObject o = new JsonObject();
        o.addProperty("task_id", t.taskId);
        o.addProperty("name", t.name);
        o.addProperty("created_at", t.createdAt);
        o.addProperty("updated_at", t.updatedAt);
        // the app's TaskCenterBean keeps the payload as a JSON string
        o.addProperty("payload", payload.toString());
        return o;
    }

    /** The result's extension (a ZIP of page images is renamed once made). */
    private static String extension(int category) {
        switch (category) {
            case PNG: return "png";
            case JPG: return "jpg";
            case WORD: return "docx";
            case EXCEL: return "xlsx";
            case PPT: return "pptx";
            case TXT: return "txt";
            default: return "bin";
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int intOf(JsonObject o, String name, int fallback) {
        try {
            String v = str(o, name);
            return v.isEmpty() ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
