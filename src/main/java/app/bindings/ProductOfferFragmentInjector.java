/*
 * Assigns the given StepPresenterBase to target.presenter, storing null just as readily.
 */
package app.bindings;

import app.ntb.presenter.StepPresenterBase;

public final class ProductOfferFragmentInjector {
    public static void setValue(ProductOfferFragment target, StepPresenterBase value) {
        target.presenter = value;
    }
}
