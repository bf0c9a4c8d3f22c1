/*
 * Provides the merger's helpers. A membership test checks both of a widget list's lists with
 * match. An update copies only the friendly name and canManage from the new widget onto the local
 * one, keeping every other local field.
 */
@file:JvmName("WidgetListDtoMergerImplKt")

package au.com.valrevan.dashboard.model

import com.valrevan.service.api.preference.model.dashboard.WidgetDto
import com.valrevan.service.api.preference.model.dashboard.WidgetListDto
import com.valrevan.service.api.preference.model.dashboard.match

internal fun WidgetListDto.containsItem(newItem: WidgetDto): Boolean =
    activeWidgetList.firstOrNull { it.match(newItem) } != null
        || inactiveWidgetList.firstOrNull { it.match(newItem) } != null

internal fun updateWsith(localItem: WidgetDto, newItem: WidgetDto): WidgetDto = localItem.copy(
    mFriendlyName = newItem.mFriendlyName,
    canManage = newItem.canManage
)
