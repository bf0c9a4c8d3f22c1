/*
 * Row showing a Stats summary over time, with a flag recording whether its animation has already
 * played. The id is built from the class name alone, so any two instances share one id. Equality
 * depends on the Stats object and the base comparison, not on the animation flag.
 */
package au.com.valrevan.ui.Accounts.adapter.summary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.repository.stats.model.Stats;
import au.com.valrevan.ui.Accounts.adapter.summary.holder.OverTimeSummaryViewHolder;

public class OverTimeSummaryItem extends BaseItem<Stats, OverTimeSummaryViewHolder> {
    private final Stats mSummary;

    /**
     * Kept on the item rather than the view holder, so it stays set when the row is rebound to
     * another holder; it starts false and only setHasAnimated changes it.
     */
    private boolean hasAnimated;


    public OverTimeSummaryItem(Stats summary) {
        super(summary);
        this.mSummary = summary;
        this.hasAnimated = false;
    }

    @Override
    public long getId() {
        return (OverTimeSummaryItem.class.getSimpleName()).hashCode();
    }

    @Override
    public OverTimeSummaryViewHolder onCreateViewHolder(LayoutInflater inflater,
                                                        ViewGroup parent) {
        return new OverTimeSummaryViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(OverTimeSummaryViewHolder holder, ItemAdapterListener listener) {
        holder.setContent(this, listener);
    }

    public boolean hasAnimated() {
        return hasAnimated;
    }

    public void setHasAnimated(boolean animated) {
        this.hasAnimated = animated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OverTimeSummaryItem)) return false;
        if (!super.equals(o)) return false;

        OverTimeSummaryItem that = (OverTimeSummaryItem) o;

        // hasAnimated is left out here and in hashCode, so marking the animation done never
        // changes equality or hashing.
        return mSummary != null ? mSummary.equals(that.mSummary) : that.mSummary == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mSummary != null ? mSummary.hashCode() : 0);
        return result;
    }
}
