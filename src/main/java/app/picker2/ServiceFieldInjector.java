/*
 * Writes the given ItemPickerPresenter straight into an ItemPickerActivity's mPresenter field.
 */
package app.picker2;

import picker.ItemPickerPresenter;

public final class ServiceFieldInjector {
    public static void setWidget(ItemPickerActivity instance, ItemPickerPresenter v) {
        instance.mPresenter = v;
    }
}
