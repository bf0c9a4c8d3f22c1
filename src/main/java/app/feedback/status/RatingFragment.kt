/*
 * Shows an eleven-choice rating row, 0 to 10, whose list position is the rating value passed to an
 * injected presenter. A tap only reports its index via onRatingChanged; the highlight changes when
 * the presenter calls back showRating, which selects exactly one view. The presenter is injected
 * from the host activity's component during attach and holds this view only while the fragment is
 * resumed, and Next delegates to presenter.submit.
 */
package app.feedback.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.feedback.R
import au.com.valrevan.feedback.model.SubmitFeedbackFlow
import au.com.valrevan.feedback.view.activity.MedalliaFeedbackActivity
import au.com.valrevan.view.MvpFragment
import feedback.FeedbackRatingView
import app.feedback.presenter.RatingPresenterBase
import javax.inject.Inject

class RatingFragment : MvpFragment(), SubmitFeedbackFlow, FeedbackRatingView {

    @Inject
    lateinit var presenter: RatingPresenterBase

    lateinit var txtRating0: TextView
    lateinit var txtRating1: TextView
    lateinit var txtRating2: TextView
    lateinit var txtRating3: TextView
    lateinit var txtRating4: TextView
    lateinit var txtRating5: TextView
    lateinit var txtRating6: TextView
    lateinit var txtRating7: TextView
    lateinit var txtRating8: TextView
    lateinit var txtRating9: TextView
    lateinit var txtRating10: TextView

    /**
     * Order must match rating values, index 0 being txtRating0 through index 10 being txtRating10;
     * showRating and the click listeners both rely on it.
     */
    private val ratingViews = ArrayList<TextView>()

    fun injectDependencies(context: Context) {
        (context as MedalliaFeedbackActivity).feedbackComponent().injectSurveyPage(this)
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_rating, container, false)
        txtRating0 = view.findViewById(R.id.txt_rating_0)
        txtRating1 = view.findViewById(R.id.txt_rating_1)
        txtRating2 = view.findViewById(R.id.txt_rating_2)
        txtRating3 = view.findViewById(R.id.txt_rating_3)
        txtRating4 = view.findViewById(R.id.txt_rating_4)
        txtRating5 = view.findViewById(R.id.txt_rating_5)
        txtRating6 = view.findViewById(R.id.txt_rating_6)
        txtRating7 = view.findViewById(R.id.txt_rating_7)
        txtRating8 = view.findViewById(R.id.txt_rating_8)
        txtRating9 = view.findViewById(R.id.txt_rating_9)
        txtRating10 = view.findViewById(R.id.txt_rating_10)

        // Cleared first so a recreated view hierarchy replaces, rather than appends to, the eleven
        // entries.
        ratingViews.clear()
        ratingViews.add(txtRating0)
        ratingViews.add(txtRating1)
        ratingViews.add(txtRating2)
        ratingViews.add(txtRating3)
        ratingViews.add(txtRating4)
        ratingViews.add(txtRating5)
        ratingViews.add(txtRating6)
        ratingViews.add(txtRating7)
        ratingViews.add(txtRating8)
        ratingViews.add(txtRating9)
        ratingViews.add(txtRating10)

        ratingViews.forEachIndexed { index, ratingView ->
            ratingView.setOnClickListener {
                // Each listener captures its own index, so tapping txtRating7 calls
                // onRatingChanged(7).
                presenter.onRatingChanged(index)
            }
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun showRating(index: Int) {
        ratingViews.forEach {
            it.isSelected = false
        }
        // For example showRating(7) deselects all eleven views then selects txtRating7; an index
        // outside 0..10, or a call before onCreateView fills the list, throws
        // IndexOutOfBoundsException.
        ratingViews[index].isSelected = true
    }

    override fun showComment(error: String) {
        // The text is shown in an OK dialog with no title rather than inline on the screen.
        requireBaseActivity.showOkDialog(null, error)
    }

    override fun onClickNext() {
        presenter.submit()
    }
}
