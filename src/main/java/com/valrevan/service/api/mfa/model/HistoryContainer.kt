package com.valrevan.service.api.mfa.model

/**
 * Marks an MFA activity whose authorisation history is loaded with it.
 */
interface HistoryContainer
