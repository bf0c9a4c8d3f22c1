/*
 * Shows one announcement through a TncView and closes the view on close, back or acknowledge.
 * onAttach must run first, because it stores the view that every other action calls. It also
 * records a screen view and displays the announcement. Acknowledging records an event and starts
 * marking the announcement as read on the subscribe scheduler.
 */
package app.announcement.presenter;

import android.os.Bundle;

import com.valrevan.service.api.announcement.model.AnnouncementDto;

import analytics.AnalyticsTracker;

import app.announcement.AnnouncementRepository;

import app.terms.TermsConditions;

import tnc.TncView;

import io.reactivex.Scheduler;

import app.reactive.SwallowingCompletableObserver;

public class AnnouncementPresenterImpl implements AnnouncementPresenter {

    private final AnnouncementRepository announcementRepository;
    private final AnnouncementDto announcement;
    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;
    private final AnalyticsTracker analytics;

    private TncView view;

    public AnnouncementPresenterImpl(AnnouncementRepository announcementRepository, AnnouncementDto announcement,
                                     Scheduler subscribeScheduler, Scheduler observeScheduler,
                                     AnalyticsTracker analytics) {
        this.announcementRepository = announcementRepository;
        this.announcement = announcement;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.analytics = analytics;
    }

    @Override
    public void onAttach(TncView tncView) {
        // Stored before it is used below; onBackPressed, onCloseRequested and onAcknowledge all
        // dereference this field, so each of them needs a prior attach.
        view = tncView;
        analytics.trackScreenView(new TermsConditions.TermsScreen());
        view.showTermsAndConditions(announcement);
    }

    @Override
    public void onDetach() {}

    @Override
    public void restoreInstanceState(Bundle bundle) {}

    @Override
    public void saveInstanceState(Bundle bundle) {}

    @Override
    public void onAcknowledge() {
        analytics.trackEvent(new TermsConditions.TermsDashboardScreen());
        // Only starts the write; view.close below runs at once without waiting for the write to
        // finish.
        markAsRead();
        view.close();
    }

    public void markAsRead(){
        // Runs the repository write for this announcement's id on subscribeScheduler and hands its
        // outcome to an anonymous SwallowingCompletableObserver subclass.
        announcementRepository.markAnnouncementAsRead(announcement.getId())
                .subscribeOn(subscribeScheduler)
                .subscribe(new SwallowingCompletableObserver() {});
    }

    @Override
    public void onBackPressed() {
        view.close();
    }

    @Override
    public void onCloseRequested() {
        view.close();
    }

}
