package ui.dashboard;

import au.com.valrevan.dashboard.view.activity.DashboardActivity;

import au.com.valrevan.lottie.model.LottieHelper;

import app.viewmodel.NotificationViewModel;

import app.util.ViewModelFactory2;

public final class DashboardSetters {
    public static void injectLottieHelper(DashboardActivity activity, LottieHelper helper) {
        activity.lottieHelper = helper;
    }

    /**
     * Despite its name, this stores the NotificationViewModel factory in the activity's
     * viewModelFactory field, not a presenter.
     */
    public static void injectPresenter(DashboardActivity activity,
                                       ViewModelFactory2<NotificationViewModel> helper) {
        activity.viewModelFactory = helper;
    }
}
