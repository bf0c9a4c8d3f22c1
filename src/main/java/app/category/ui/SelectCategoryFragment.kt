/*
 * Shows a category picker with a category list and a sub-category list, and passes the user's
 * choice to the hosting activity. On attach it injects a BaseSearchPresenter built from the
 * "category" and "sub_category" arguments. The presenter is attached in onResume and detached in
 * onPause, so it drives this view only while the fragment is resumed. The presenter fills and
 * scrolls the two adapters through CategoryPickerView calls. Row taps come back through
 * CategoryListener and go to the presenter. When the presenter reports no results, a search
 * activity opens with request code 1001, and the category it returns goes back to the presenter.
 */
package app.category.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.afg.R
import au.com.valrevan.ui.transaction.view.activity.SearchCategoryActivity
import au.com.valrevan.ui.transaction.view.adapter.CategorySubCategoryAdapter
import au.com.valrevan.ui.transaction.view.holder.CategoryItem
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment
import app.databinding.FragmentSelectCategoryBinding
import app.notes.BaseSearchPresenter
import app.divider.DividerItemDecoration
import app.payment.factory2.TransactionEditComponent
import app.payment.factory2.TransactionFactory
import app.util.getAppComponent
import app.modules.InterpolatedItemAnimator
import category2.CategoryPickerView
import javax.inject.Inject

class SelectCategoryFragment : MvpFragment(), CategoryPickerView, CategorySubCategoryAdapter.CategoryListener {
    @Inject
    lateinit var mSelectCategoryPresenter: BaseSearchPresenter

    /**
     * Assigned in onCreateView; the show and scroll callbacks read it, so they expect a view to
     * exist.
     */
    private var binding: FragmentSelectCategoryBinding by viewBindingLifeCycleAwareProperty()
    private var categoryAdapter: CategorySubCategoryAdapter? = null
    private var subCategoryAdapter: CategorySubCategoryAdapter? = null
    private var listener: SelectCategoryListener? = null
    /**
     * Set by setRefreshing and after a successful search result, and reported back through
     * isSearchActive.
     */
    private var categoryChanged = false

    override fun onAttachToContext(context: Context) {
        val category: String? = arguments?.getString("category")
        val subCategory: String? = arguments?.getString("sub_category")
        // The component is built for each fragment with the argument values, so the presenter
        // starts from the category given to newInstance.
        TransactionEditComponent.builder()
            .applicationComponent(requireActivity().getAppComponent())
            .module(TransactionFactory(category, subCategory))
            .build()
            .inject(this)
        super.onAttachToContext(context)

        // The host context, not a parent fragment, must implement SelectCategoryListener;
        // otherwise attaching fails with a ClassCastException that names the interface.
        try {
            this.listener = context as SelectCategoryListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements"
                    + SelectCategoryListener::class.java.getSimpleName())
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that later showCategoryDetails or clearCategories calls reach no host; both
        // use a safe call.
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onAttach in onResume, so presenter callbacks stop while the fragment is
        // paused.
        mSelectCategoryPresenter.onDetach()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        categoryChanged = isRefreshing
    }

    override fun isSearchActive(): Boolean = categoryChanged

    override fun onResume() {
        super.onResume()
        mSelectCategoryPresenter.onAttach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters outlive the view, so their references back to this fragment are dropped
        // here.
        categoryAdapter?.listener = null
        subCategoryAdapter?.listener = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.update_category, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val response = when {
            // The search menu item does not open search directly; it tells the presenter that the
            // search was cleared.
            item.itemId == R.id.menu_search -> {
                mSelectCategoryPresenter.onSearchCleared()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return response
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 matches the request code used in showNoResults; cancelled results and other codes
        // are ignored. If data is null, a null category is passed on.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val category = data?.getStringExtra("category")
            mSelectCategoryPresenter.onSearchTextChanged(category)
            categoryChanged = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSelectCategoryBinding.inflate(inflater)
        // The toolbar is installed as the action bar each time the view is created, and the
        // optional "title" argument replaces its title.
        requireBaseActivity.setSupportActionBar(binding.toolbar.toolbar)
        val title = arguments?.getString("title")
        if (title != null) {
            requireBaseActivity.supportActionBar?.title = arguments?.getString("title")
        }
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_one_ui_back_24)
        binding.toolbar.toolbar.setNavigationOnClickListener { requireBaseActivity.onBackPressed() }
        categoryAdapter = CategorySubCategoryAdapter()
        subCategoryAdapter = CategorySubCategoryAdapter()
        // The !! cannot fail here, because both adapters were assigned on the lines just above.
        categoryAdapter!!.listener = this
        subCategoryAdapter!!.listener = this
        binding.recyclerViewCategory.layoutManager = LinearLayoutManager(requireBaseActivity)
        binding.recyclerViewSubCategory.layoutManager = LinearLayoutManager(requireBaseActivity)
        binding.recyclerViewCategory.adapter = categoryAdapter
        binding.recyclerViewSubCategory.adapter = subCategoryAdapter
        // Sub-category rows animate with deceleration: 500 ms when added, 300 ms when removed.
        binding.recyclerViewSubCategory.itemAnimator = InterpolatedItemAnimator(DecelerateInterpolator()).apply {
            setAddDuration(500L)
            setRemoveDuration(300L)
        }
        binding.recyclerViewCategory.addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(requireBaseActivity, R.drawable.acc_details_divider)))
        binding.recyclerViewSubCategory.addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(requireBaseActivity, R.drawable.acc_details_divider)))
        // Three fixed shortcut rows; their displayed text is parsed by applyCategoryText, not by
        // the presenter.
        binding.categoryItem1.itemLayout.setOnClickListener { applyCategoryText(binding.categoryItem1.categoryText.text.toString()) }
        binding.categoryItem2.itemLayout.setOnClickListener { applyCategoryText(binding.categoryItem2.categoryText.text.toString()) }
        binding.categoryItem3.itemLayout.setOnClickListener { applyCategoryText(binding.categoryItem3.categoryText.text.toString()) }
        return binding.root
    }

    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showRetry() {
        // Only hides the progress bar; no retry control is shown.
        binding.progressBar.visibility = View.GONE
    }

    override fun showNoResults() {
        // An empty result opens the search screen; its answer arrives in onActivityResult with
        // code 1001.
        startActivityForResult(SearchCategoryActivity.createIntent(requireBaseActivity), 1001)
    }

    override fun showCategories(categoriesItemList: List<CategoryItem>) {
        categoryAdapter?.update(categoriesItemList)
    }

    override fun showSubCategories(subCategoryItemList: List<CategoryItem>) {
        subCategoryAdapter?.update(subCategoryItemList)
    }

    /**
     * Scrolls the sub-category list, whereas scrollToPosition scrolls the category list.
     */
    override fun showCount(position: Int) {
        binding.recyclerViewSubCategory.scrollToPosition(position)
    }

    /**
     * The !! throws if an adapter reports a null category.
     */
    override fun onCategorySelected(category: String?) = mSelectCategoryPresenter.onSearchSubmitted(category!!)

    override fun onSubCategorySelected(subCategory: String?) = mSelectCategoryPresenter.onSubCategorySelected(subCategory!!)

    // The row text holds the category and the sub category separated by ":"
    private fun applyCategoryText(text: String) {
        // For example, "Food: Groceries" gives category "Food" and sub-category "Groceries". Only
        // the second part is trimmed, and text without ":" makes pair[1] throw.
        val pair = text.split(":")
        val category = pair[0]
        val subCategory = pair[1].trim()
        // The host is told first, then the presenter gets the same pair.
        showCategoryDetails(category, subCategory)
        mSelectCategoryPresenter.onCategorySelected(category, subCategory)
    }

    override fun scrollToPosition(position: Int) {
        binding.recyclerViewCategory.scrollToPosition(position)
    }

    override fun showCategoryDetails(category: String?, subCategory: String?) {
        // After onDetach the listener is null, so nothing is delivered.
        listener?.onCategoryChosen(category, subCategory)
    }

    override fun clearCategories() {
        listener?.notifyCategoryCleared()
    }

    /**
     * Implemented by the hosting activity, which receives the chosen pair or a clear notice.
     */
    interface SelectCategoryListener {
        fun onCategoryChosen(topCategory: String?, subCategory: String?)

        fun notifyCategoryCleared()
    }

    companion object Factory {
        /**
         * Stores the three values read later in onAttachToContext and onCreateView; null values
         * are stored as null.
         */
        fun newInstance(category: String?, subCategory: String?, title: String?): SelectCategoryFragment {
            val args = Bundle()
            args.putString("category", category)
            args.putString("sub_category", subCategory)
            args.putString("title", title)

            val fragment = SelectCategoryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
