package search

import stringlists.StringListView

class SearchPresenter() : SearchPresenterBase() {
    private val allItems = mutableListOf<String>()

    /**
     * Keeps the items that pass m_2.y against the keywords. Null keywords return the full list.
     */
    private fun filterItems(keywords: String?): List<String> {
        return keywords?.let { allItems.filter { it.contains(keywords, true) } } ?: allItems
    }

    /**
     * Items are taken from the view on attach and kept, so later filtering uses this list.
     */
    private fun loadItems() {
        view?.getItems()?.let {
            allItems.clear()
            allItems += it
            view?.showItems(allItems)
        }
    }

    override fun filter(keywords: String) {
        view?.showItems(filterItems(keywords))
    }

    override fun onAttach(view: StringListView) {
        super.onAttach(view)
        loadItems()
    }
}
