package com.valrevan.service.api

import analytics.AnalyticsTracker

/**
 * Subclasses get TamAPI as a protected field and must implement getValrevanThrowable.
 */
abstract class BaseTamService(
        protected val tamApi: TamAPI,
        analytics: AnalyticsTracker
) : BaseService(analytics)
