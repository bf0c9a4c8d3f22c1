/*
 * Presenter contract for editing a group name: cancel, validation and save actions.
 */
package accounts.presenter;

import au.com.valrevan.mvp.MvpPresenter;

import app.accounts.view.DetailsView;

public interface GroupNamePresenter extends MvpPresenter<DetailsView> {

    void onCancelClick();

    void validateName();

    void onSaveClick();

}
