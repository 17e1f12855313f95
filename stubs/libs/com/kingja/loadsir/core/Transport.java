// Stand-in for KingJA's LoadSir (com.kingja.loadsir.core.Transport).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Fills a state's view once it is made (its texts, images, listeners). */
public interface Transport {
    void order(Context context, View view);
}
