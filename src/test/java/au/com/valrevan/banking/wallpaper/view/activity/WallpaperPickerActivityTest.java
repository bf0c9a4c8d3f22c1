package au.com.valrevan.banking.wallpaper.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.settings.view.activity.SettingsActivity;
import au.com.valrevan.banking.settings.view.activity.SettingsActivityTest;

/** J71: settings' "App wallpaper" opens the picker with the wallpapers on offer; choosing "Time of day" saves it as the dashboard's wallpaper, and back closes the picker. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class WallpaperPickerActivityTest {

    @Test
    public void timeOfDayIsSaved() throws InterruptedException {
        SettingsActivity settings = SettingsActivityTest.openSettings(() -> { });
        StartApp.waitFor(settings, "App wallpaper").performClick();
        WallpaperPickerActivity picker = StartApp.next(settings);
        ViewPager pages = picker.findViewById(R.id.viewpager);
        StartApp.idleUntil(() -> pages.getAdapter() != null);
        assertEquals(5, pages.getAdapter().getCount());

        for (int i = 0; i < pages.getAdapter().getCount() && StartApp.find(pages, "Time of day") == null; i++) {
            pages.setCurrentItem(i);
            StartApp.shownOnceIdle(picker, "Time of day");
        }
        ((View) StartApp.find(pages, "Time of day").getParent()).performClick();
        StartApp.idleUntil(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("Wallpaper saved", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message)).getText().toString());
        assertEquals("timeOfDay", ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent()
                .getWallpaperRepository().watchWallpaper().map(wallpaper -> wallpaper.getType()).filter("timeOfDay"::equals).timeout(5, TimeUnit.SECONDS).blockingFirst());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }
}
