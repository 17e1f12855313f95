/*
 * Sets the audio placeholder on an ImageView: the audio resource configured in ZFileContent, with
 * the library's audio drawable passed to valueOrDefault as the fallback. loadIntoView hands the
 * path and view straight to the ZFileContent helper.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.kathline.library.R;

public class AudioThumbnailLoader extends BaseImageLoader {
    @Override
    public void loadImage(String filePath, ImageView imageView) {
        com.kathline.library.content.ZFileContent.getZFileConfig().getResources().getAudioRes();
        imageView.setImageResource(valueOrDefault(com.kathline.library.content.ZFileContent.getZFileConfig().getResources().getAudioRes(), R.drawable.ic_zfile_audio));
    }

    @Override
    public void loadIntoView(final String filePath, View view) {
        com.kathline.library.content.ZFileContent.getZFileHelp().c().a(filePath, view);
    }
}
