/*
 * Lifecycle states a consent record's status string may name.
 */
package com.valrevan.service.api.cdr.model

enum class TalviVexStatus {
    ENABLED, EXPIRED, REVOKED, DISABLED, SUSPENDED
}
