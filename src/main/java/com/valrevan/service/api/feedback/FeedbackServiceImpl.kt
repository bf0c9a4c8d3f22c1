/*
 * Sends feedback forms through the shared channel API and labels the call for analytics. Unlike
 * the exchange rate service, it has no unwrapping step, because the call yields a Completable.
 */
package com.valrevan.service.api.feedback

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.feedback.model.MedalliaFeedbackDto
import io.reactivex.Completable

class FeedbackServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker)
    : BaseChannelService(channelServicesAPI, analytics), FeedbackService {

    /**
     * A new throwable is built from the old one's status code, error type, URL and message only.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable = MacServiceThrowable(macServiceThrowableOld.httpStatusCode,
            macServiceThrowableOld.errorType, macServiceThrowableOld.url, macServiceThrowableOld.message)

    override fun giveFeedback(medalliaFeedbackDto: MedalliaFeedbackDto): Completable =
            channelServicesAPI.submitMedalliaFeedback(medalliaFeedbackDto)
                    .snitchToAnalytics(FeedbackService.REQUEST_SUBMIT_FEEDBACK)
}
