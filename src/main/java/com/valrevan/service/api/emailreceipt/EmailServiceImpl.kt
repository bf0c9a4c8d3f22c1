/*
 * Implements the email service on top of BaseChannelService by building the request body and
 * delegating to the channel services API. It also overrides how a MacServiceThrowable is rebuilt
 * for this service.
 */
package com.valrevan.service.api.emailreceipt

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import io.reactivex.Completable

class EmailServiceImpl constructor(
    channelServicesAPI: ChannelServicesAPI,
    analytics: AnalyticsTracker
) : BaseChannelService(channelServicesAPI, analytics), EmailService {

    /**
     * Copies the status code, error type, url and message into a new throwable and passes null as
     * the cause, so the old cause is not carried over.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable)
            : MacServiceThrowable {
        return MacServiceThrowable(
            macServiceThrowableOld.httpStatusCode,
            macServiceThrowableOld.errorType,
            macServiceThrowableOld.url, macServiceThrowableOld.message, null)
    }

    /**
     * Returns the API's Completable as is, so the caller gets completion or the error it emits.
     */
    override fun senEmailToRecipients(
        resourceId: String,
        accountId: String,
        emailList: List<String>
    ): Completable =
        channelServicesAPI.sendEmailsToRecipients(EmailServiceDto(resourceId, accountId, emailList))
}
