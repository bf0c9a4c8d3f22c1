/*
 * Bundles an overlay's details with its Step2 step and four nullable action ids (primary and
 * secondary, each before and after a default) as one immutable value.
 */
package app.inject

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import flow.Step2

data class ResumeOverlay(val overlayDetails: ApplicationResourceProvider.OverlayDetails,
                         val step: Step2,
                         val primaryBeforeDefaultActionId: String?,
                         val primaryAfterDefaultActionId: String?,
                         val secondaryBeforeDefaultActionId: String?,
                         val secondaryAfterDefaultActionId: String?)
