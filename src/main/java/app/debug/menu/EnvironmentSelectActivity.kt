/*
 * Debug screen that shows server environments as radio buttons and passes the chosen button's
 * position to an injected presenter. The presenter drives the view through the ItemListView
 * callbacks. It is attached in onResume and detached in onPause. Its state goes through the save
 * and restore hooks. Subclasses supply injectComponent, which must set presenter before onCreate
 * uses it.
 */
package app.debug.menu

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.core.ServerEnvironment
import app.presenters2.BaseAccountSelectionPresenter
import app.targets.view.ItemListView
import debugtools.R
import javax.inject.Inject

/**
 * Environment selection activity
 */

abstract class EnvironmentSelectActivity : au.com.valrevan.view.BaseActivity(), ItemListView {

    @Inject
    lateinit var presenter: BaseAccountSelectionPresenter

    /**
     * Looked up lazily because findViewById finds these views only after setContentView in
     * onCreate, so their first use must come after that.
     */
    private val radioGroupBuildEnv: RadioGroup by lazy { findViewById<RadioGroup>(R.id.radio_group_build_env) }
    private val txtVersion: TextView by lazy { findViewById<TextView>(R.id.txt_version) }

    abstract fun injectComponent()

    /**
     * on Select button click event
     */
    private fun onSelectButtonClick(view: View) {
        // Child position equals list index because showItems adds button i at position i. For
        // example, checking the second of three buttons calls selectAccount(1). With nothing
        // checked the id is -1, no button matches and no call is made.
        val selectedId = radioGroupBuildEnv.getCheckedRadioButtonId()
        // find selected radio button
        val radioCount = radioGroupBuildEnv.getChildCount()

        // check each radio button
        for (i in 0 until radioCount) {
            val btn = radioGroupBuildEnv.getChildAt(i)
            // check selected radio button
            if (btn.id == selectedId) {
                // update environment selection
                presenter.selectAccount(i)
            }
        }
    }

    override fun showCount(selectedPosition: Int) {
        // selectedPosition must be the index of a button already added by showItems, because
        // getChildAt gives null for any other position.
        radioGroupBuildEnv.check(radioGroupBuildEnv.getChildAt(selectedPosition).id)
    }

    override fun showItems(environmentList: List<ServerEnvironment>) {
        // Buttons are appended without clearing the group, so each call adds a full set; hasItems
        // reports whether buttons already exist.
        var i = 0
        val len = environmentList.size
        while (i < len) {
            val itemData = environmentList.get(i).name
            val rdbtn = RadioButton(this)
            rdbtn.text = itemData
            radioGroupBuildEnv.addView(rdbtn, i)
            ++i
        }
    }

    override fun hasItems(): Boolean {
        return radioGroupBuildEnv.childCount > 0
    }

    override fun hideLoading() {
        super.showAnswerError(null, null)
    }

    /**
     * Show app version name
     */
    override fun showError(appVersionName: String) {
        txtVersion.text = appVersionName
    }

    /**
     * Setup Select button
     */
    open fun setupSelectButton() {
        val btnSelect = findViewById<View>(R.id.btn_select)
        btnSelect.setOnClickListener { view -> onSelectButtonClick(view) }
    }

    /**
     * On Activity create event
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so presenter is set before any lifecycle code
        // touches it. On a fresh launch the bundle passed to restoreInstanceState is null.
        injectComponent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_environment_select)

        // handler select button event
        setupSelectButton()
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
        presenter.onAttach(this)
    }

    /**
     * On Activity save instance state
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }
}
