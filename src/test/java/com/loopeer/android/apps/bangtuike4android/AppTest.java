package com.loopeer.android.apps.bangtuike4android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Base of the job tests: the real app under Robolectric, talking to the stand-in server in this JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    private static void startServer() {
        // The app's endpoint setting decides the port that the stand-in server listens on.
        String endpoint = RuntimeEnvironment.getApplication().getString(R.string.api_endpoint);
        server = StubServer.start(Integer.parseInt(endpoint.substring(endpoint.lastIndexOf(':') + 1)));
    }

    /** What a new process has: a fresh server store, nobody signed in, no sticky events, ButterKnife's click guard open. */
    @Before public void freshStart() {
        if (server == null) startServer();
        server.reset();
        AccountUtils.logout();
        EventBus.getDefault().removeAllStickyEvents();
        allowTaps();
    }

    /** Idles the main looper until the condition holds (answers from the server arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Idles for a while, for checks that something does NOT happen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(BangTuiKeApp.getAppContext(), type));
    }

    protected static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class names of the screens the app asked for since the last look. */
    protected static List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        for (Intent next; (next = nextStarted()) != null; ) {
            if (next.getComponent() != null) names.add(next.getComponent().getClassName());
        }
        return names;
    }

    /** Waits until the app asks for a screen of the given type, then starts it as the system would. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = nextStarted()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return start(type, found[0]);
    }

    /** Hands the result the started screen set back to the screen that asked for it. */
    protected static void returnResult(Activity caller, Activity callee) {
        ShadowActivity s = Shadows.shadowOf(callee);
        Shadows.shadowOf(caller).receiveResult(callee.getIntent(), s.getResultCode(), s.getResultIntent());
        idle();
    }

    /** Fills in the login screen and submits it; the answer is not waited for. */
    protected static LoginActivity submitLogin(String user, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_username_et)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_ed)).setText(password);
        tap(login.findViewById(R.id.btn_submit));
        return login;
    }

    /** Logs in a seeded user (users 1 and 2 have the password 123456, user 3 abc12345) and waits until the login screen has closed. */
    protected static void login(String user, String password) {
        LoginActivity login = submitLogin(user, password);
        waitFor(() -> AccountUtils.isLoggedIn() && login.isFinishing());
    }

    protected static void login() {
        login("13800000001", "123456");
    }

    /** The main screen on its Mine tab. */
    protected static MainActivity mine() {
        MainActivity main = start(MainActivity.class);
        main.mTabHost.setCurrentTab(4);
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    /** Logs in and opens the Mine tab once it shows the user's nickname. */
    protected static MainActivity mineTab(String user, String password, String nickname) {
        login(user, password);
        MainActivity main = mine();
        waitFor(() -> nickname.equals(text(main, R.id.tv_username)));
        return main;
    }

    // ------------------------------------------------------------ views

    /** A user's tap on the view, or on the nearest parent that takes taps; ButterKnife's double-tap guard lets each through. */
    protected static void tap(View view) {
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        allowTaps();
        view.performClick();
        idle();
        allowTaps();
    }

    protected static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the shown text that reads exactly the given label. */
    protected static void click(View root, String label) {
        TextView view = label(root, label);
        assertNotNull("no " + label, view);
        tap(view);
    }

    protected static void allowTaps() {
        field(DebouncingOnClickListener.class, null, "enabled", true);
    }

    /** Taps a button of the dialog shown last. */
    protected static void pressDialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", d != null && d.isShowing());
        tap(d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.support.v7.app.AlertDialog) d).getButton(which));
    }

    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The first shown view under root that matches, or null. */
    protected static View find(View root, Predicate<View> match) {
        if (root.isShown() && match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** A shown text containing the given part. */
    protected static TextView textWith(View root, String part) {
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(part));
    }

    /** A shown text that reads exactly the given label. */
    protected static TextView label(View root, String label) {
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(label));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Every text shown under a view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(text(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    protected static List<String> texts(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    /** Whether a text shown under root contains the given part. */
    protected static boolean shows(View root, String part) {
        return textWith(root, part) != null;
    }

    /** The row at this position of a list, scrolled into view. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor(() -> rv.getAdapter().getItemCount() > position && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list that shows the given text, scrolled into view. */
    protected static View row(RecyclerView list, String text) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    // ------------------------------------------------------------ reflection and the stand-in server

    /** Reads a field, or writes it when a value is given. */
    protected static Object field(Class<?> owner, Object target, String name, Object... value) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            if (value.length > 0) f.set(target, value[0]);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The server's store, which its handlers lock while they work. */
    protected static Object store() {
        return field(StubServer.class, server, "store");
    }

    /** A table of the server's store (what it stored but does not serve), live. */
    @SuppressWarnings("unchecked")
    protected static List<JsonObject> table(String name) {
        Object store = store();
        return ((Map<String, List<JsonObject>>) field(store.getClass(), store, "tables")).computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A copy of a table's rows. */
    protected static List<JsonObject> rows(String table) {
        synchronized (store()) {
            return new ArrayList<>(table(table));
        }
    }

    protected static List<JsonObject> rows(String table, String key, String value) {
        return rows(table).stream().filter(r -> r.has(key) && value.equals(r.get(key).toString().replace("\"", ""))).collect(Collectors.toList());
    }

    /** Runs a server-side event on the store. */
    protected static void onServer(String method, Object... args) {
        Object store = store();
        synchronized (store) {
            try {
                for (Method m : store.getClass().getDeclaredMethods()) {
                    if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                        m.setAccessible(true);
                        m.invoke(store, args);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the steps with the stand-in server stopped, as with no network, then starts it again. */
    protected static void offline(Runnable steps) {
        int port = server.getPort();
        StubServer.stop();
        server = null;
        try {
            steps.run();
        } finally {
            server = StubServer.start(port);
        }
    }

    /** Runs the steps with a token the server does not know, as when the session has expired. */
    protected static void expired(Runnable steps) {
        String token = AccountUtils.getCurrentAccount().token;
        AccountUtils.getCurrentAccount().token = "expired";
        try {
            steps.run();
        } finally {
            AccountUtils.getCurrentAccount().token = token;
        }
    }

    /** Whether the screen's loading dialog is up. */
    protected static boolean loading() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ProgressDialog && d.isShowing();
    }

    /** Asks the stand-in server over HTTP, as the current user. */
    protected static JsonObject api(String method, String path, String form) {
        return JsonParser.parseString(fetch(method, path, form)).getAsJsonObject();
    }

    /** The text of the stand-in server's answer to the current user. */
    protected static String fetch(String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BangTuiKeApp.getAppContext().getString(R.string.api_endpoint) + path).openConnection();
            c.setRequestMethod(method);
            if (AccountUtils.isLoggedIn()) c.setRequestProperty("token", AccountUtils.getAccountToken());
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The data of a GET as the current user. */
    protected static JsonObject data(String path) {
        return api("GET", path, null).getAsJsonObject("data");
    }
}
