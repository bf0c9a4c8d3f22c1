package app.payments2

import au.com.valrevan.repository.permissions.model.PaymentPermission
import au.com.valrevan.repository.permissions.model.PaymentPermissionList
import au.com.valrevan.repository.permissions.model.PaymentTypePermission
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Every Single here is declared in the same generic shape; checkPermissionForAccountAndPayee alone
 * accepts nullable keys, amount and list entries.
 */
interface PaymentPermissionGate {
    val paymentPermissions: Single<PaymentPermissionList>
    fun observePaymentsEnabled(): Single<Boolean>
    fun observeScheduledEnabled(): Single<Boolean>
    fun observeTypePermission(): Single<PaymentTypePermission>
    fun observeTransfersEnabled(): Single<Boolean>
    fun observeTypePermissionFor(tokenKey: String): Single<PaymentTypePermission>
    fun hasPermission(tokenKey: String, permissionList: List<PaymentPermission>): Boolean
    fun hasSchedulePermission(tokenKey: String, permissionList: List<PaymentPermission>): Boolean
    /**
     * nominatedUserId defaults to "immediate" when a caller passes none.
     */
    fun checkPermissionForAccountAndPayee(fromAccountKey: String?, toAccountKey: String?, amount: String?, permissionList: List<PaymentPermission?>, nominatedUserId: String = "immediate"): String
    fun validatePaymentRequest(fromAccountKey: String, toAccountKey: String, amount: String, frequencyKey: String?): Observable<Denial>
    fun clearPermissions()
    fun refreshPermissions(): Completable
    /**
     * isDueToSchedule separates denials caused by scheduling from other denials.
     */
    data class Denial(val reason: String, val isDueToSchedule: Boolean)
}
