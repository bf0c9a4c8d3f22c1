/*
 * Shows a searchable list of occupations and returns the one the user taps to the calling
 * activity. The presenter is injected before super.onCreate, attached in onResume and detached in
 * onPause, so it only talks to this view while the screen is in the foreground. Each text change
 * is passed to presenter.filter, and the presenter pushes results back through showItems.
 * showItems groups the strings under first-letter headers and submits them to the adapter, while
 * getItems supplies the full list from a string array resource, capitalized.
 */
package au.com.valrevan.occupation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.occupation.holder.TextChoiceViewHolder.TextChoiceListener
import au.com.valrevan.occupation.item.SearchListHeaderItem
import au.com.valrevan.occupation.item.TextChoiceItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyToolbarStyle
import app.common.setStatusBarColorRes
import app.dashboard5.NoOpDashboardItemClickListener
import app.databinding.SearchOccupationBinding
import javax.inject.Inject
import app.occupation.OccupationComponent
import app.occupation.OccupationSearchFactory
import search.SearchPresenterBase
import stringlists.StringListView
import app.util.getAppComponent

class SearchOccupationActivity : BaseActivity(), StringListView {
    @Inject
    lateinit var presenter: SearchPresenterBase

    private val adapter = ItemListAdapter()

    private lateinit var binding: SearchOccupationBinding

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SearchOccupationActivity::class.java)
        }
    }

    /**
     * Puts the chosen text under the select_result_occupation extra with RESULT_OK and closes the
     * screen; the caller reads the choice from that key.
     */
    private fun returnResult(result: String) {
        val data = Intent()
        data.putExtra("select_result_occupation", result)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@SearchOccupationActivity.adapter.apply {
                setOnItemClickListener(object : ItemClickListener() {
                    override fun onChoiceSelected(content: String) {
                        returnResult(content)
                    }
                })
            }
        }
    }

    private fun injectDependencies() {
        OccupationComponent.builder()
                .dependencies(getAppComponent())
                .module(OccupationSearchFactory())
                .build()
                .showOccupationSearch(this)
    }

    /**
     * Example: Accountant, Actor, Baker become header A, Accountant, Actor, header B, Baker. A
     * header is compared only with the item just before it, so an unsorted input such as Baker,
     * Actor, Bard repeats header B. Empty strings have no first character and are dropped.
     */
    override fun showItems(occupations: List<String>) {
        val filteredOccupationItems = occupations.map {
            TextChoiceItem(it)
        }.fold(mutableListOf<BaseItem<*, *>>()) { result, occupationItem ->
            val lastValue = result.lastOrNull() as? TextChoiceItem
            val lastKey = lastValue?.getItem()?.firstOrNull()
            val key = with(occupationItem.getItem() as CharSequence) {
                firstOrNull()
            }

            if (key != null) {

                // A header is added whenever the first character differs from the previous item's.
                if (lastKey != key) {
                    result.add(SearchListHeaderItem(SearchListHeaderItem.Content(key.toString())))
                }

                result.add(occupationItem)
            }
            result
        }
        adapter.submitList(filteredOccupationItems)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is initialised before any
        // later step reads it.
        injectDependencies()

        super.onCreate(savedInstanceState)

        binding = SearchOccupationBinding.inflate(layoutInflater)

        setContentView(binding.root)

        toolbar?.let {
            it.applyToolbarStyle()
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }

        setupRecyclerView()
        setStatusBarColorRes(R.color.bg_1, R.color.bg_1)

        binding.apply {
            editSearch.addTextChangedCallbacks {
                // A null Editable is ignored; an empty string is still sent to the filter.
                presenter.filter(it?.toString() ?: return@addTextChangedCallbacks)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun getItems(): List<String> {
        return resources.getStringArray(R.array.array_occupation_options).map {
            it.capitalize()
        }
    }

    /**
     * Lets setupRecyclerView build a single listener object that overrides only onChoiceSelected.
     */
    abstract class ItemClickListener : NoOpDashboardItemClickListener(), TextChoiceListener
}
