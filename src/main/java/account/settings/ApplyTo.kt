/*
 * Two serializable singletons mark whether a change applies to all targets or only to the selected
 * ones.
 */
package account.settings

import java.io.Serializable

sealed class ApplyTo : Serializable {
    object ApplyToAll : ApplyTo()
    object ApplyToSelected : ApplyTo()

}
