/*
 * Supplies a newly constructed AuthCodeMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.AuthCodeMapper

private object AuthCodeMapperSupplier : () -> AuthCodeMapper by { AuthCodeMapper() }
