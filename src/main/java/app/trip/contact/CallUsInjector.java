package app.trip.contact;

import app.trip.presenter.SupportPresenter;

/**
 * Injects the {@link SupportPresenter} into the {@link CallUsFragment}.
 */
public final class CallUsInjector {
  public static void injectPresenter(CallUsFragment instance, SupportPresenter presenter) {
    instance.presenter = presenter;
  }
}
