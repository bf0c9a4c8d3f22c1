/*
 * Supplies a newly constructed NtbApplicationMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.NtbApplicationMapper

private object NtbApplicationMapperSupplier : () -> NtbApplicationMapper by { NtbApplicationMapper() }
