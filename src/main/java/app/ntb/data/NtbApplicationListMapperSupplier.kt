/*
 * Supplies a newly constructed NtbApplicationListMapper each time it is invoked.
 */
package app.ntb.data

import app.ntb.mapping.NtbApplicationListMapper

private object NtbApplicationListMapperSupplier : () -> NtbApplicationListMapper by { NtbApplicationListMapper() }
