package app.trip.contact;

import app.trip.presenter.PickerPresenter;

/**
 * Injects the {@link PickerPresenter} into the {@link ContactDetailsFragment}.
 */
public final class ContactDetailsInjector {
  public static void injectPresenter(ContactDetailsFragment instance, PickerPresenter presenter) {
    instance.presenter = presenter;
  }
}
