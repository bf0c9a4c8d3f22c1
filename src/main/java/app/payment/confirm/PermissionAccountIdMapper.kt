package app.payment.confirm

import app.payments2.PaymentPermissionGate
import option.option

/**
 * Maps a [PaymentPermissionGate.Denial] to an [option.Option] of its reason string.
 */
val PermissionAccountIdMapper = { denial: PaymentPermissionGate.Denial ->
    denial.reason.option()
}
