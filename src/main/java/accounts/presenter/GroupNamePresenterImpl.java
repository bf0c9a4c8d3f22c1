/*
 * Drives the edit-group-name screen. onAttach stores the view, records a screen-view event and
 * shows the initial name, and the other methods read the entered text back from the view.
 * validateName and onSaveClick call view methods, so they work only between onAttach and onDetach.
 */
package accounts.presenter;

import android.os.Bundle;

import au.com.afg.R;

import analytics.AnalyticsTracker;

import app.accounts.view.DetailsView;

import app.analytics4.GroupNameScreenEvent;

import java.util.Set;

/**
 *  The presenter for group name.
 *  Implements {@link GroupNamePresenter} to provide view with logic needed
 *  when showing a view to user to edit group name.
 */

public class GroupNamePresenterImpl implements GroupNamePresenter {

    private DetailsView view;
    private final AnalyticsTracker eventBus;
    private final int maxLength;
    private final String initialName;
    private final Set<String> existingNames;

    public GroupNamePresenterImpl(String initialName, int maxLength, Set<String> existingNames, AnalyticsTracker eventBus) {
        this.maxLength = maxLength;
        this.eventBus = eventBus;
        this.initialName = initialName;
        this.existingNames = existingNames;
    }

    /**
     * Trims leading and trailing whitespace, so a name of only spaces becomes empty and fails the
     * length check.
     */
    private String getTrimmedName() {
        return view.getSelectedKey().trim();
    }

    @Override
    public void onCancelClick() {
        view.showLoading();
    }

    @Override
    public void onAttach(DetailsView view) {
        this.view = view;
        eventBus.trackScreenView(new GroupNameScreenEvent());
        this.view.showProgressAt(32);
        this.view.showDetail(initialName);
    }

    @Override
    public void validateName() {
        String newName = getTrimmedName();
        // The duplicate check runs first and matches the trimmed text as the set compares strings;
        // an empty name that is in the set reports already-used rather than too-small.
        if (existingNames.contains(newName)) {
            view.showCount(R.string.edit_group_name_already_used);
            view.finish();
        } else if (newName.length() < 1) {
            view.showCount(R.string.edit_group_name_too_small);
            view.finish();
        } else {
            view.reload();
            view.clearError();
        }
    }

    @Override
    public void onDetach() {
        view = null;
    }

    @Override
    public void saveInstanceState(Bundle bundle) {

    }

    @Override
    public void restoreInstanceState(Bundle bundle) {

    }

    @Override
    public void onSaveClick() {
        validateName();
        // Branches on view.hasSelection() after validation; otherwise the trimmed name and
        // maxLength go to showStatus, the only place maxLength is used here.
        if (view.hasSelection()) {
            view.hideLoading();
        } else {
            String newName = getTrimmedName();
            view.showStatus(newName, maxLength);
        }
    }
}
