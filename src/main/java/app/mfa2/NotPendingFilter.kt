/*
 * Predicate that is true for every Status other than PENDING.
 */
package app.mfa2

import com.valrevan.service.api.mfa.Status

internal object NotPendingFilter : (Status) -> Boolean {
    override fun invoke(it: Status): Boolean = it != Status.PENDING
}
