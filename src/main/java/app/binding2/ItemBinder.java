/*
 * Sets an MfaActivity's presenter field directly to the given DeviceListPresenter.
 */
package app.binding2;

import devicemanagement.DeviceListPresenter;

public final class ItemBinder {
  public static void bindPresenter(MfaActivity instance, DeviceListPresenter presenter) {
    instance.presenter = presenter;
  }
}
