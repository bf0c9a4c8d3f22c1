package au.com.valrevan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

/** J111: logging in runs the first-login and prefetch workers to success, with the accounts in the app's cache. */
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

    @Test
    public void loginPrefetches() throws Exception {
        // A device runs the app in the process named after its package, which WorkManager takes as its own.
        MBankingApplication app = (MBankingApplication) RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        StartApp.dashboard();

        assertEquals(WorkInfo.State.SUCCEEDED, finished("FirstLoginTag"));
        assertEquals(WorkInfo.State.SUCCEEDED, finished("LoadDataBackgroundWorker"));
        assertFalse(app.getAppComponent().getAccountRepository().getCachedAccounts().getAccountList().isEmpty());
    }
}
