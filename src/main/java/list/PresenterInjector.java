/*
 * Writes the given BaseListPresenter straight into ItemListActivity's presenter field, with no
 * null check.
 */
package list;

import useraccount.BaseListPresenter;
import app.list.ItemListActivity;

public final class PresenterInjector {

    public static void injectPresenter(ItemListActivity instance, BaseListPresenter presenter) {
        instance.presenter = presenter;
    }

}
