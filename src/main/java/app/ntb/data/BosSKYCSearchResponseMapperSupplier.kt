/*
 * Supplies a newly constructed BosSKYCSearchResponseMapper each time it is invoked.
 */
package app.ntb.data

import bos.mapper.BosSKYCSearchResponseMapper

internal object BosSKYCSearchResponseMapperSupplier : () -> BosSKYCSearchResponseMapper by { BosSKYCSearchResponseMapper() }
