/*
 * Declares the injection entry point for the scheduled-payment list activity.
 */
package app.di3;

import au.com.valrevan.ui.transaction.view.activity.SchedulePaymentListActivity;

public interface SchedulePaymentListInjector {
    void inject(SchedulePaymentListActivity schedulePaymentListActivity);
}
