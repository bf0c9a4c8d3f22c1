/*
 * Writes a RecoverStepBasePresenter into the presenter field of a RecoverStepsActivity of any
 * element type T.
 */
package app.recover.ui;

import hq.RecoverStepBasePresenter;

public final class GenericFieldInjector<T> {
    public static <T> void injectPresenter(RecoverStepsActivity<T> instance,
                                   RecoverStepBasePresenter v) {
        instance.presenter = v;
    }
}
