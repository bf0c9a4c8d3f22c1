/*
 * Static provider that forwards twenty-one arguments, in order, to
 * DashboardModule.provideDashboardPresenter and rejects a null result. Arguments are matched only
 * by position: p8 and p9 are both Scheduler, so a caller must pass them as the module expects,
 * scheduler first and ioScheduler second. p1 has no qualifier here, while the module's parameter
 * is named "DashboardModel", so the caller must supply that instance.
 */
package app.di3;

import au.com.valrevan.dashboard.model.DashboardModel;

import app.account.UserAccountManager;
import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.cards3.CardService;
import app.common.StateSource;
import app.core.NtbSessionStore;
import device.repository.DeviceRepository;
import app.error.ActionErrorHandler;
import app.error.DefaultErrorHandler;
import auth.errors.ErrorMessageHandler;
import dashboard4.HomePresenter;
import app.cards2.InAppCardRepository;
import app.dashboard.items.DashboardItemsProvider;
import app.itemstore.HiddenItemsCache;
import app.navigation.IntentFactory;
import app.notification2.NotificationRepository;
import app.payments.PaymentModel;
import app.token.TokenProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class DashboardPresenterFactory {
  public static HomePresenter provideDashboardPresenter(
      DashboardModule instance, DashboardModel p1,
      CardService p2, InAppCardRepository p3,
      UserRepository p4, DeviceRepository p5,
      UserAccountManager p6, AccountRepository p7,
      Scheduler p8, Scheduler p9,
      AnalyticsTracker p10, ActionErrorHandler p11,
      DefaultErrorHandler p12, ErrorMessageHandler p13,
      DashboardItemsProvider p14, HiddenItemsCache p15,
      NtbSessionStore p16, StateSource p17,
      TokenProvider p18, IntentFactory p19,
      NotificationRepository p20, PaymentModel p21) {
    return Preconditions.checkNotNullFromProvides(instance.provideDashboardPresenter(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21));
  }
}
