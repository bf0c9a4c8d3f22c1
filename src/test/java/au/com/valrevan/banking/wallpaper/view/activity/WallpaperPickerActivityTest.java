/*
 * Walks from the dashboard menu through settings to the wallpaper picker. It picks wallpapers by
 * their titles across the picker's pages, and manually pauses and resumes activities where the
 * test stands in for the system. Slate grey is checked three ways: by the toast, by the type
 * emitted from the wallpaper repository, and by the pixels of the dashboard background after the
 * screens above it close. The Weather and Choose your own entries are checked only by the intents
 * they start.
 */
package au.com.valrevan.banking.wallpaper.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.settings.view.activity.SettingsActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/**
 * Settings' "App wallpaper" opens the picker with the wallpapers on offer; choosing "Slate grey" saves it as the
 * dashboard's wallpaper, which its background then shows, "Weather" and "Choose your own" open their own screens, and
 * back closes the picker.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class WallpaperPickerActivityTest {

    private static void choose(WallpaperPickerActivity picker, ViewPager pages, String title) throws InterruptedException {
        // If no page shows the title, the loop ends and the final find returns null.
        for (int i = 0; i < pages.getAdapter().getCount() && StartApp.find(pages, title) == null; i++) {
            pages.setCurrentItem(i, false);
            StartApp.shownOnceIdle(picker, title);
        }
        StartApp.touch(((View) StartApp.find(pages, title).getParent()));
    }

    @Test
    public void slateGreyIsSavedAndWeatherAndOwnOpen() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.tapMenuRow(dashboard, "Settings");
        SettingsActivity settings = StartApp.next(dashboard);
        // The dashboard is paused by hand while settings covers it, so that the later
        // performResume follows a pause as it would in the real lifecycle.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        StartApp.touch(StartApp.waitFor(settings, "App wallpaper"));
        WallpaperPickerActivity picker = StartApp.next(settings);
        ViewPager pages = picker.findViewById(R.id.viewpager);
        // The adapter is set after the picker starts, so the page count of six is read only once
        // it exists.
        StartApp.idleUntil(() -> pages.getAdapter() != null);
        assertEquals(6, pages.getAdapter().getCount());

        choose(picker, pages, "Slate grey");
        StartApp.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Wallpaper saved", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message)).getText().toString());
        // Waits for the repository's stream to emit a wallpaper of type "slate_grey". If none
        // arrives within five seconds, blockingFirst throws and the test fails.
        assertEquals("slate_grey", ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent()
                .getWallpaperRepository().watchWallpaper().map(wallpaper -> wallpaper.getType()).filter("slate_grey"::equals).timeout(5, TimeUnit.SECONDS).blockingFirst());

        choose(picker, pages, "Weather");
        // Only the component of the intent that was started is checked; the test stays on the
        // picker.
        assertEquals(WeatherPermissionWallpaperActivity.class.getName(), StartApp.nextStarted(picker).getComponent().getClassName());
        // Back from that screen, the picker resumes and shows the views that its exit transition hid.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(picker);
        ReflectionHelpers.callInstanceMethod(Activity.class, picker, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        choose(picker, pages, "Choose your own");
        assertEquals(CustomWallpaperPickerActivity.class.getName(), StartApp.nextStarted(picker).getComponent().getClassName());
        picker.onBackPressed();
        // Back is expected to finish the picker at once.
        assertTrue(picker.isFinishing());
        settings.onBackPressed();
        // performResume, as the system does when the dashboard shows again, so its fragment resumes with it.
        ReflectionHelpers.callInstanceMethod(dashboard, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));

        ImageView background = dashboard.findViewById(R.id.img_beach);
        // The drawable is loaded again from the resource, and the bitmaps are compared pixel by
        // pixel with sameAs, since the view holds a different object.
        BitmapDrawable slateGrey = (BitmapDrawable) dashboard.getDrawable(R.drawable.bg_slate_grey_layer);
        BooleanSupplier showsSlateGrey = () -> background.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) background.getDrawable()).getBitmap().sameAs(slateGrey.getBitmap());
        // Loading the background can take queued work, so the check is retried until it holds,
        // then asserted.
        StartApp.idleUntil(showsSlateGrey);
        assertTrue(showsSlateGrey.getAsBoolean());
    }
}
