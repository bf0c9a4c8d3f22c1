/*
 * Supplies a newly constructed OffsetSubmitResponseMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.OffsetSubmitResponseMapper

private object OffsetSubmitResponseMapperSupplier : () -> OffsetSubmitResponseMapper by { OffsetSubmitResponseMapper() }
