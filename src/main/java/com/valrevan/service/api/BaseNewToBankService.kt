package com.valrevan.service.api

import analytics.AnalyticsTracker

/**
 * Subclasses get NewToBankAPI as a protected field and must implement getValrevanThrowable.
 */
abstract class BaseNewToBankService(
        protected val channelServicesAPI: NewToBankAPI,
analytics: AnalyticsTracker
) : BaseService(analytics)
