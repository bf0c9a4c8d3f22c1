package au.com.valrevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * The start command (see README): runs the manifest's Application and its launcher activity, or the
 * activity named by -Dstart.activity, under Robolectric, follows the activities that each one starts,
 * and writes a PNG of the last screen to target/screens/.
 * Not a test: surefire runs it only when asked for with -Dtest=StartApp.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = StartApp.PlayServices.class)
public class StartApp {

    private static final String MANIFEST = "src/main/AndroidManifest.xml";
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The host's Google Play services: installed and current, as on a phone that has them. */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServices {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * The host's geocoder (see robolectric.properties): a device whose geocoding backend finds no place for a name.
     * Without it the lookup waits on a location service that the host does not run.
     */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return Collections.emptyList();
        }
    }

    /**
     * Starts the app as a device does: the manifest's content providers (the start-up entries of
     * WorkManager and Firebase) are installed before the Application's onCreate.
     */
    public static class HostRunner extends RobolectricTestRunner {
        public HostRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            // The native runtime takes its system fonts from the resource folder "fonts/", which the app's
            // own package `fonts` also is: point that one lookup at the runtime's archive.
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
                @Override
                public URL getResource(String name) {
                    if (name.equals("fonts/")) {
                        try {
                            for (URL url : Collections.list(loader.getResources(name))) {
                                if (url.getProtocol().equals("jar")) return url;
                            }
                        } catch (IOException e) {
                            throw new UncheckedIOException(e);
                        }
                    }
                    return super.getResource(name);
                }
            });
            try {
                super.beforeTest(sandbox, method, bootstrappedMethod);
            } finally {
                Thread.currentThread().setContextClassLoader(loader);
            }
        }

        /**
         * Each test's app leaves its timers (the dashboard's polling, the device health checks ...) running on RxJava's
         * shared thread pools, which outlive the test; fresh pools keep them from delivering into the next test. The
         * remote-config stand-in and the analytics store keep one instance for the whole JVM (Robolectric closes the
         * store's database after each test), so each test starts with its own.
         */
        @Override
        protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
            try {
                ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
                Class<?> schedulers = loader.loadClass("io.reactivex.schedulers.Schedulers");
                schedulers.getMethod("shutdown").invoke(null);
                schedulers.getMethod("start").invoke(null);
                Field remoteConfig = loader.loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig").getDeclaredField("instance");
                remoteConfig.setAccessible(true);
                remoteConfig.set(null, null);
                Class<?> sumoDatabase = loader.loadClass("au.com.valrevan.sumologic.persistence.db.SumoDatabase");
                Object companion = sumoDatabase.getField("Companion").get(null);
                companion.getClass().getMethod("destroyInstance").invoke(companion);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.afterTest(method, bootstrappedMethod);
        }
    }

    /** Stops before Robolectric starts when a class that the manifest names is not in the build. */
    public static class Runner extends HostRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(checked(testClass));
        }

        private static Class<?> checked(Class<?> testClass) throws InitializationError {
            List<String> missing = new ArrayList<>();
            try {
                File manifest = new File(System.getProperty("start.manifest", "../../" + MANIFEST));
                if (!manifest.exists()) manifest = new File(MANIFEST);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Element application = (Element) factory.newDocumentBuilder().parse(manifest)
                        .getElementsByTagName("application").item(0);
                List<String> names = new ArrayList<>();
                names.add(application.getAttributeNS(ANDROID, "name"));
                String asked = System.getProperty("start.activity", "");
                NodeList activities = application.getElementsByTagName("activity");
                for (int i = 0; i < activities.getLength(); i++) {
                    Element activity = (Element) activities.item(i);
                    String name = activity.getAttributeNS(ANDROID, "name");
                    boolean launcher = false;
                    NodeList categories = activity.getElementsByTagName("category");
                    for (int j = 0; j < categories.getLength(); j++) {
                        launcher |= ((Element) categories.item(j)).getAttributeNS(ANDROID, "name")
                                .equals(Intent.CATEGORY_LAUNCHER);
                    }
                    if (asked.isEmpty() ? launcher : name.equals(asked) || name.endsWith("." + asked)) {
                        names.add(name);
                    }
                }
                if (names.size() == 1) {
                    throw new InitializationError("start: the manifest has no activity "
                            + (asked.isEmpty() ? "with the launcher intent" : asked));
                }
                for (String name : names) {
                    try {
                        Class.forName(name, false, StartApp.class.getClassLoader());
                    } catch (ClassNotFoundException e) {
                        missing.add(name);
                    }
                }
            } catch (InitializationError e) {
                throw e;
            } catch (Exception e) {
                throw new InitializationError(e);
            }
            if (!missing.isEmpty()) {
                throw new InitializationError("start: not in the build yet (see build/excluded-sources.txt): "
                        + String.join(", ", missing));
            }
            return testClass;
        }
    }

    @Test
    public void start() throws Exception {
        String asked = System.getProperty("start.activity", "");
        Intent intent;
        if (asked.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent();
        }
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        String name = asked.isEmpty() ? launchers.get(0).activityInfo.name : asked;
        if (!asked.isEmpty() && !asked.contains(".")) {
            for (android.content.pm.ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                            android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + asked)) name = info.name;
            }
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        Activity activity = open(intent);
        for (int hop = 0; hop < 10; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            activity = open(next);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Drawn twice, as a device draws frames: views that ask for a layer while they draw (the outlined text
        // fields' label cut-out) have it from the second frame on.
        screen.draw(new Canvas(bitmap));
        bitmap.eraseColor(0);
        screen.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("start.out", "../../target/screens"));
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screen of " + activity.getClass().getName() + " written to " + png.getCanonicalPath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        System.out.println("start: opening " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /** Runs the main looper, and lets the app's background threads work, until {@code done} holds (at most eight seconds). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The texts that {@code view} and the views in it show to a user (see {@link #seen}), each followed by "|". */
    public static String texts(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) return seen(view) ? ((TextView) view).getText() + "|" : "";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Whether a user sees {@code view}: shown, not transparent up its parents, of non-zero size, and inside its window. */
    public static boolean seen(View view) {
        return drawn(view) && view.getGlobalVisibleRect(new Rect());
    }

    /** As {@link #seen}, wherever the view lies: shown, not transparent up its parents, of non-zero size. */
    private static boolean drawn(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up.getAlpha() == 0f) return false;
        }
        return true;
    }

    /** The list row (the child of a RecyclerView) that shows {@code text} on {@code activity}'s screen. */
    public static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError(text + " is not shown");
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The laid-out window of the sheet or dialog fragment the activity shows, once it shows one. */
    public static View sheet(androidx.appcompat.app.AppCompatActivity activity) throws InterruptedException {
        View[] shown = new View[1];
        idleUntil(() -> {
            for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) fragment).getDialog() != null) {
                    shown[0] = ((androidx.fragment.app.DialogFragment) fragment).getDialog().getWindow().getDecorView();
                }
            }
            return shown[0] != null;
        });
        if (shown[0] == null) throw new AssertionError("no sheet is shown");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shown[0];
    }

    /** Opens the dashboard's menu and taps its row that shows {@code text}, once the menu lists it. */
    public static void tapMenuRow(au.com.valrevan.dashboard.view.activity.DashboardActivity dashboard, String text) throws InterruptedException {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) dashboard.findViewById(au.com.afg.R.id.bottom_navigation))
                .setSelectedItemId(au.com.afg.R.id.menu_hamburger);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View menu = dashboard.findViewById(au.com.afg.R.id.navdrawer_recycler_view);
        idleUntil(() -> find(menu, text) != null);
        tap(menu, text);
    }

    /**
     * FileProvider keeps each authority's roots in a static map, which in this JVM still holds an earlier test's files
     * folder: forget them, and register the app's provider again, now with this test's folders.
     */
    public static void forgetEarlierFileRoots() throws ReflectiveOperationException {
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        android.content.pm.ProviderInfo provider = new android.content.pm.ProviderInfo();
        provider.authority = "au.com.afg.provider";
        provider.grantUriPermissions = true;
        Robolectric.buildContentProvider(androidx.core.content.FileProvider.class).create(provider);
    }

    /** Taps the view under {@code root} that shows {@code text} (see {@link #touch}): what lies there takes the tap. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError(text + " is not shown in " + texts(root));
        touch(view);
    }

    /**
     * Touches {@code view}'s window at the view's centre, as a finger does: scrolls it into the window, then sends a
     * down and an up through the window's root, so the view that lies under that point, on top, takes the tap.
     */
    public static void touch(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        window.dispatchTouchEvent(down);
        down.recycle();
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(up);
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first view under {@code root} that a user sees (see {@link #seen}) whose text contains {@code text}, or null.
     * A view that lies outside the window, or a row not yet drawn, is looked for as a user does: its list or scroll view
     * is scrolled to it, down to its end and then from its top.
     */
    public static View find(View root, String text) {
        View found = match(root, text, true);
        boolean rewound = false;
        for (int page = 0; found == null && page < 60; page++) {
            View away = match(root, text, false);
            if (away != null) {
                away.requestRectangleOnScreen(new Rect(0, 0, away.getWidth(), away.getHeight()), true);
            } else if (!scrollOn(root)) {
                if (rewound || !rewind(root)) break;
                rewound = true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            found = match(root, text, true);
            if (away != null && found == null) break;
        }
        return found;
    }

    /** The first view under {@code view} whose text contains {@code text}, drawn and, if {@code inWindow}, seen. */
    private static View match(View view, String text, boolean inWindow) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (inWindow ? seen(view) : drawn(view)) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = match(((ViewGroup) view).getChildAt(i), text, inWindow);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls each shown list and scroll view under {@code view} back to its top; whether any moved. */
    private static boolean rewind(View view) {
        if (!view.isShown()) return false;
        boolean moved = view.canScrollVertically(-1);
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            if (moved) ((androidx.recyclerview.widget.RecyclerView) view).scrollToPosition(0);
        } else if (moved) {
            view.scrollTo(view.getScrollX(), 0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) moved |= rewind(((ViewGroup) view).getChildAt(i));
        }
        return moved;
    }

    /** Scrolls each shown list and scroll view under {@code view} on by most of its height; whether any moved. */
    private static boolean scrollOn(View view) {
        if (!view.isShown()) return false;
        boolean moved = false;
        if (view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight() * 3 / 4);
            moved = true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) moved |= scrollOn(((ViewGroup) view).getChildAt(i));
        }
        return moved;
    }

    /** Runs the main looper, and lets the app's background threads work, until {@code activity} shows {@code text}; returns that view, or null. */
    public static View waitFor(Activity activity, String text) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 80 && found == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            found = find(activity.getWindow().getDecorView(), text);
        }
        return found;
    }

    /** Runs the main looper until {@code screen} shows {@code expected} (see {@link #find}); returns what it then shows. */
    public static String shownOnceIdle(Activity screen, String expected) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 80 && find(root, expected) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return texts(root);
    }

    /** Runs the main looper, and lets the app's background threads work, until {@code activity} starts another activity (at most five seconds). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Opens the screen of {@code intent}, an intent that the app's own code built, as a device does: only when the
     * manifest resolves it to an activity of this app.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) {
        if (intent == null) throw new AssertionError("no screen was started");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new AssertionError("the manifest resolves no activity for " + intent);
        Class<T> type;
        try {
            type = (Class<T>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("not in the build: " + info.activityInfo.name, e);
        }
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen;
    }

    /** Opens the screen that {@code activity} starts next (see {@link #nextStarted}), as {@link #show} does. */
    public static <T extends Activity> T next(Activity activity) throws InterruptedException {
        return show(nextStarted(activity));
    }

    /** Logs in to the mock backend with the login screen's own button; returns what it starts next. */
    public static Intent logIn() throws InterruptedException {
        au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity login = show(new Intent(
                RuntimeEnvironment.getApplication(), au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity.class));
        touch(login.findViewById(au.com.afg.R.id.login_button));
        return nextStarted(login);
    }

    /** Logs in, sets the app PIN 1357 on the set-up screen and opens the dashboard that it starts. */
    public static au.com.valrevan.dashboard.view.activity.DashboardActivity dashboard() throws InterruptedException {
        return dashboard(true);
    }

    /**
     * As {@link #dashboard()}; unless {@code swipeHintSeen}, the first-time swipe-to-dismiss hint opens over the
     * dashboard once its items show (the next screen it starts).
     */
    public static au.com.valrevan.dashboard.view.activity.DashboardActivity dashboard(boolean swipeHintSeen) throws InterruptedException {
        au.com.valrevan.onboarding.view.activity.OnBoardingActivity onBoarding = show(logIn());
        if (swipeHintSeen) {
            ((au.com.valrevan.MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                    .getEncryptedRepository().putValue("hint_swipe_to_dismiss", true);
        }
        onBoarding.onPinSubmitted("1357");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        onBoarding.onPinSubmitted("1357");
        return next(onBoarding);
    }
}
