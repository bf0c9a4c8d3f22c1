/*
 * Re-registers geofences in a one-time background job, injecting its single dependency from the
 * application's component at the start of doWork. The companion enqueues the job as a unique
 * expedited request. getForegroundInfoAsync builds the notification that a foreground run needs
 * before Android 12.
 */
package au.com.valrevan.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.geofence2.GeofenceStore
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import com.google.common.util.concurrent.ListenableFuture
import javax.inject.Inject

class LocationPermissionFeaturesWorker (private val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    /**
     * Set only by inject(this) in doWork, so it is unusable before that call.
     */
    @Inject lateinit var geofenceTripRepository: GeofenceStore

    override fun doWork(): ListenableWorker.Result {
        timber.log.Timber.d("LocationPermissionFeatures doWork")
        (applicationContext as MBankingApplication).appComponent.inject(this)
        // Unless forceRegisterGeofences throws, the result is success, so no retry is requested.
        geofenceTripRepository.forceRegisterGeofences()
        return ListenableWorker.Result.success()
    }

    companion object Scheduler {
        fun enqueue(context: Context) {
            val myWorkRequest = OneTimeWorkRequestBuilder<LocationPermissionFeaturesWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
            // The unique name is a fixed prefix plus the package name, and REPLACE cancels any
            // earlier pending or running request under that name. The request is expedited when
            // quota allows and otherwise runs as normal work.
            WorkManager.getInstance(context).enqueueUniqueWork("LocationPermissionFeatureWorker${context.packageName}", ExistingWorkPolicy.REPLACE, myWorkRequest)
        }
    }
    /**
     * Android 12 and later use the base implementation; older versions get a notification on a
     * channel separate from the one LoadDataBackgroundWorker uses.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return super.getForegroundInfoAsync()
        }

        // The id falls within 0..9999, e.g. 123456789 ms gives 6789.
        val notificationId = System.currentTimeMillis() % 10000
        val notificationManager: NotificationManager = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Channels exist only from Android 8. The channel is created with IMPORTANCE_NONE on each
        // call, which does not duplicate an existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_NONE
            val notificationChannel = NotificationChannel(
                "channel_location_work",
                "Sync geofences",
                importance
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val contentTitle: String = "Updating geofences"
        val notification = NotificationCompat.Builder(context, "channel_location_work")
            .setContentTitle(contentTitle)
            .setSmallIcon(R.drawable.ic_launcher_silhouette)
            .build()

        // Completed immediately, so WorkManager receives the notification without waiting.
        return CallbackToFutureAdapter.getFuture { completer ->
            completer.set(ForegroundInfo(notificationId.toInt(), notification))
        }
    }
}
