/*
 * Customises Robolectric so app tests talk to an in-process backend. The static block starts the
 * backend and publishes its address in a system property before any test runs. The class loader
 * config keeps the server outside each sandbox. The DeviceStorage lifecycle resets per-test
 * storage state before every test.
 */
package com.rendalix.afspdf;

import com.rendalix.afspdf.room.PDFDocumentDatabase;
import com.rendalix.afspdf.server.BackendServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import androidx.core.content.FileProvider;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs the app under Robolectric against the backend stand-in: the server starts once per JVM,
 * before any app class loads, and the app's base-URL setting points at it. The server's classes
 * stay outside the sandbox, so tests and the app see one server. Each test's device has shared
 * (external) storage, as a phone has.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        // This runs when the runner class is loaded, before any sandbox exists, so the property is
        // already set when tests begin.
        System.setProperty("afspdf.api.base", BackendServer.start());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes in the server package are then loaded by the runner's own class loader rather
        // than instrumented inside each sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.rendalix.afspdf.server")
                // sandboxes are told apart by their not-acquired classes, not packages: without this
                // a plain runner's sandbox is reused, with a server copy of its own that never started
                .doNotAcquireClass(BackendServer.class)
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        // Robolectric creates this lifecycle for the tests, which is how DeviceStorage.beforeTest
        // runs before each one.
        return DeviceStorage.class;
    }

    /**
     * Registers the device's external storage directory before each test, and forgets the folders
     * FileProvider cached statically for an earlier test and the database the app opened in that
     * test's data folder (each test has folders of its own).
     */
    public static class DeviceStorage extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            ShadowEnvironment.addExternalDir("emulated/0");
            try {
                // sCache and instance are private statics, so they are reached by reflection; a
                // missing field fails the test with an IllegalStateException.
                Field cache = FileProvider.class.getDeclaredField("sCache");
                cache.setAccessible(true);
                ((Map<?, ?>) cache.get(null)).clear();
                Field database = PDFDocumentDatabase.class.getDeclaredField("instance");
                database.setAccessible(true);
                // Storing null drops the database object cached during an earlier test so it is
                // not reused.
                database.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.beforeTest(method);
        }
    }
}
