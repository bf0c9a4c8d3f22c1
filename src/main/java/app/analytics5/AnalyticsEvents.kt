/*
 * Builds analytics event names and parameter maps, and sends events or screen views to an
 * AnalyticsTracker. Event names get a prefix chosen from a source string by buildEventName, which
 * both ResumeApplicationEvent and the generic error path rely on. Each tracking function
 * subscribes to a Single of an Option, logs a failure through Timber, and reaches the tracker only
 * when the Option holds a value. trackEvent first asks an ApplicationResourceProvider for the
 * event that matches the current application step.
 */
package app.analytics5

import accountopening.ApplicationStep
import accountopening.StepHolder
import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import app.reactive.toSingle
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import timber.log.Timber
import option.Option
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

/**
 * Builds and tracks analytics events.
 */
object AnalyticsEvents {

    /**
     * Ordered step keys, handed out unchanged by getApplicationSteps.
     */
    private val APPLICATION_STEPS = listOf(
            "create_login", "personal_details", "id_verification", "dhl_is_in_progress",
            "application_in_progress", "id_verification_skipped",
            "aml_employment_status", "aml_occupation", "aml_source_of_funds",
            "aml_source_of_wealth", "aml_purpose_of_investment",
            "tfn_details", "other_tax_status",
            "add_other_countries", "other_tin_details",
            "personal_details_mismatch", "unable_to_verify_identity",
            "application_submit"
    )

    /**
     * Exactly one flag is added, and it is always true. For example, isJoin false with source
     * "ntb_bsa" gives the event "bsa_resume_application_next" with is_resume_application = true.
     */
    class ResumeApplicationEvent(isJoin : Boolean, source : String?) : AnalyticsEvent (buildEventName("resume_application_next", source)) {
        init {
            when {
                isJoin -> addParameter("is_join_application", true)
                else -> addParameter("is_resume_application", true)
            }
        }
    }

    /**
     * Maps a known source to its prefix. Any other source, null included, falls back to "ntb_".
     * For example, ("error_generic", "one_click_txn") gives "txn_error_generic".
     */
    fun buildEventName(baseEventName: String, source: String? = null) : String {
        val eventPrefix: String = when(source) {
            "ntb_txn" -> "ntb_"
            "ntb_bsa" -> "bsa_"
            "one_click_txn" -> "txn_"
            else -> "ntb_"      // default to ntb events
        }
        return eventPrefix + baseEventName
    }

    fun getApplicationSteps() = APPLICATION_STEPS

    /**
     * Build common parameters associated with account events.
     */
    fun buildAccountParams(accountType: String?, preCommencement: Boolean): Map<String, Any> =
            mutableMapOf<String, Any>(
                    "account_type" to if (accountType.isNullOrBlank()) "single" else "joint",
                    "pre_commencement" to preCommencement
            ).apply {
                // flow is put only when accountType has text. A null or blank type therefore
                // yields just two entries, with account_type "single".
                if (!accountType.isNullOrBlank()) {
                    put("flow", accountType)
                }
            }

    fun emailAsMacIdParams(useEmailAsMacId: Boolean): Map<String, Any> =
            mapOf("use_email_as_mac_id" to useEmailAsMacId)

    fun existingCustomerParams(isExistingCustomer: Boolean): Map<String, Any> =
            mapOf("is_existing_customer" to isExistingCustomer)

    fun accountTypeParams(isJoint: Boolean): Map<String, Any> =
            mapOf("account_type" to if (isJoint) "joint" else "single")

    fun manualAddressParams(isManualAddress: Boolean): Map<String, Any> =
            mapOf("is_manual_address" to isManualAddress)

    fun jointTypeParams(skipInvite: Boolean): Map<String, Any> =
            mapOf("joint_type" to if (skipInvite) "skip_invite" else "invite_new")

    fun tfnParams(tfnProvided: Boolean, taxExemptionReason: String?): Map<String, Any> {
        return mutableMapOf<String, Any>("tfn_provided" to tfnProvided)
                .apply {
                    // The reason key is left out only when the reason is null; an empty string is
                    // still put.
                    taxExemptionReason?.let {
                        put("tax_exemption_reason", it)
                    }
                }
    }

    fun identityParams(isPassportDetailsProvided: Boolean, isLicenseProvided: Boolean): Map<String, Any> {
        return mapOf(
                "is_passport_details_provided" to isPassportDetailsProvided,
                "is_license_provided" to isLicenseProvided
        )
    }

    /**
     * Tracks the event built for the step of a [StepHolder], or for an unknown step without one.
     */
    @SuppressLint("CheckResult")
    fun trackEvent(analytics: AnalyticsTracker,
                   applicationResourceProvider: ApplicationResourceProvider,
                   eventName: String, stepHolder: StepHolder?,
                   eventParams: Map<String, Any> = emptyMap()
    ) {
        // A missing holder is replaced by ApplicationStep.UNKNOWN, so the event lookup still runs
        // instead of being skipped.
        val stepInfo = stepHolder?.stepInfo ?: ApplicationStep.UNKNOWN
        // An error from the lookup is only logged. An empty Option tracks nothing.
        applicationResourceProvider
                .getAnalyticsEvent(stepInfo, eventName, eventParams).subscribeBy(
                { Timber.e(it) }, { analyticsEvent ->
                    analyticsEvent.get()?.let {
                        it.clearParameters()
                        analytics.trackEvent(it)
                    }
                })
    }

    /**
     * Tracks the event emitted by [event], if there is one.
     */
    @SuppressLint("CheckResult")
    fun trackRequestEvents(analytics: AnalyticsTracker, event: Single<Option<AnalyticsEvent>>) {
        // Same handling as trackEvent for an event that has already been resolved: errors are
        // logged, and an empty Option is ignored.
        event.subscribeBy({ Timber.e(it) }, { analyticsEvent ->
            analyticsEvent.get()?.let {
                it.clearParameters()
                analytics.trackEvent(it)
            }
        })
    }

    /**
     * Tracks the screen view emitted by [event], if there is one.
     */
    @SuppressLint("CheckResult")
    fun trackTransactionEvents(analytics: AnalyticsTracker, event: Single<Option<AnalyticsScreenView>>) {
        // Unlike the event paths, the screen view is passed on without clearing any parameters.
        event.subscribeBy({ Timber.e(it) }, { analyticsScreenView ->
            analyticsScreenView.get()?.let {
                analytics.trackScreenView(it)
            }
        })
    }

    /**
     * With a provider, the error goes through the step lookup using the UNKNOWN step. Without one,
     * "ntb_error_generic" is built directly, because buildEventName's default null source picks
     * "ntb_". It is then wrapped in a Single so it follows the same tracking path.
     */
    @SuppressLint("CheckResult")
    fun AnalyticsTracker.trackError(applicationResourceProvider: ApplicationResourceProvider?) {
        if (applicationResourceProvider != null) {
            trackEvent(this, applicationResourceProvider, "error_generic", null)
        } else {
            AnalyticsEvents.trackRequestEvents(this, Option.of(AnalyticsEvent(AnalyticsEvents.buildEventName("error_generic"))).toSingle())
        }
    }
}
