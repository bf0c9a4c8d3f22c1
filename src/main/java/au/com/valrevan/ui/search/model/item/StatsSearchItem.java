/*
 * Wraps a Stats value as a search list row that also remembers UI state: the selected chart page
 * and two spend-view flags. SearchStatsViewPagerHolder.bindStats reads this state on bind, and the
 * setters let callers record changes, so a rebound row can restore its page. equals and hashCode
 * cover that state as well as the base item, while getId returns one fixed constant.
 */
package au.com.valrevan.ui.search.model.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.repository.stats.model.Stats;
import au.com.valrevan.ui.search.view.adapter.holder.SearchStatsViewPagerHolder;

import java.io.Serializable;

public class StatsSearchItem extends BaseItem<Stats, SearchStatsViewPagerHolder> implements Serializable {

    /**
     * A fixed id shared by every instance, so the list treats any stats row as the same item.
     */
    private static final long ID = 2938019283012983L;

    private int mSelectedPage;
    /**
     * Both flags start as true until a setter changes them.
     */
    private boolean isCategorySpentSelected = true;
    private boolean isMerchantSpentSelected = true;

    public StatsSearchItem(Stats stats) {
        super(stats);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatsSearchItem)) return false;
        // Two items are equal only when the base item matches and all three UI fields agree, so a
        // page change alone makes them differ.
        if (!super.equals(o)) return false;

        StatsSearchItem that = (StatsSearchItem) o;

        if (mSelectedPage != that.mSelectedPage) return false;
        if (isCategorySpentSelected != that.isCategorySpentSelected) return false;
        return isMerchantSpentSelected == that.isMerchantSpentSelected;
    }

    @Override
    public long getId() {
        return ID;
    }

    public int getSelectedPage() {
        return mSelectedPage;
    }

    public Stats getStats() {
        return getItem();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the fields in the same order as equals. For example, a base hash h, page 2 and
        // both flags true gives ((h*31+2)*31+1)*31+1.
        result = 31 * result + mSelectedPage;
        result = 31 * result + (isCategorySpentSelected ? 1 : 0);
        result = 31 * result + (isMerchantSpentSelected ? 1 : 0);
        return result;
    }

    public boolean isCategorySpentSelected() {
        return isCategorySpentSelected;
    }

    public boolean isMerchantSpentSelected() {
        return isMerchantSpentSelected;
    }

    public void setCategorySpentSelected(boolean categorySpentSelected) {
        isCategorySpentSelected = categorySpentSelected;
    }

    public void setMerchantSpentSelected(boolean merchantSpentSelected) {
        isMerchantSpentSelected = merchantSpentSelected;
    }

    public void setSelectedPage(int selectedPage) {
        this.mSelectedPage = selectedPage;
    }

    @Override
    public void onBindViewHolder(SearchStatsViewPagerHolder holder, ItemAdapterListener listener) {
        holder.bindStats(this, listener);
    }

    @Override
    public SearchStatsViewPagerHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new SearchStatsViewPagerHolder(inflater, parent);
    }
}
