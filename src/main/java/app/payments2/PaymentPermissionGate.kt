/*
 * Declares the checks that decide whether payments, scheduled payments, transfers, canBpay and
 * canPayId flows are allowed, mostly as Singles. hasPermission and hasSchedulePermission instead
 * answer synchronously against a list the caller passes in. checkPermissionForAccountAndPayee
 * returns a nullable String, while validatePaymentRequest streams Denial values.
 */
package app.payments2

import au.com.valrevan.repository.permissions.model.PaymentPermission
import au.com.valrevan.repository.permissions.model.PaymentPermissionList
import au.com.valrevan.repository.permissions.model.PaymentTypePermission
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Every Single here is declared in the same generic shape; the payee account and schedule type
 * may be null.
 */
interface PaymentPermissionGate {
    val paymentPermissions: Single<PaymentPermissionList>
    fun observePaymentsEnabled(): Single<Boolean>
    fun observeScheduledEnabled(): Single<Boolean>
    fun observeTypePermission(): Single<PaymentTypePermission>
    fun observeTransfersEnabled(): Single<Boolean>
    fun canBpay(): Single<Boolean>
    fun canPayId(): Single<Boolean>
    fun observeTypePermissionFor(accountId: String?): Single<PaymentTypePermission>
    fun hasPermission(tokenKey: String, permissionList: List<PaymentPermission>): Boolean
    fun hasSchedulePermission(tokenKey: String, permissionList: List<PaymentPermission>): Boolean
    /**
     * scheduleType defaults to "immediate" when a caller passes none.
     */
    fun checkPermissionForAccountAndPayee(payeeAccountId: String?, paymentType: String, accountId: String, paymentPermissions: List<PaymentPermission>, scheduleType: String? = "immediate"): String?
    fun validatePaymentRequest(payeeAccountId: String?, paymentType: String, accountId: String, scheduleType: String?): Observable<Denial>
    fun clearPermissions()
    /**
     * As a Completable, it signals only completion or an error and carries no permission data
     * itself.
     */
    fun refreshPermissions(): Completable
    /**
     * A single denial: the reason text, plus a flag marking whether the schedule is the cause.
     */
    data class Denial(val reason: String, val isDueToSchedule: Boolean)
}
