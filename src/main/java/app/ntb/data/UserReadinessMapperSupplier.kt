/*
 * Supplies a newly constructed UserReadinessMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.UserReadinessMapper

private object UserReadinessMapperSupplier : () -> UserReadinessMapper by { UserReadinessMapper() }
