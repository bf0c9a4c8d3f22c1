/*
 * Reports whether a list of items holds at least one ErrorTryAgainItem, matched by type.
 */
package app.util

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.ErrorTryAgainItem

fun List<BaseItem<*, *>>.containsErrorTryAgain() =
        (firstOrNull { it is ErrorTryAgainItem }) != null
