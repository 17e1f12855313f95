package com.rendalix.afspdf.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.rendalix.afspdf.AppTestRunner;
import com.rendalix.afspdf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The "device" AppLauncher runs (not a test: surefire does not pick this name). Starts the app
 * from its launcher intent, goes through the screens a first run shows and writes a PNG of each
 * to target/launcher.
 */
@RunWith(AppTestRunner.class)
public class LaunchApp {

    private final File out = new File(System.getProperty("launcher.out", "target/launcher"));

    @Test
    public void run() throws Exception {
        out.mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        save(splash, "1-splash");
        idle();
        Activity guide = start(next(splash));
        save(guide, "2-guide");
        guide.findViewById(R.id.guide_start_button).performClick();
        idle();
        Activity main = start(next(guide));
        idle();
        save(main, "3-home");
        for (String tab : new String[] {"document", "cloud", "home"}) {
            main.findViewById(context.getResources().getIdentifier(tab, "id", context.getPackageName())).performClick();
            idle();
            save(main, "4-tab-" + tab);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("[launcher] started " + type.getSimpleName());
        return activity;
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File png = new File(out, name + ".png");
        try (OutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[launcher] wrote " + png.getPath());
    }
}
