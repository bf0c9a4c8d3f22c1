/*
 * Supplies a newly constructed ReferenceDataResponseMapper each time it is invoked.
 */
package app.ntb.data

import bos.mapper.ReferenceDataResponseMapper

private object ReferenceDataResponseMapperSupplier : () -> ReferenceDataResponseMapper by { ReferenceDataResponseMapper() }
