/*
 * Supplies a newly constructed NtbPersonalInfoMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.NtbPersonalInfoMapper

private object NtbPersonalInfoMapperSupplier : () -> NtbPersonalInfoMapper by { NtbPersonalInfoMapper() }
