/*
 * Supplies a newly constructed SkycIdDetailsMapper each time it is invoked.
 */
package app.ntb.data

import bos.mapper.SkycIdDetailsMapper

internal object SkycIdDetailsMapperSupplier : () -> SkycIdDetailsMapper by { SkycIdDetailsMapper() }
