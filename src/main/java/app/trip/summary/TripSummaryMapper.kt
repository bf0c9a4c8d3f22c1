/*
 * Turns a TripSummary into the ordered list items for the trip confirmation screen, using the
 * Context for strings and styles. The items come in this order: title, contact text, trip details,
 * an authenticator prompt when the app is not activated, and a "More in travel" section when
 * articles exist. Item click handlers call back into the two functions the caller passes to
 * buildItems.
 */
package app.trip.summary

import android.content.Context
import app.text.span.SpanHighlighter
import app.text.span.TextSpanItem
import app.text.span.WordAppearanceSpan
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.item.TravelArticleItem
import au.com.valrevan.banking.trip.view.item.TripConfirmationContactUsItem
import au.com.valrevan.banking.trip.view.item.TripConfirmationTitleItem
import au.com.valrevan.banking.trip.view.item.TripSummaryItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.trip.model.Article
import au.com.valrevan.repository.trip.model.Trip
import au.com.valrevan.view.item.GetAuthenticatorItem
import au.com.valrevan.widget.SpaceItem
import java.io.Serializable

class TripSummaryMapper(private val context: Context) {

    /**
     * NONE means the authenticator prompt is omitted. The other two values pick the button text
     * and are passed back when the button is clicked.
     */
    enum class AuthAction {
        DOWNLOAD,
        ACTIVATE,
        NONE
    }

    data class TripSummary(
            val trip: Trip,
            val expandInfo: Boolean,
            val articleList: List<Article>,
            val supportPhoneNumber: String,
            val isAuthenticatorActivated: Boolean,
            val isAuthenticatorInstalledLocally: Boolean
    ): Serializable

    /**
     * One country gives "France", two give "France & Italy", and zero or three or more fall back
     * to the generic many-countries title.
     */
    private fun buildTitle(countryNames: List<String>): String {
        return when (countryNames.size) {
            1 -> context.getString(R.string.trip_confirmation_title, countryNames[0])
            2 -> context.getString(R.string.trip_confirmation_title, countryNames[0] + " & " + countryNames[1])
            else -> context.getString(R.string.trip_confirmation_title_many)
        }
    }

    fun buildItems(
            tripSummary: TripSummary,
            onTellMeMoreLinkClicked: (String) -> Unit,
            onDownloadActivateAuthAppClicked: (AuthAction) -> Unit
    ): List<BaseItem<*, *>> {
        val items = mutableListOf<BaseItem<*, *>>()

        // Title.
        val countryNames = tripSummary.trip.selectedCountries.map { it.displayName.replaceFirstChar { c -> c.titlecase() } }
        val infoTitle = buildTitle(countryNames)
        items.add(TripConfirmationTitleItem(infoTitle))

        // Contact info.
        val supportNumber = tripSummary.supportPhoneNumber
        val infoContactUs = context.getString(R.string.trip_confirmation_screen_text, supportNumber)
        items.add(TripConfirmationContactUsItem(infoContactUs))

        // Travel details.
        items.add(TripSummaryItem(tripSummary.trip, tripSummary.expandInfo))

        // Authenticator app
        val authAction = when {
            tripSummary.isAuthenticatorActivated -> AuthAction.NONE
            tripSummary.isAuthenticatorInstalledLocally -> AuthAction.ACTIVATE
            else -> AuthAction.DOWNLOAD
        }

        if (authAction != AuthAction.NONE) {
            val headerText = context.getString(R.string.trip_auth_app_warning_header)
            // Styles the configured link words inside the body text with the Trip_Alert_Link
            // appearance.
            val bodyText = SpanHighlighter.highlight(
                    context.getString(R.string.trip_auth_app_warning_body),
                    listOf<TextSpanItem>(
                            WordAppearanceSpan(context, R.style.Trip_Alert_Link, context.getString(R.string.trip_auth_app_warning_body_link_words))
                    )
            )

            // Any action other than ACTIVATE shows the download text. NONE never reaches this
            // point.
            val actionText = context.getString(
                    when (authAction) {
                        AuthAction.ACTIVATE -> R.string.trip_auth_app_activate
                        else -> R.string.trip_auth_app_download
                    }
            )

            items.add(SpaceItem("GET_AUTH_APP_SPACE", "medium"))

            items.add(GetAuthenticatorItem(
                    headerText,
                    bodyText,
                    au.com.afg.R.drawable.ic_authenticator_logo_64,
                    actionText,
                    {
                        val internalLink = context.getString(R.string.trip_auth_app_download_url)
                        onTellMeMoreLinkClicked.invoke(internalLink)
                    },
                    {
                        // The second handler reports the action computed above, so the caller
                        // knows whether to download or activate.
                        onDownloadActivateAuthAppClicked.invoke(authAction)
                    }
            ))
        }

        // Articles.
        tripSummary.articleList.takeIf { it.isNotEmpty() }
                ?.let {
                    items.add(SpaceItem("MORE_IN_TRAVEL_SPACE", "medium"))

                    items.add(TripConfirmationTitleItem("More in travel..."))

                    items.addAll(tripSummary.articleList.map { article -> TravelArticleItem(article) })
                }

        return items
    }
}
