/*
 * Supplies a newly constructed BosEntitySearchPayLoadMapper each time it is invoked.
 */
package app.ntb.data

import bos.mapper.BosEntitySearchPayLoadMapper

internal object BosEntitySearchPayLoadMapperSupplier : () -> BosEntitySearchPayLoadMapper by { BosEntitySearchPayLoadMapper() }
