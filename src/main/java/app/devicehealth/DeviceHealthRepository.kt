/*
 * Publishes a shared DeviceHealth stream built from two one-second polls on the time scheduler:
 * network connectivity and whether the clock matches network time. Connectivity is smoothed over
 * the last five polls, so one failed check does not report a drop. Any error restarts the chain
 * after one second. Only changed values are emitted, the latest one is replayed to late
 * subscribers, and polling runs only while someone subscribes.
 */
package app.devicehealth

import app.time.TimeSource
import au.com.valrevan.device.health.model.DeviceHealth
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

/**
 * Used to get device health information
 */
class DeviceHealthRepository(
    private val networkConnectionRepository: NetworkConnectionRepository,
    private val notificationSettingsRepository: NotificationSettingsSource,
    private val kronosRepository: TimeSource,
    timeScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : DeviceHealthSource {

    private val internetConnectionObservable = Observable.interval(
        0L, 1000L, TimeUnit.MILLISECONDS, timeScheduler
    ).map {
        networkConnectionRepository.isConnected
    }.compose {
        // Keeps the last five connection checks, with a fresh list per subscription
        Observable.defer {
            // Scan first emits its empty seed, which the later map turns into disconnected before
            // the first poll arrives.
            it.scan(ArrayList<Boolean>(),
                BiFunction { connectArray: ArrayList<Boolean>, isConnected: Boolean ->
                    while (connectArray.size >= 5){
                        connectArray.removeAt(0)
                    }
                    connectArray.add(isConnected)
                    connectArray
                })
        }
    }.map {
        // Connected when any of the recent checks succeeded
        it.contains(true)
    }

    private val timeSyncCheckObservable = Observable.interval(
        0L, 1000L, TimeUnit.MILLISECONDS, timeScheduler
    ).map {
        kronosRepository.isTimeInSyncWithNetworkTimeProtocol()
    }

    /**
     * DeviceHealth takes the time-sync flag first and connectivity second.
     */
    private val healthObservable = Observable.combineLatest(
        internetConnectionObservable,
        timeSyncCheckObservable,
        BiFunction { t1: Boolean, t2: Boolean -> DeviceHealth(t2, t1) }
    ).retryWhen {

        it.flatMap {throwable ->

            Timber.w(throwable)

            return@flatMap Observable.timer(1000L, TimeUnit.MILLISECONDS, timeScheduler)
        }
    }.distinctUntilChanged().replay(1).refCount()

    override fun observeHealth() = healthObservable
}
