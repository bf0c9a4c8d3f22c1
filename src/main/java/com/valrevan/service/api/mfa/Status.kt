package com.valrevan.service.api.mfa

/**
 * Enum comprising the statuses of Mfa operations
 *  ERROR is the generic enum for unmatched non-handled statuses
 */
public enum class Status {
    COMPLETED,
    PENDING,
    PENDING_PEGA,
    DECLINED,
    CANCELLED,
    EXPIRED,
    /**
     * toStatusEnum returns this for null or any unmatched string, including "UNKNOWN".
     */
    ERROR,
    UNKNOWN,
}
