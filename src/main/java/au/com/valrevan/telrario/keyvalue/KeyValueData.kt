/*
 * Holds the display settings for one key/value row, as passed to ImpactRowKeyValueView.setContent.
 * With only title and value given, the row is enabled and shows its title, with no divider, icon
 * or pills, and extra padding at the bottom. Being a data class gives it the field-by-field
 * equality that KeyValueItem relies on.
 */
package au.com.valrevan.telrario.keyvalue

import androidx.annotation.Keep
import biometric.StylableString

@Keep
data class KeyValueData(
    val title: String,
    val value: StylableString?,
    val isValueSingleLine: Boolean = false,
    val hint: String? = null,
    val resDrawableIcon: Int? = null,
    val resColorDrawableIconOverride: Int? = null,
    val iconSize: Int? = null,
    val keyValueViewStyle: Int? = null,
    val showBottomDivider: Boolean = false,
    val addExtraPaddingAtBottomWhenNoDivider: Boolean = true,
    val isEnabled: Boolean = true,
    val pillText: String = "",
    val pillText2: String = "",
    val line1IconResId : Int? = null,
    val tapToExpandEnabled: Boolean = false,
    val hasNavigationButton: Boolean = false,
    val showTitle: Boolean = true
)
