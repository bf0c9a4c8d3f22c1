package com.valrevan.service.api

import analytics.AnalyticsTracker

/**
 * Subclasses get the channel API as a protected field and must implement getValrevanThrowable.
 */
abstract class BaseChannelService(
    protected val channelServicesAPI: ChannelServicesAPI,
    analytics: AnalyticsTracker
) : BaseService(analytics)
