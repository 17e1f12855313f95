/*
 * Drives an album picker: a TextView acts as label and trigger, and a ListPopupWindow lists albums
 * from a CursorAdapter. Tapping the label sizes the list and opens it. Choosing a row, or calling
 * selectAlbum, closes the list, reads that cursor row as an Album and shows its display name on
 * the label. setAdapter and setTextView must both run before any tap or selection, because those
 * paths use the adapter and text view without checks.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;

public class AlbumSpinnerPopup {
    private CursorAdapter adapter;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    private ListPopupWindow popup;
    private TextView textView;

    public AlbumSpinnerPopup(Context context) {
        ListPopupWindow listPopupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        this.popup = listPopupWindow;
        listPopupWindow.J(true);
        // The pixel values below are dp amounts times the screen density; at density 2.0 they come
        // to 432, 32 and -96.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float f = displayMetrics.density;
        this.popup.E((int) (216.0f * f));
        this.popup.d((int) (16.0f * f));
        this.popup.j((int) (f * (-48.0f)));
        this.popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
                // The label is updated before the outside listener runs, so a listener that reads
                // the label already sees the new album name.
                AlbumSpinnerPopup.this.updateSelection(adapterView.getContext(), position);
                if (AlbumSpinnerPopup.this.itemSelectedListener != null) {
                    AlbumSpinnerPopup.this.itemSelectedListener.onItemSelected(adapterView, view, position, j);
                }
            }
        });
    }

    /**
     * Shared by row clicks and selectAlbum; it moves the adapter's cursor to the row, so the
     * cursor position changes as a side effect.
     */
    private void updateSelection(final Context context, int position) {
        this.popup.dismiss();
        Cursor cursor = this.adapter.getCursor();
        cursor.moveToPosition(position);
        Album album = Album.valueOf(cursor);
        final String displayName = album.getDisplayName(context);
        // 0 is View.VISIBLE: once the label is shown only its text changes, while the first
        // selection reveals it, fading from alpha 0 to 1 over the system long animation time when
        // AnimUtils allows animation.
        if (this.textView.getVisibility() == 0) {
            this.textView.setText(displayName);
        } else if (AnimUtils.isAnimationEnabled()) {
            this.textView.setAlpha(0.0f);
            this.textView.setVisibility(0);
            this.textView.setText(displayName);
            this.textView.animate().alpha(1.0f).setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime)).start();
        } else {
            this.textView.setVisibility(0);
            this.textView.setText(displayName);
        }
    }

    public void setAdapter(CursorAdapter cursorAdapter) {
        this.popup.n(cursorAdapter);
        this.adapter = cursorAdapter;
    }

    public void setAnchorView(View view) {
        this.popup.C(view);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        // Index 2 of getCompoundDrawables is the right-hand drawable, so the text view is expected
        // to carry one; it is tinted with the theme's album_element_color, or 0 if the theme lacks
        // it.
        Drawable drawable = this.textView.getCompoundDrawables()[2];
        TypedArray obtainStyledAttributes = this.textView.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.album_element_color});
        int color = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // 8 is View.GONE: the label stays hidden until the first updateSelection.
        this.textView.setVisibility(8);
        this.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.album_item_height);
                // The value is the album row height times the row count, capped at six rows; with
                // a 50 px row, 10 albums give 300 and 3 albums give 150.
                if (AlbumSpinnerPopup.this.adapter.getCount() > 6) {
                    AlbumSpinnerPopup.this.popup.H(dimensionPixelSize * 6);
                } else {
                    AlbumSpinnerPopup.this.popup.H(dimensionPixelSize * AlbumSpinnerPopup.this.adapter.getCount());
                }
                AlbumSpinnerPopup.this.popup.show();
            }
        });
        TextView textView2 = this.textView;
        textView2.setOnTouchListener(this.popup.q(textView2));
    }

    /**
     * Selects a row from code and updates the label as a click does, but does not call the
     * item-selected listener.
     */
    public void selectAlbum(Context context, int position) {
        this.popup.N(position);
        updateSelection(context, position);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.itemSelectedListener = onItemSelectedListener;
    }
}
