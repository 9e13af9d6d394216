/*
 * Shared base for the Robolectric UI tests. It starts one backend server for the run, resets its
 * version codes before each test, and tears down every activity it launched afterwards. It also
 * offers helpers to type, click, read toasts and poll until a condition holds. Polling sleeps
 * briefly and then drains the main looper, so results posted from background threads reach the
 * views.
 */
package com.soltefen.app;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import com.soltefen.backend.*;
import com.soltefen.login.mvp.ui.activity.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;
import java.util.*;
import java.util.function.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** One backend stand-in for the whole run: Api reads app.domain once. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        // Only the first test creates the server; later tests share it and the users it already
        // holds, so each test uses its own phone numbers.
        if (server == null) {
            server = BackendServer.start(1, 1);
            System.setProperty("app.domain", server.url());
        }
        // With both codes at 1 no update dialog appears, unless a test raises them.
        server.latestVersionCode = server.minVersionCode = 1;
    }

    @After // so no event reaches them later
    public void destroyActivities() {
        started.forEach(controller -> controller.pause().stop().destroy());
        started.clear();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 checks 20 ms apart, about five seconds in all, with the looper drained before
        // each new check.
        for (int i = 0; i < 250; i++, Thread.sleep(20), idle()) {
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and becoming visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void sendCode(View form, String phone, String type) throws InterruptedException {
        type(form, R.id.et_phone, phone);
        click(form, R.id.tv_get_verify_code);
        // Waits until the server has issued a code and the button has been disabled by its
        // countdown, then types that code in.
        waitFor(() -> server.lastCode(phone, type) != null && !form.findViewById(R.id.tv_get_verify_code).isEnabled());
        type(form, R.id.et_verify_code, server.lastCode(phone, type));
    }

    protected static LoginActivity login(String phone, String password) {
        LoginActivity activity = start(LoginActivity.class, null);
        type(root(activity), R.id.et_phone, phone);
        type(root(activity), R.id.et_password, password);
        // Returns without waiting, so callers poll for the outcome.
        click(root(activity), R.id.btn_login);
        return activity;
    }

    /** utilcode's toasts carry their own view. */
    protected static String toast() {
        idle();
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        // The message TextView inside the toast's own view is read; a toast without a view falls
        // back to its plain text.
        return view == null ? ShadowToast.getTextOfLatestToast() : text(view, android.R.id.message);
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(toast()));
    }

    protected static Intent assertStarted(Activity from, Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The array lets the lambda hand out the matched intent. Each poll takes one started
        // intent off the queue, so intents for other activities started earlier are skipped over.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(type.getName()));
        return next[0];
    }
}
