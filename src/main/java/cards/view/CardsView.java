/*
 * View contract for showing and hiding progress and for displaying a text message.
 */
package cards.view;

import au.com.valrevan.mvp.MvpView;

public interface CardsView extends MvpView {

    void showProgress();

    void hideProgress();

    void showMessage(String message);
}
