/*
 * Lists the available challenge methods in a vertical RecyclerView and passes the user's pick to
 * the host activity. Tapping a row calls the presenter's selectChallengeType. showChallenge is the
 * ChallengeTypeView callback, and it forwards a type to the activity's SwitchMethodListener. The
 * presenter and the row click listener are both attached in onResume and released in onPause, so
 * row taps reach the presenter only while the fragment is resumed. Subclasses supply
 * injectDependencies, which must set the presenter.
 */
package app.mfa.push

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.view.MvpFragment
import com.valrevan.service.api.mfa.MfaService
import javax.inject.Inject
import mfa.ChallengeTypeView
import mfa.NoOpDashboardItemListener
import app.mfa2.MfaMethodPresenter
import res.R

abstract class MfaMethodsFragment : MvpFragment(), ChallengeTypeView {

    private val itemAdapter = ItemAdapter()
    /**
     * Set by the subclass's injectDependencies. onAttachToContext runs that first, so the
     * presenter is in place well before onResume reads it.
     */
    @Inject
    lateinit var presenter: MfaMethodPresenter
    private var switchMethodListener: SwitchMethodListener? = null
    lateinit var recyclerView: RecyclerView

    /**
     * Returns the same adapter instance that onCreateView installs on the list.
     */
    override fun getSmootherImpl(): ItemAdapter = itemAdapter

    /*
    ChallengeTypeView
     */
    override fun showChallenge(challengeType: MfaService.ChallengeType) {
        // Does nothing before attach and after onDetach, because the listener is null at those
        // times.
        switchMethodListener?.onSwitchMethod(challengeType)
    }

    /*
    Util and lifecycle
     */
    abstract fun injectDependencies()

    override fun onAttachToContext(context: Context) {
        injectDependencies()
        super.onAttachToContext(context)
        try {
            // A host activity that does not implement SwitchMethodListener fails here, at attach
            // time, with a ClassCastException that names the interface.
            switchMethodListener = (activity as SwitchMethodListener)
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Make sure your parent fragment/activity implements${SwitchMethodListener::class.java.simpleName}"
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mfa_methods, container, false)
        val linearLayoutManager = LinearLayoutManager(requireBaseActivity)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = itemAdapter

        return view
    }

    override fun onDetach() {
        super.onDetach()
        switchMethodListener = null
    }

    override fun onPause() {
        super.onPause()
        // The click listener is removed before the presenter is detached, so no tap can reach
        // selectChallengeType on a detached presenter.
        itemAdapter.removeOnItemClickListener()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        itemAdapter.setOnItemClickListener(object : NoOpDashboardItemListener() {
            override fun onChallenge(challengeType: MfaService.ChallengeType) {
                presenter.selectChallengeType(challengeType)
            }
        })
    }
}
