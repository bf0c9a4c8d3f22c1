package au.com.valrevan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

/** Logging in runs the first-login and prefetch workers to success, with the accounts in the app's cache. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class LoadDataBackgroundWorkerTest {

    private static WorkInfo.State finished(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<WorkInfo> runs = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name + app.getPackageName()).get();
        for (int i = 0; i < 100 && (runs.isEmpty() || !runs.get(0).getState().isFinished()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            runs = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name + app.getPackageName()).get();
        }
        return runs.get(0).getState();
    }

    /**
     * Runs the app's workers as a device does: in the process named after the package (which WorkManager takes as
     * its own), on a WorkManager of this test's app (WorkManager keeps its instance in static fields, which outlive
     * the app of an earlier test in this JVM).
     */
    public static void deviceWorkManager(Context app) throws ReflectiveOperationException {
        app.getApplicationInfo().processName = app.getPackageName();
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        WorkManager.initialize(app, new Configuration.Builder().build());
    }

    @Test
    public void loginPrefetches() throws Exception {
        MBankingApplication app = (MBankingApplication) RuntimeEnvironment.getApplication();
        deviceWorkManager(app);
        StartApp.dashboard();

        assertEquals(WorkInfo.State.SUCCEEDED, finished("FirstLoginTag"));
        assertEquals(WorkInfo.State.SUCCEEDED, finished("LoadDataBackgroundWorker"));
        assertFalse(app.getAppComponent().getAccountRepository().getCachedAccounts().getAccountList().isEmpty());
    }
}
