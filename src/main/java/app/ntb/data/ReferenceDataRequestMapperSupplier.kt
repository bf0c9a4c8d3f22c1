/*
 * Supplies a newly constructed ReferenceDataRequestMapper each time it is invoked.
 */
package app.ntb.data

import bos.mapper.ReferenceDataRequestMapper

private object ReferenceDataRequestMapperSupplier : () -> ReferenceDataRequestMapper by { ReferenceDataRequestMapper() }
