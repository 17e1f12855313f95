/*
 * Base class for Robolectric tests that drive the app against BackendServer. Before each test,
 * joinBackend points the app-wide helpers at this test's Application, clears the static last-tap
 * timestamps and checks that ApiConfig uses the server's URL. The static helpers create and log in
 * accounts through the app's own ApiService, blocking on each Rx call, so a test starts with a
 * stored LoginSession. Answers arrive on background threads while screens run on Robolectric's
 * paused main looper, so the waiting helpers alternate idling the looper with short real sleeps
 * until a condition holds or a deadline passes. The touch helpers lay a window out and dispatch
 * finger events from its root.
 */
package com.rendalix.afspdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;


import com.blankj.utilcode.util.Utils;
import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.module.sign.data.EmailCodeReq;
import com.rendalix.afspdf.module.sign.data.EmailCodeRsp;
import com.rendalix.afspdf.module.sign.data.LoginByPwdReq;
import com.rendalix.afspdf.module.sign.data.LoginRsp;
import com.rendalix.afspdf.module.sign.data.RegisterReq;
import com.rendalix.afspdf.module.sign.data.UserReq;
import com.rendalix.afspdf.module.sign.data.UserRsp;
import com.rendalix.afspdf.server.BackendServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ApiClient;
import unnamed.AppActivityManager;
import unnamed.ApiConfig;
import unnamed.ApiService;
import unnamed.LoginSession;

/**
 * Runs the app against the backend stand-in (started by AppTestRunner). Helpers make
 * accounts through the app's own ApiService and wait for the Rx io thread and the main looper.
 */
@RunWith(AppTestRunner.class)
@Config(application = PDFApp.class)
public abstract class BackendTestBase {

    /**
     * Read once when the class loads; joinBackend compares it with ApiConfig.BASE_URL so no test
     * runs against another host.
     */
    protected static final String SERVER_URL = BackendServer.get().baseUrl();

    /**
     * Shared by every test in the JVM; together with the nanosecond clock it keeps each newEmail
     * address distinct, e.g. user1.<nanos> then user2.<nanos>.
     */
    private static final AtomicInteger accounts = new AtomicInteger();

    protected static final String PASSWORD = "abc12345";

    protected Application app;

    @Before
    public void joinBackend() {
        // Robolectric gives each test a new Application, so everything cached from an earlier test
        // must be pointed at this one before any screen starts.
        app = RuntimeEnvironment.getApplication();
        // blankj keeps the first test's Application; NetworkUtils must see this test's one
        Utils.init(app);
        // dialogs open over the activity in front, which AppActivityManager tracks
        AppActivityManager.getInstance().init(app);
        // ClickGuard and PictureSelector's DoubleUtils keep the last tap's time from earlier tests,
        // while each test's clock starts again
        try {
            // Both fields are static longs, hence the null target. Setting them to 0 means this
            // test's first tap is not measured against an earlier test's timestamp.
            java.lang.reflect.Field lastClick = unnamed.ClickGuard.class.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
            lastClick = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // A missing field is a setup failure, reported as a failed assertion instead of a
            // checked exception every test would have to declare.
            throw new AssertionError(e);
        }
        assertEquals("the app must talk to the stand-in", SERVER_URL, ApiConfig.BASE_URL);
    }

    protected static BackendServer server() {
        return BackendServer.get();
    }

    protected static ApiService api() {
        // Builds the ApiService from ApiClient's shared instance on each call; callers use it once
        // and block on the result.
        return ApiClient.getInstance().create(ApiService.class);
    }

    /** A fresh e-mail address no account has yet. */
    protected static String newEmail() {
        return "user" + accounts.incrementAndGet() + "." + System.nanoTime() + "@example.com";
    }

    /** Signs an account up through the app's ApiService, as RegisterActivity does. */
    protected static void createAccount(String email, String password) {
        // Registration takes two round trips. The code request returns a token, and the test reads
        // the mailed code from BackendServer instead of a mailbox. Both the code and the token
        // then go into RegisterReq.
        NetRsp<EmailCodeRsp> sent = api().sendEmailCode(ApiService.captchaSendUrl,
                new EmailCodeReq(email, EmailCodeReq.Scene.REGISTER)).blockingFirst();
        // blockingFirst waits on the calling thread for the first emission, so each assertion sees
        // a finished call; a non-200 code fails with the server's message.
        assertEquals(sent.msg, 200, sent.code);
        String code = server().emailCode(email, EmailCodeReq.Scene.REGISTER);
        NetRsp<?> registered = api().register(new RegisterReq(email, password, code, sent.data.token)).blockingFirst();
        assertEquals(registered.msg, 200, registered.code);
    }

    /** Logs an account in and stores the session, as LoginActivity does. */
    protected static void logIn(String email, String password) {
        // The login token is passed explicitly to getUserInfoWithToken because the session is
        // stored only after both calls succeed.
        NetRsp<LoginRsp> login = api().loginByPassword(new LoginByPwdReq(email, password)).blockingFirst();
        assertEquals(login.msg, 200, login.code);
        NetRsp<UserRsp> user = api().getUserInfoWithToken(new UserReq(), login.data.token).blockingFirst();
        assertEquals(user.msg, 200, user.code);
        // Saving last means a failed step throws before LoginSession is touched.
        LoginSession.getInstance().save(login.data.token, login.data.account_token, login.data.auth_expired, user.data);
    }

    /** Runs the main looper until the condition holds (answers come from the Rx io thread). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A real 10 s deadline. The looper is only idled and its clock never moves, so delayed
        // posts do not run here; this suits answers posted at once from the io thread.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first means results already posted to the main thread are handled before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that becomes true right at the deadline
            // still passes.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // A short real sleep lets background threads make progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the screen until the condition holds: the main looper's clock moves on (screens post
     * delayed work) while loading and rendering go on in the background.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Twice waitFor's limit, for screens that load and render in the background.
        assertTrue("timed out waiting for " + what, within(20_000, condition));
    }

    /** Runs the screen as waitUntil does, for at most these (real) milliseconds: whether the condition came to hold. */
    protected static boolean within(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before any idling, so an already-true condition returns without
        // running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            // Unlike waitFor, each round moves the looper clock 20 ms, so delayed posts come due.
            // The looper time moves about 20 ms per 10 ms sleep, so it can run ahead of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** Lets pending answers arrive and be handled, for checks that nothing happened. */
    protected static void settle() {
        // Fifteen rounds of idle plus a 20 ms sleep, about 300 ms of real time, so quick
        // background answers can post and be run before a check that nothing changed.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle handles anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the device off the network (NetworkUtils.isConnected() turns false). */
    protected void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active NetworkInfo, the shadowed ConnectivityManager reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The first view, depth first, that passes the test. */
    public static View find(View view, Predicate<View> test) {
        // Pre-order: the view itself is tested before its children, and children are tested in
        // index order, so the first match in that order wins.
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), test);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // Null when nothing in the tree passes.
        return null;
    }

    /** A finger's tap at the middle of the view, dispatched to its window where it shows, so a view drawn over it takes it. */
    public static void touch(View view) {
        // Both events share one downTime, which ties the UP to its DOWN as a single gesture.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The centre is given in the view's own coordinates; finger converts it. A view that
            // has not been laid out has size 0 and is touched at its top-left corner.
            finger(view, action, view.getWidth() / 2f, view.getHeight() / 2f, down);
        }
        // Runs the click and whatever it posts for the current time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One finger event at a point of the view (its own coordinates), dispatched to its window where the view shows. */
    public static void finger(View view, int action, float x, float y, long downTime) {
        int[] at = new int[2];
        // The window position plus the local point gives where the event lands in the root.
        // Dispatching from the root instead of the view lets parents and overlays intercept the
        // event.
        view.getLocationInWindow(at);
        // metaState is 0. The event comes from a pool, so it is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lays the view's window out at 1080 x 1920, so that a finger finds the view at its place. */
    public static View laidOut(View view) {
        View root = view.getRootView();
        // Exact 1080 by 1920 specs fix every position whatever size the window had. Without a
        // layout, every view sits at 0,0 with size 0 and touches miss.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }
}
