/*
 * Sets up the label of the camera tile in the media grid from the shared selector style settings.
 * Each setting changes the label only when its CheckUtils test passes; otherwise the label keeps
 * the look from its layout. The label text comes from a string resource if one is set, else from a
 * plain name. With neither, and only in audio mode, the label falls back to the tape string.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.R;

public class CameraTileViewHolder extends BaseMediaHolder {

    public CameraTileViewHolder(View itemView) {
        super(itemView);
        TextView cameraText = itemView.findViewById(R.id.tvCamera);
        // This assignment also stores the shared selector config in the inherited config field,
        // which the audio-mode check below reads.
        PdfViewSettings pdfViewSettings = (config = SelectorProvider.getInstance().getConfig()).style.getSettings();
        int pageSpacing = pdfViewSettings.getPageSpacing();
        // The value from getPageSpacing is used as the label's background color and is applied
        // only when CheckUtils.isNonZero passes.
        if (CheckUtils.isNonZero(pageSpacing)) {
            cameraText.setBackgroundColor(pageSpacing);

        }
        int lineSpacing = pdfViewSettings.getLineSpacing();
        if (CheckUtils.isNonZero(lineSpacing)) {
                // The value from getLineSpacing is used as a drawable resource and placed above
                // the text, with its intrinsic bounds.
                cameraText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, lineSpacing, 0, 0);
        }
        String title = "";
        // A title resource takes precedence over the name; the name is read only when the resource
        // test fails.
        if (CheckUtils.isNonZero(pdfViewSettings.getTitle())) {
            title = itemView.getContext().getString(pdfViewSettings.getTitle());
        } else {
            title = pdfViewSettings.getName();
        }
        if (CheckUtils.isNotEmpty(title)) {
            cameraText.setText(title);
        } else {
            // Without a styled label, the audio mode falls back to the tape text
            if (config.selectMode == PickerConfig.audioMode()) {
                cameraText.setText(itemView.getContext().getString(R.string.ps_tape));
            }
        }
        int thumbnailSize = pdfViewSettings.getThumbnailSize();
        if (CheckUtils.isPositive(thumbnailSize)) {
            // The value from getThumbnailSize is passed to setTextSize, whose one-argument form
            // uses scaled pixels.
            cameraText.setTextSize(thumbnailSize);

        }
        int dpi = pdfViewSettings.getDpi();
        if (CheckUtils.isNonZero(dpi)) {
            // The value from getDpi is used as the label's text color.
            cameraText.setTextColor(dpi);
        }
    }
}
