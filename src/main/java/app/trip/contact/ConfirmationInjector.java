package app.trip.contact;

import app.trip.presenter.ArticlePresenter;

/**
 * Injects the {@link ArticlePresenter} into the {@link ConfirmationFragment}.
 */
public final class ConfirmationInjector {
  public static void injectPresenter(ConfirmationFragment instance, ArticlePresenter presenter) {
    instance.presenter = presenter;
  }
}
