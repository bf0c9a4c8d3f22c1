/*
 * Submits a term deposit application through TermDepositApplicationPresenter as soon as the
 * fragment is first created. It uses the shared term deposit layout with no body content, with the
 * toolbar and footer hidden.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.termdeposit.TermDepositApplicationPresenter
import app.util.ViewModelFactory
import app.util.setVisibleIf
import au.com.valrevan.banking.termdeposit.view.activity.TermDepositApplicationActivity
import au.com.valrevan.view.applySystemInsets
import javax.inject.Inject
import offers.binding.FragmentBaseTermDepositApplicationBinding

class TermDepositLoadingFragment : BaseTermDepositFragment() {

    @Inject
    lateinit var loadOrInitApplicationViewModelFactory: ViewModelFactory<TermDepositApplicationPresenter>

    private lateinit var binding: FragmentBaseTermDepositApplicationBinding

    /**
     * Lazily built from the injected factory, so it is first read in onCreate, after injection in
     * onAttachToContext.
     */
    override val presenter: TermDepositApplicationPresenter by viewModels { loadOrInitApplicationViewModelFactory }

    /**
     * The host must be TermDepositApplicationActivity or the cast throws. Injection precedes super
     * for the same reason as in the other steps.
     */
    override fun onAttachToContext(context: Context) {
        (context as TermDepositApplicationActivity).termDepositComponent.injectTermDepositStepFive(this)
        super.onAttachToContext(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBaseTermDepositApplicationBinding.inflate(inflater)
        binding.layoutErrorState.applySystemInsets(bottom = true)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Submits once when this screen is first created.
        if (savedInstanceState == null) {
            presenter.submitApplication()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the title bar and the footer buttons, so this screen offers no navigation or
        // actions of its own.
        binding.layoutTitle.toolbarRoot.setVisibleIf(false)
        binding.layoutFooter.setVisibleIf(false)
    }

}
