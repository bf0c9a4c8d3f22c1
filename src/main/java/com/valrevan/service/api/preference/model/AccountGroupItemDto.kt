/*
 * Serializable account group: a name, its account ids and a favourite flag.
 */
package com.valrevan.service.api.preference.model

import java.io.Serializable
import java.util.ArrayList

class AccountGroupItemDto(val groupName: String, val accountIds: ArrayList<String>, val isFavourite: Boolean = false) : Serializable
