/*
 * Supplies a newly constructed VerifyPartyResponseMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.VerifyPartyResponseMapper

private object VerifyPartyResponseMapperSupplier : () -> VerifyPartyResponseMapper by { VerifyPartyResponseMapper() }
