/*
 * Supplies a newly constructed NtbPartyMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.NtbPartyMapper

private object NtbPartyMapperSupplier : () -> NtbPartyMapper by { NtbPartyMapper() }
