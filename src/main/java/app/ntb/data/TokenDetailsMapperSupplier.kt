/*
 * Supplies a newly constructed TokenDetailsMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.TokenDetailsMapper

private object TokenDetailsMapperSupplier : () -> TokenDetailsMapper by { TokenDetailsMapper() }
