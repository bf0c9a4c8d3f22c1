/*
 * Re-tags optional overlay details with a fixed overlay type. Present details come back as a copy
 * carrying that kind, and an empty input stays None.
 */
package au.com.valrevan.banking.ntb.helper

import option.None
import option.Option
import option.option

internal class OptionalResourceMapper(
    private val kind: ApplicationResourceProvider.OverlayType
) : (Option<ApplicationResourceProvider.OverlayDetails>) -> Option<ApplicationResourceProvider.OverlayDetails> {
    override fun invoke(it: Option<ApplicationResourceProvider.OverlayDetails>) =
        it.get()?.let { it.copy(kind) }?.let { option(it) } ?: None
}
