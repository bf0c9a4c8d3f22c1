/*
 * Gathers Android resource ids as int constants, so other code can name scheduling, payment-timing
 * and card-status strings without referring to R directly.
 */
package app.res;

import au.com.afg.R;

public final class ResourceIds {
    /**
     * A numeric literal, unlike the others, which alias generated R.string fields.
     */
    public static final int viewId = 2131886662;

    /**
     * Schedule frequency labels: weekly, fortnightly, monthly and quarterly.
     */
    public static final int frequencyWeekly = R.string.schedule_frequency_weekly;
    public static final int frequencyFortnightly = R.string.schedule_frequency_fortnightly;
    public static final int frequencyMonthly = R.string.schedule_frequency_monthly;
    public static final int frequencyQuarterly = R.string.schedule_frequency_quarterly;
    /**
     * Payment timing and arrival labels, including recurring payments with and without an end
     * date.
     */
    public static final int payingImmediate = R.string.schedule_paying_immediate;
    public static final int payingDeferred = R.string.schedule_paying_deferred;
    public static final int payingRecurring = R.string.schedule_paying_recurring;
    public static final int recurringEndDate = R.string.schedule_recurring_end_date;
    public static final int recurringNoEndDate = R.string.schedule_recurring_no_end_date;
    public static final int arrivingDeferred = R.string.schedule_arriving_deferred;
    public static final int arriving = R.string.schedule_arriving;
    /**
     * The card status constants keep the same snake_case names as their string resources.
     */
    public static final int card_status_on_hold = R.string.card_status_on_hold;
    public static final int card_status_on_hold_to_primary_holder = R.string.card_status_on_hold_to_primary_holder;
    public static final int card_status_not_activated = R.string.card_status_not_activated;
    public static final int card_status_temporarily_blocked = R.string.card_status_temporarily_blocked;
}
