/*
 * Supplies a newly constructed BosKYCCreateAppRequestPayLoadMapper each time it is invoked.
 */
package app.ntb.data

import bos.mapper.BosKYCCreateAppRequestPayLoadMapper

internal object BosKYCCreateAppRequestPayLoadMapperSupplier : () -> BosKYCCreateAppRequestPayLoadMapper by { BosKYCCreateAppRequestPayLoadMapper() }
