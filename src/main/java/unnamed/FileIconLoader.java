/*
 * Picks a list-row icon from the lowercased text after the path's last dot. Image files are loaded
 * from disk through Glide, known document and audio types get a fixed drawable, and anything else
 * gets the generic file icon. The one shared instance holds no state.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rendalix.afspdf.R;

import java.io.File;
import java.util.Locale;

/**
 * Shows a file's icon in a list row: pictures load the file itself, other files get the icon of
 * their type, chosen by the file name's extension.
 */
public final class FileIconLoader {

    private static final FileIconLoader INSTANCE = new FileIconLoader();

    private FileIconLoader() {
    }

    public static FileIconLoader getInstance() {
        return INSTANCE;
    }

    public void loadIcon(String path, ImageView imageView) {
        // Locale.ROOT keeps the lowercasing the same on every device, so "SCAN.JPG" matches "jpg";
        // a null path becomes "" and falls to the default icon.
        String name = path == null ? "" : path.toLowerCase(Locale.ROOT);
        // With no dot, lastIndexOf gives -1 and the whole lowercased path becomes the key, which
        // matches no case; a dot only in a folder, as in "/a.b/notes", gives "b/notes" and the
        // default icon too.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                Glide.with(imageView).load(new File(path))
                        .placeholder(R.drawable.icon_file_bottom_sheet_img).into(imageView);
                return;
            case "pdf":
                imageView.setImageResource(R.drawable.icon_file_bottom_sheet_pdf);
                return;
            case "doc":
            case "docx":
                imageView.setImageResource(R.drawable.icon_file_bottom_sheet_word);
                return;
            case "xls":
            case "xlsx":
                imageView.setImageResource(R.drawable.icon_file_bottom_sheet_excel);
                return;
            case "ppt":
            case "pptx":
                imageView.setImageResource(R.drawable.icon_file_bottom_sheet_ppt);
                return;
            case "mp3":
            case "wav":
            case "aac":
            case "m4a":
            case "flac":
            case "ogg":
                imageView.setImageResource(R.drawable.ic_zfile_audio);
                return;
            default:
                imageView.setImageResource(R.drawable.ic_input_file);
        }
    }
}
