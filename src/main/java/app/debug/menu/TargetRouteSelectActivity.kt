/*
 * Debug screen that lists API target routes as radio buttons, sends the chosen route's position to
 * an injected presenter and then closes. The presenter fills the view through TargetRouteView
 * callbacks while attached, from onResume to onPause. Subclasses supply injectComponent to set
 * presenter before onCreate. The binding is inflated in onCreate, so every method that touches it
 * needs onCreate to have run first.
 */
package app.debug.menu

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import app.presenters2.BaseTargetRoutePresenter
import app.targets.view.TargetRouteView
import au.com.valrevan.repository.targetroute.model.TargetRoute
import databinding.TargetRouteSelectBinding
import debugtools.R
import javax.inject.Inject

abstract class TargetRouteSelectActivity : au.com.valrevan.view.BaseActivity(), TargetRouteView {

    @Inject
    lateinit var presenter: BaseTargetRoutePresenter

    private lateinit var binding: TargetRouteSelectBinding

    abstract fun injectComponent()

    /**
     * on Select button click event
     */
    private fun onSelectButtonClick(routeBinding: TargetRouteSelectBinding, view: View) {
        // Position i matches the route list index because showTargetRoutes adds route i at
        // position i. For example, checking the third button calls selectRoute(2). finish runs
        // whether or not a button was checked.
        val selectedId = routeBinding.radioGroupTargetRoute.checkedRadioButtonId
        // find selected radio button
        val radioCount = routeBinding.radioGroupTargetRoute.childCount

        // check each radio button
        for (i in 0 until radioCount) {
            val btn = routeBinding.radioGroupTargetRoute.getChildAt(i)
            // check selected radio button
            if (btn.getId() == selectedId) {
                // update target route selection
                presenter.selectRoute(i)
            }
        }
        finish()
    }

    /**
     *
     * @see TargetRouteView.showCount
     */
    override fun showCount(selectedPosition: Int) {
        // selectedPosition must be the index of a button already added, because getChildAt returns
        // null outside the existing children.
        binding.radioGroupTargetRoute.check(binding.radioGroupTargetRoute.getChildAt(selectedPosition).id)
    }

    /**
     *
     * @see TargetRouteView.showTargetRoutes
     */
    override fun showTargetRoutes(targetRouteList: List<TargetRoute>) {
        for (i in targetRouteList.indices) {
            val itemData: TargetRoute = targetRouteList.get(i)

            // create RadioButton for each item
            val rdbtn = RadioButton(this)
            var targetRoute: String
            // NONE, compared by identity, shows only its toString. Any other route shows its
            // toString, then ": " and its route value.
            if (itemData === TargetRoute.NONE) targetRoute = itemData.toString() else targetRoute =
                itemData.toString() + ": " + itemData.route

            // set display text
            rdbtn.text  = targetRoute
            // Nothing is cleared first, so a repeat call adds more buttons; hasRoutes reports
            // whether any exist.
            binding.radioGroupTargetRoute.addView(rdbtn, i)
        }
    }

    /**
     *
     * @see TargetRouteView.hasRoutes
     */
    override fun hasRoutes(): Boolean {
        return binding.radioGroupTargetRoute.childCount > 0
    }

    /**
     * Setup select button
     */
    open fun setupSelectButton() {
        // The binding is captured when the listener is set, which must happen after onCreate has
        // inflated it.
        val routeBinding = binding
        val btnSelect = findViewById<View>(R.id.btn_select)
        btnSelect.setOnClickListener { view -> onSelectButtonClick(routeBinding, view) }
    }

    /**
     * On Activity create event
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectComponent()
        super.onCreate(savedInstanceState)
        binding = TargetRouteSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.lblTitle.text = "Select API Target Route"

        // handler select button event
        setupSelectButton()
        // Also called from onCreate, so saved state reaches the presenter before
        // onRestoreInstanceState runs. On a fresh launch the bundle is null.
        presenter.restoreInstanceState(savedInstanceState)
    }

    /**
     * On Activity pause event
     */
    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    /**
     * On Activity restore instance state
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle){
        super.onRestoreInstanceState(savedInstanceState)
        presenter.restoreInstanceState(savedInstanceState)
    }

    /**
     * On Activity resume event
     */
    public override fun onResume() {
        super.onResume()
        this.presenter.onAttach(this)
    }

    /**
     * On Activity save instance state
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }
}
