/*
 * Defines feedback submission and the fixed strings that go into a feedback form: component types
 * and names, custom parameter keys and a few fixed parameter values. giveFeedback takes an already
 * built form.
 */
package com.valrevan.service.api.feedback

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.feedback.model.MedalliaFeedbackDto
import io.reactivex.Completable

interface FeedbackService : ValrevanService {

    companion object {
        /**
         * Request name used as the analytics label when a submission is sent.
         */
        const val REQUEST_SUBMIT_FEEDBACK                      = "submitFeedback"

        const val CUSTOM_PARAM_TYPE_NUMBER                     = "Number"
        const val CUSTOM_PARAM_TYPE_TEXT                       = "Text"
        const val GRADING_TYPE                                 = "grading0to10"
        const val GRADING_NAME                                 = "LTR"
        const val LIKE_QUESTION_TYPE                           = "textInput"
        const val LIKE_QUESTION_NAME                           = "OPEN_CMT"
        /**
         * The like and dislike questions share the same type string, so only their names tell them
         * apart.
         */
        const val DISLIKE_QUESTION_TYPE                        = "textInput"
        const val DISLIKE_QUESTION_NAME                        = "IMPROVE_EXPERIENCE_CMT"
        const val CONTACT_USER_TYPE                            = "radio"
        const val CONTACT_USER_NAME                            = "Volunteer_Tester"
        /**
         * Keys for custom parameters, of which only OS name, website ID and business group have
         * fixed values below.
         */
        const val CUSTOM_PARAM_MAC                             = "MAC"
        const val CUSTOM_PARAM_OS_NAME                         = "osName"
        const val CUSTOM_PARAM_OS_VERSION                      = "osVersion"
        const val CUSTOM_PARAM_BUSINESS_GROUP                  = "businessGroup"
        const val CUSTOM_PARAM_DEVICE_VENDOR                   = "deviceVendor"
        const val CUSTOM_PARAM_DEVICE_MODEL                    = "deviceModel"
        const val CUSTOM_PARAM_DEVICE_MARKETING_NAME           = "deviceMarketingName"
        const val CUSTOM_PARAM_WEBSITE_ID                      = "websiteID"
        const val CUSTOM_PARAM_FORM_ID                         = "formID"

        /**
         * Three alternative business group values, unlike the single fixed OS name and website ID
         * that follow.
         */
        const val PARAM_USER_BUSINESS_GROUP_WEALTH         = "Wealth"
        const val PARAM_USER_BUSINESS_GROUP_PB_AND_WEALTH = "PB&Wealth"
        const val PARAM_USER_BUSINESS_GROUP_PB             = "PB"
        const val PARAM_OS_NAME                            = "Android"
        const val PARAM_WEBSITE_ID                         = "mBanking"
    }

    /**
     * Returns a Completable, so the caller learns only of success or an error, with no response
     * body.
     */
    fun giveFeedback(medalliaFeedbackDto: MedalliaFeedbackDto): Completable
}
