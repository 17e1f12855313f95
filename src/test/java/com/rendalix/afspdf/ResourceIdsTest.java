/*
 * Pins the numeric resource ids that the app's code uses as literal numbers. Each check confirms
 * that a number still maps to the intended R field, resource name or string in the generated
 * table. It runs on a bare Application because it only reads resources.
 */
package com.rendalix.afspdf;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numeric resource ids that the code writes keep naming the resources it means. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void pinnedIdsNameTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        // ContainerActivity finds its toolbar by number
        assertEquals(2131231748, R.id.pdf_toolbar);
        // ActivityAiBinding inflates its layout by number
        assertEquals("com.rendalix.afspdf:layout/activity_ai", context.getResources().getResourceName(2131427358));
        // ZFileAdapter's colour and a drawable of com/rendalix/pdf/R$drawable.java
        assertEquals(2131034385, R.color.file_list_line_color);
        assertEquals(0x7f07007c, com.rendalix.pdf.R.drawable.annot_highlight_bg);
        // library R classes point at the same table
        assertEquals(R.id.title, com.google.firebase.R.id.title);
        // Resolved through Resources, so it checks that the number yields the expected text, not
        // only that a field holds the number.
        assertEquals("Cancel", context.getString(0x7f100089));
    }
}
