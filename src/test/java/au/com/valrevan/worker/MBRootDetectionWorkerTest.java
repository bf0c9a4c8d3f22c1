package au.com.valrevan.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import au.com.valrevan.StartApp;
import au.com.valrevan.service.LoadDataBackgroundWorkerTest;

/** Starting the app from its launcher schedules the root check, which runs once the device has a network. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MBRootDetectionWorkerTest {

    @Test
    public void launchChecksRoot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LoadDataBackgroundWorkerTest.deviceWorkManager(app);
        // The check waits for a network: the device is on a working Wi-Fi.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        StartApp.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()));
        String name = "check_rooted_device" + app.getPackageName();
        List<WorkInfo> runs = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        // A check that finds the flag state still false asks to run again, after a two-second backoff.
        for (int i = 0; i < 300 && (runs.isEmpty() || !runs.get(0).getState().isFinished()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            runs = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        }

        assertTrue(runs.get(0).getState().isFinished());
        // A check that completed reports success, not failure.
        assertEquals(WorkInfo.State.SUCCEEDED, runs.get(0).getState());
        assertTrue(runs.get(0).getOutputData().getBoolean("check_rooted_device", false));
    }
}
