/*
 * Static helpers that write two DashboardActivity fields directly, one per dependency, with no
 * required order between them.
 */
package ui.dashboard;

import au.com.valrevan.dashboard.view.activity.DashboardActivity;

import au.com.valrevan.lottie.model.LottieHelper;

import app.viewmodel.NotificationViewModel;

import app.util.ViewModelFactory2;

public final class DashboardSetters {
    /**
     * Replaces any earlier lottieHelper; a null helper is stored as is.
     */
    public static void setLottieHelper(DashboardActivity activity, LottieHelper helper) {
        activity.lottieHelper = helper;
    }

    /**
     * Stores the NotificationViewModel factory in the activity's viewModelFactory field.
     */
    public static void setViewModelFactory(DashboardActivity activity,
                                       ViewModelFactory2<NotificationViewModel> helper) {
        // Overwrites the field on each call.
        activity.viewModelFactory = helper;
    }
}
