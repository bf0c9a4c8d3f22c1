package app.devicehealth

import app.time.TimeSource
import au.com.valrevan.device.health.model.DeviceHealth
import timber.log.Timber
import p00.o_2
import p00.u_2
import functional.b_2
import java.util.concurrent.TimeUnit

/**
 * Used to get device health information
 */
class DeviceHealthRepository(
    private val networkConnectionRepository: NetworkConnectionRepository,
    private val notificationSettingsRepository: NotificationSettingsSource,
    private val kronosRepository: TimeSource,
    timeScheduler: u_2,
    private val ioScheduler: u_2
) : DeviceHealthSource {

    private val internetConnectionObservable = o_2.n0(
        0L, 1000L, TimeUnit.MILLISECONDS, timeScheduler
    ).r0 {
        networkConnectionRepository.isConnected
    }.p {
        // Keeps the last five connection checks, with a fresh list per subscription
        o_2.x {
            it.I0(ArrayList<Boolean>(),
                b_2 { connectArray: ArrayList<Boolean>, isConnected: Boolean ->
                    while (connectArray.size >= 5){
                        connectArray.removeAt(0)
                    }
                    connectArray.add(isConnected)
                    connectArray
                })
        }
    }.r0 {
        // Connected when any of the recent checks succeeded
        it.contains(true)
    }

    private val timeSyncCheckObservable = o_2.n0(
        0L, 1000L, TimeUnit.MILLISECONDS, timeScheduler
    ).r0 {
        // Connectivity is smoothed over recent checks; time sync uses only the latest reading.
        kronosRepository.isTimeInSync
    }

    private val healthObservable = o_2.m(
        internetConnectionObservable,
        timeSyncCheckObservable,
        b_2 { t1: Boolean, t2: Boolean -> DeviceHealth(t2, t1) }
    ).F0 {

        it.Y {throwable ->

            Timber.w(throwable)

            return@Y o_2.l1(1000L, TimeUnit.MILLISECONDS, timeScheduler)
        }
    }.C().D0(1).w1()

    override fun observeHealth() = healthObservable
}
