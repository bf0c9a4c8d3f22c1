/*
 * Static setters that each write one dependency straight into a field of the given
 * OffsetApplicationActivity: the IntentFactory into bankingAppNavigator, the OffsetStepFlow into
 * offsetService and the view model factory into offsetViewModelFactory. They keep no state, can
 * run in any order and store null as given.
 */
package au.com.valrevan.banking.offset.view.activity;

import app.offset.OffsetApplicationViewModel;

import app.navigation.IntentFactory;

import app.util.ViewModelFactory;

import offset.flow.OffsetStepFlow;

public final class OffsetApplicationActivityInjector {
    public static void setPresenter(OffsetApplicationActivity activity, IntentFactory bankingAppNavigator) {
        activity.bankingAppNavigator = bankingAppNavigator;
    }

    public static void setInteractor(OffsetApplicationActivity activity, OffsetStepFlow offsetService) {
        activity.offsetService = offsetService;
    }

    public static void setDataSource(OffsetApplicationActivity activity, ViewModelFactory<OffsetApplicationViewModel> offsetViewModelFactory) {
        activity.offsetViewModelFactory = offsetViewModelFactory;
    }
}
