/*
 * Supplies a guide-view Component with fixed offsets, gravity and shape values and a view inflated
 * from the guide_tip layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.guideview.Component;

public class GuideTipConfig implements Component {
    @Override
    public int getXOffset() {
        return -10;
    }

    @Override
    public int getYOffset() {
        return 20;
    }

    @Override
    public int getGravity() {
        return 48;
    }

    @Override
    public int getShape() {
        return 4;
    }

    @Override
    public View createView(LayoutInflater inflater) {

        // Inflating with a null parent means the layout's root layout parameters are not applied
        // until the guide view attaches it.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.guide_tip, null);
        return linearLayout;
    }
}
