/*
 * Supplies a newly constructed NtbSubmitResponseMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.NtbSubmitResponseMapper

private object NtbSubmitResponseMapperSupplier : () -> NtbSubmitResponseMapper by { NtbSubmitResponseMapper() }
