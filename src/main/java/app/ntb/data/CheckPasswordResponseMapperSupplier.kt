/*
 * Supplies a newly constructed CheckPasswordResponseMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.CheckPasswordResponseMapper

private object CheckPasswordResponseMapperSupplier : () -> CheckPasswordResponseMapper by { CheckPasswordResponseMapper() }
