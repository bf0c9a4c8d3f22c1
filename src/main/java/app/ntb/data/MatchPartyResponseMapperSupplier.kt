/*
 * Supplies a newly constructed MatchPartyResponseMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.MatchPartyResponseMapper

private object MatchPartyResponseMapperSupplier : () -> MatchPartyResponseMapper by { MatchPartyResponseMapper() }
