/*
 * Supplies a newly constructed NtbUpdateRequestMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.NtbUpdateRequestMapper

private object NtbUpdateRequestMapperSupplier : () -> NtbUpdateRequestMapper by { NtbUpdateRequestMapper() }
