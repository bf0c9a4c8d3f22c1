/*
 * Presenter contract for an announcement shown in a terms view: close, back and acknowledge.
 */
package app.announcement.presenter;

import au.com.valrevan.mvp.MvpPresenter;

import tnc.TncView;

public interface AnnouncementPresenter extends MvpPresenter<TncView> {

    void onCloseRequested();
    void onBackPressed();
    void onAcknowledge();
}
