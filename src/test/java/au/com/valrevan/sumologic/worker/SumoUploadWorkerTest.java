package au.com.valrevan.sumologic.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.debug.notification.NotificationTestFragmentTest;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.service.LoadDataBackgroundWorkerTest;
import au.com.valrevan.sumologic.persistence.db.SumoDatabase;
import io.reactivex.schedulers.Schedulers;

/** In the mock environment a logged analytics event is uploaded to the app's own mock collector, which takes it off the store. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SumoUploadWorkerTest {

    /** Whether the store still holds the debug dialog's test event. */
    private static boolean testEventStored(Context app) {
        return SumoDatabase.Companion.getInstance(app).sumoDao().getAllAppEvents().subscribeOn(Schedulers.io()).blockingGet()
                .stream().anyMatch(event -> "testUrl".equals(event.getMap().get("task")));
    }

    @Test
    public void uploadsToMockCollector() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LoadDataBackgroundWorkerTest.deviceWorkManager(app);
        StartApp.touch(NotificationTestFragmentTest.openDebugDialog(StartApp.dashboard()).findViewById(R.id.btnSendTestAnalytics));
        StartApp.idleUntil(() -> testEventStored(app));
        assertTrue(testEventStored(app));

        // The store is watched on a ten-second timer, so the upload starts up to that long after the event.
        for (int i = 0; i < 900 && testEventStored(app); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(testEventStored(app));
        WorkInfo upload = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sumo_sync" + app.getPackageName()).get().get(0);
        assertEquals(WorkInfo.State.SUCCEEDED, upload.getState());
        assertTrue(upload.getOutputData().getBoolean("UploadWorker", false));
    }
}
