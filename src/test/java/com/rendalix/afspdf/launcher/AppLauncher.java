/*
 * Runs LaunchApp through JUnitCore from a plain main method, prints each failure's trace and a
 * one-line summary, and exits with status 0 on success or 1 on failure.
 */
package com.rendalix.afspdf.launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: runs the app from its launcher under Robolectric (LaunchApp), outside mvn test. */
public final class AppLauncher {

    private AppLauncher() {
    }

    public static void main(String[] args) {
        // Set before JUnit starts so Robolectric reads them when it boots; headless AWT lets image
        // work run with no display.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("java.awt.headless", "true");
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println("[launcher] " + (result.wasSuccessful() ? "OK" : "FAILED") + " in " + result.getRunTime() + " ms");
        // The exit status lets a calling script tell pass from fail, and System.exit also ends any
        // non-daemon threads left running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
