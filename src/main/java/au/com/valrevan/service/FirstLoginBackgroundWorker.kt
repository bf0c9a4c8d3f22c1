/*
 * Describes a one-time background job run after first login. It injects an InAppCardRepository
 * from the application component and starts watching cards on the IO scheduler with a 15 second
 * timeout. enqueue registers it as unique work named by package, replacing any pending instance,
 * and requests expedited execution that falls back to normal work when out of quota. Below Android
 * 12, expedited work needs foreground info, so a silent notification is supplied for that case.
 */
package au.com.valrevan.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.cards.model.InAppCard
import app.cards2.InAppCardRepository
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import app.reactive.SwallowingObserver
import io.reactivex.schedulers.Schedulers

class FirstLoginBackgroundWorker(private val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    @Inject
    lateinit var androidPayRepository: InAppCardRepository

    companion object {
        fun enqueue(context: Context) {
            val work = OneTimeWorkRequest.Builder(FirstLoginBackgroundWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
            // REPLACE cancels any existing work with this unique name before enqueuing the new
            // request.
            WorkManager.getInstance(context).enqueueUniqueWork("FirstLoginTag" + context.packageName, ExistingWorkPolicy.REPLACE, work)
        }
    }

    override fun doWork(): Result {
        val appComponent = (applicationContext as MBankingApplication).appComponent
        // Injection must happen before androidPayRepository is read; otherwise the lateinit access
        // throws.
        appComponent.inject(this)
        Timber.d("FirstLoginBackgroundWorker doWork")
        // subscribe returns immediately, so doWork reports success without waiting for the card
        // stream. Emissions and errors, including the timeout, go to an empty SwallowingObserver
        // subclass.
        androidPayRepository.watchCards()
            .timeout(15, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe(object : SwallowingObserver<List<InAppCard>>() {})
        return Result.success()
    }

    /**
     * Below Android 12 supplies a notification so the work can run in the foreground.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return super.getForegroundInfoAsync()
        }

        // The notification id is the current millis modulo 10000, in the range 0 to 9999; for
        // example, 123456789 ms gives 6789.
        val notificationId = System.currentTimeMillis() % 10000
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26, so older devices build the notification
        // without creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(
                NotificationChannel(
                    "channel_first_install",
                    "Sync first time",
                    NotificationManager.IMPORTANCE_NONE
                )
            )
        }
        val notification = NotificationCompat.Builder(context, "channel_first_install")
            .setContentTitle("Sync first time")
            .setSmallIcon(R.drawable.ic_launcher_silhouette)
            .build()

        // The future is completed at once with the already-built notification.
        val future = CallbackToFutureAdapter.getFuture { completer ->
            completer.set(
                ForegroundInfo(
                    notificationId.toInt(),
                    notification
                )
            )
        }
        return future
    }
}
