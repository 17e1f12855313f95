/*
 * Builds file-system paths for downloads, cloud files and the create, convert, extract, merge and
 * split folders under the app directory, plus two fixed files under external app storage.
 * Directory getters only join strings. The per-file methods either create the directory first or,
 * for copy, extract, merge and split, replace a taken default name with a name from
 * UniqueFileNamer. Before each such call they set that class's shared static counter back to 1.
 */
package unnamed;

import com.rendalix.afspdf.PDFApp;

import java.io.File;

public final class AppFilePaths {

    public static String getDownloadDir() {
        return FileHelper.getAppDir(PDFApp.getContext()) + File.separator + "Download Files";
    }

    /**
     * Returns null when the download directory cannot be ensured, so callers must check before
     * writing; "a.pdf" gives <appDir>/Download Files/a.pdf.
     */
    public static String getDownloadFile(String fileName) {
        String path = getDownloadDir();
        if (!FileHelper.ensureDir(path)) {
            return null;
        }
        return path + File.separator + fileName;
    }

    public static String getAfsCloudDir() {
        return FileHelper.getAppDir(PDFApp.getContext()) + File.separator + "AfsCloud";
    }

    /**
     * type and folderFile become two nested folders under AfsCloud, so ("doc", "x", "y.pdf") gives
     * <appDir>/AfsCloud/doc/x/y.pdf; returns null if that nested folder cannot be ensured.
     */
    public static String getAfsCloudFile(String type, String folderFile, String fileName) {
        String path = getAfsCloudDir() + File.separator + type + File.separator + folderFile;
        if (!FileHelper.ensureDir(path)) {
            return null;
        }
        return path + File.separator + fileName;

    }

     public static String getConvertDir(){
        return FileHelper.getAppDir(PDFApp.getContext()) + File.separator + "Convert";
     }

    public static String getCreateDir(){
        return FileHelper.getAppDir(PDFApp.getContext()) + File.separator + "Create";
    }

    /**
     * The Create folder is ensured before the input is checked, so it exists even when "" is
     * returned for an invalid file. If the name without extension is "report", the result is
     * <appDir>/Create/report-copy.pdf, or a name from UniqueFileNamer when that file exists.
     */
    public static String getUniqueCopyPath(String filePath){
        String createPath = getCreateDir();
        FileHelper.ensureDir(createPath);
        if (!FileHelper.isValidFile(filePath)) {
            return "";
        }
        String fileName = FileHelper.getFileNameNoExtension(filePath);
        String uniquePath = createPath + File.separator + fileName + "-copy.pdf";
        if(FileHelper.exists(uniquePath)){
            // fileNameCounter is a static field shared by every caller of UniqueFileNamer; it is
            // set to 1 so this lookup does not start from whatever an earlier lookup left.
            UniqueFileNamer.fileNameCounter = 1;
            uniquePath = UniqueFileNamer.getUniquePdfFile(createPath, fileName + "-copy.pdf").getAbsolutePath();
        }
        return uniquePath;
    }

    //Extract目录
    public static String getExtractDir() {
        return FileHelper.getAppDir(PDFApp.getContext()) + File.separator + "Extract";
    }

    /**
     * fileName is used as given, with no extension removed and no validity check; "a" gives
     * <appDir>/Extract/a-extract.pdf unless that already exists.
     */
    public static String getExtractPath(String fileName) {
        String extractPath = getExtractDir();
        FileHelper.ensureDir(extractPath);
        String uniquePath = extractPath + File.separator + fileName + "-extract.pdf";
        if (FileHelper.exists(uniquePath)) {
            UniqueFileNamer.fileNameCounter = 1;
            uniquePath = UniqueFileNamer.getUniquePdfFile(extractPath, fileName + "-extract.pdf").getAbsolutePath();
        }
        return uniquePath;
    }

    public static String getMergeDir() {
        return FileHelper.getAppDir(PDFApp.getContext()) + File.separator + "Merge";
    }

    /**
     * Follows the same pattern as getExtractPath with the Merge folder and a "-merge.pdf" suffix;
     * "a" gives <appDir>/Merge/a-merge.pdf.
     */
    public static String getMergePath(String fileName) {
        String mergePath = getMergeDir();
        FileHelper.ensureDir(mergePath);
        String uniquePath = mergePath + File.separator + fileName + "-merge.pdf";
        if (FileHelper.exists(uniquePath)) {
            UniqueFileNamer.fileNameCounter = 1; // Reset counter
            uniquePath = UniqueFileNamer.getUniquePdfFile(mergePath, fileName + "-merge.pdf").getAbsolutePath();
        }
        return uniquePath;
    }

    /**
     * 格式化文件名
     * @param baseName 基础文件名
     * @param suffix 后缀
     * @return 格式化后的文件名
     */
    public static String formatFileName(String baseName, String suffix) {
        // ("a", "x") gives "a-x.pdf".
        return baseName + "-" + suffix + ".pdf";
    }
    
    /**
     * 格式化页面范围名称
     * @param baseName 基础名称
     * @param startPage 起始页
     * @param endPage 结束页
     * @return 格式化后的名称
     */
    public static String formatPageRangeName(String baseName, int startPage, int endPage) {
        // ("a", 2, 5) gives "a-2_5.pdf".
        return baseName + "-" + startPage + "_" + endPage + ".pdf";
    }
    
    /**
     * 格式化页面范围文件名
     * @param baseName 基础名称
     * @param startPage 起始页
     * @param endPage 结束页
     * @return 格式化后的文件名
     */
    public static String formatPageRangeFileName(String baseName, int startPage, int endPage) {
        // Builds the same string as formatPageRangeName for the same arguments.
        return baseName + "-" + startPage + "_" + endPage + ".pdf";
    }


    public static String getSplitDir(){
        return FileHelper.getAppDir(PDFApp.getContext()) + File.separator + "Split";
    }

    /**
     * 格式化分割文件名
     * @param baseName 基础名称
     * @param index 索引
     * @return 格式化后的名称
     */
    public static String formatSplitName(String baseName, int index) {
        // ("a", 3) gives "a-split-3.pdf".
        return baseName + "-split-" + index + ".pdf";
    }
    
    /**
     * 获取分割模式名称
     * @param type 分割类型
     * @return 模式名称
     */
    public static String getSplitModeName(int type) {
        // Any type other than 1 to 4 leaves the empty string.
        String folder = "";
        switch (type) {
            case 1:
                folder = "splitByPageRange";
                break;
            case 2:
                folder = "splitByPageCount";
                break;
            case 3:
                folder = "splitByFileSize";
                break;
            case 4:
                folder = "splitByDirectory";
                break;
        }
        return folder;
    }

    public static String getSplitOutputPath(String baseName, int type){
        // ("a", 2) gives <splitDir>/a-splitByPageCount; an unknown type leaves the name ending in
        // "-".
        String splitPath = getSplitDir() + File.separator + baseName+"-"+getSplitModeName(type);
        if (FileHelper.exists(splitPath)) {
            UniqueFileNamer.fileNameCounter = 1; // Reset counter
            splitPath = UniqueFileNamer.getUniqueFile(splitPath).getPath();
        }
        // Runs after the final name is chosen, so the returned folder is the one created whether
        // or not a unique name was needed.
        FileHelper.ensureDir(splitPath);
        return splitPath;
    }

    public static String getWatermarkPath(){
        // The file sits directly in the external app files path; no directory is ensured here.
        return com.blankj.utilcode.util.PathUtils.getExternalAppFilesPath() + File.separator + "watermark.pdf";
    }

    public static String getWelcomePath(){
        // The file sits directly in the external app cache path; no directory is ensured here.
        return com.blankj.utilcode.util.PathUtils.getExternalAppCachePath() + File.separator + "Welcome to Afirstsoft PDF.pdf";
    }

}
