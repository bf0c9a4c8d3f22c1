/*
 * Stores hidden dashboard card resource ids as a set under the "invisible" key of the map held in
 * the MicroDto value. Add and remove edit copies of the map and set, then assign a new read-only
 * map, so a null value becomes a one-key map.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

private const val HIDDEN_CARDS_KEY = "invisible"

@Keep
class DashboardConfigCardsDto(
    cardConfigs: Map<String, Set<String>> = mapOf()
) : MicroDto<Map<String, Set<String>>>() {

    init {
        value = cardConfigs
    }

    /**
     * Yields an empty set when value is null or lacks the key.
     */
    val hiddenCardsResourceIds: Set<String>
        get() = value?.get(HIDDEN_CARDS_KEY) ?: setOf()

    fun addHiddenCardsResourceIds(cardResourceId: String) {
        val map = value?.toMutableMap() ?: mutableMapOf()
        val mutableList = map[HIDDEN_CARDS_KEY]?.toMutableSet() ?: mutableSetOf()
        mutableList.add(cardResourceId)
        map[HIDDEN_CARDS_KEY] = mutableList
        value = map.toMap()
    }

    fun removeHiddenCardsResourceIds(cardResourceId: String) {
        val map = value?.toMutableMap() ?: mutableMapOf()
        val mutableList = map[HIDDEN_CARDS_KEY]?.toMutableSet() ?: mutableSetOf()
        mutableList.remove(cardResourceId)
        map[HIDDEN_CARDS_KEY] = mutableList
        value = map.toMap()
    }
}
