/*
 * Assembles a Medallia feedback payload from a user's survey answers, user id, device details and
 * held accounts. buildFeedback packs the answers into one page of form components and pairs that
 * page with custom parameters describing the user and device. getBusinessGroup turns the accounts
 * into the business group string those parameters carry. The Context supplies the form id and the
 * localized labels from resources.
 */
package app.feedback

import android.content.Context
import android.os.Build
import app.accounts.R
import app.accounts.isWealthAccount
import au.com.valrevan.repository.accounts.model.Account
import com.valrevan.service.api.feedback.model.Component
import com.valrevan.service.api.feedback.model.DynamicData
import com.valrevan.service.api.feedback.model.MedalliaFeedbackDto
import com.valrevan.service.api.feedback.model.NumberComponent
import com.valrevan.service.api.feedback.model.Page
import com.valrevan.service.api.feedback.model.TextComponent

class MedalliaFeedbackBuilder constructor(private val context: Context) {

    fun buildFeedback(
        score: Int,
        textComment: String?,
        changeComments: String?,
        testerInterest: Boolean,
        userId: String,
        accounts: ArrayList<Account>
    ): MedalliaFeedbackDto {
        val formId = context.getString(R.string.medallia_form_id)

        // Each answer becomes a component with a resource label, an input type and a fixed unique
        // name. Null comments are sent as empty strings, and the tester flag as "Yes" or "No".
        val feedbackComponents = arrayListOf<Component>(
            NumberComponent(
                context.getString(R.string.medallia_ltr_label),
                "grading0to10",
                "LTR",
                score
            ),
            TextComponent(
                context.getString(R.string.medallia_open_comment_label),
                "textInput",
                "OPEN_CMT",
                textComment ?: ""
            ),
            TextComponent(
                context.getString(R.string.medallia_improve_experience_label),
                "textInput",
                "IMPROVE_EXPERIENCE_CMT",
                changeComments ?: ""
            ),
            TextComponent(
                context.getString(R.string.medallia_volunteer_tester_label),
                "radio",
                "Volunteer_Tester",
                if (testerInterest) "Yes" else "No"
            )
        )

        // The custom parameters describe the sender: the user id, the brand, model and device name
        // from Build, the SDK level as text, and the business group derived from the accounts. All
        // four answers sit on a single page.
        val data = DynamicData(
            customParams = arrayListOf(
                TextComponent(type = "Text", uniqueName = "MAC", value = userId),
                TextComponent(type = "Text", uniqueName = "websiteID", value = "mBanking"),
                TextComponent(
                    id = context.getString(R.string.medallia_form_id),
                    type = "Number",
                    uniqueName = "formID",
                    value = context.getString(R.string.medallia_form_id)
                ),
                TextComponent(type = "Text", uniqueName = "deviceVendor", value = Build.BRAND),
                TextComponent(type = "Text", uniqueName = "deviceModel", value = Build.MODEL),
                TextComponent(type = "Text", uniqueName = "deviceMarketingName", value = Build.DEVICE),
                TextComponent(type = "Text", uniqueName = "osVersion", value = Build.VERSION.SDK_INT.toString()),
                TextComponent(type = "Text", uniqueName = "osName", value = "Android"),
                TextComponent(type = "Text", uniqueName = "businessGroup", value = getBusinessGroup(accounts))
            ),
            pages = arrayListOf(
                Page(
                    components = feedbackComponents
                )
            )
        )

        // The form id is read from resources once for the DTO itself and again inside the formID
        // parameter.
        return MedalliaFeedbackDto(formId, data)
    }

    /**
     * Returns "PB" when no account is a wealth account, "Wealth" when all of them are,
     * and "PB&Wealth" otherwise.
     */
    fun getBusinessGroup(accounts: ArrayList<Account>): String {
        // An empty list, or one with no wealth account, returns "PB" here; the account found is
        // used only for this early exit.
        val wealthAccounts = accounts.firstOrNull { it.isWealthAccount() } ?: return "PB"

        val wealthCounts = ArrayList<Account>().apply {
            accounts.forEach {
                if (it.isWealthAccount()) add(it)
            }
        }

        // Example: three accounts with one wealth account give counts 1 and 3, so "PB&Wealth";
        // three wealth accounts give "Wealth".
        return if (wealthCounts.size == accounts.size) "Wealth" else "PB&Wealth"
    }

    companion object
}
