/*
 * Lists two change kinds, each carrying its lowercase wire string in type.
 */
package com.valrevan.service.api.account.model

enum class ChangeType(val type: String) {
    CREATE("create"),
    UPDATE("update")
}
