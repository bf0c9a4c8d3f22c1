/*
 * Writes the given presenter straight into the fragment's mSelectCategoryPresenter field; null is
 * not rejected.
 */
package app.category.ui;

import app.notes.BaseSearchPresenter;

public final class SelectCategoryFragmentInjector {
    public static void injectPresenter(SelectCategoryFragment instance, BaseSearchPresenter presenter) {
        instance.mSelectCategoryPresenter = presenter;
    }
}
