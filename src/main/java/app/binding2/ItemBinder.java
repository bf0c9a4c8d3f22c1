package app.binding2;

import devicemanagement.DeviceListPresenter;

public final class ItemBinder {
  /**
   * Sets the activity's presenter field directly, replacing any earlier value.
   */
  public static void bindPayload(MfaActivity instance, DeviceListPresenter payload) {
    instance.presenter = payload;
  }
}
