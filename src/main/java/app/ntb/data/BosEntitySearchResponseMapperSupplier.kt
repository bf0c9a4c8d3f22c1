/*
 * Supplies a newly constructed BosEntitySearchResponseMapper each time it is invoked.
 */
package app.ntb.data

import bos.mapper.BosEntitySearchResponseMapper

internal object BosEntitySearchResponseMapperSupplier : () -> BosEntitySearchResponseMapper by { BosEntitySearchResponseMapper() }
