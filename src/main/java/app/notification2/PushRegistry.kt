/*
 * Declares push registration for accounts, token lookup and a registration check, plus one default
 * helper that reads device entries.
 */
package app.notification2

import au.com.valrevan.repository.accounts.model.Account

import com.valrevan.service.api.gcm.model.RegisteredDevicesToPushNotificationDto

import option.Option

import io.reactivex.Completable
import io.reactivex.Single

interface PushRegistry {
    fun registerAccountsToPushNotification(
            accounts: List<Account>,
            token: String,
            refreshToken: String? = null
    ): Completable

    /**
     * Keeps only entries whose enabled is exactly true, so null counts as disabled; a missing
     * installationId becomes an empty string, and a null dto yields an empty list.
     */
    fun getEnabledInstallationIds(dto: RegisteredDevicesToPushNotificationDto?): List<String> = buildList {
        dto?.let {
            addAll(
                 it
                        .filter { it.enabled == true }
                        .map { it.installationId ?: "" }
            )
        }
    }

    fun getPushNotificationToken(): Single<String>


    fun isUserPushRegistered(enabledCheck: Boolean = false): Single<Option<Boolean>>
}
