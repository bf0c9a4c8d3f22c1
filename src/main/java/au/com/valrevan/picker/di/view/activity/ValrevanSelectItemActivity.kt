/*
 * Wires the picker before it runs. injectDependencies first fills this activity from the app
 * component. It then builds the picker presenter on the main and IO schedulers with the analytics
 * tracker and passes it to ServiceFieldInjector.setWidget.
 */
package au.com.valrevan.picker.di.view.activity

import android.content.Context
import android.content.Intent
import app.picker.PickerPresenterFactory
import app.picker2.ItemPickerActivity
import app.picker2.ServiceFieldInjector
import app.util.getAppComponent
import au.com.valrevan.picker.model.SelectItem

/**
 * Item picker started for a result: the picked SelectItem comes back under "item" with RESULT_OK.
 */
class ValrevanSelectItemActivity : ItemPickerActivity() {

    override fun injectDependencies(factory: PickerPresenterFactory) {
        val appComponent = getAppComponent()
        appComponent.inject(this)
        ServiceFieldInjector.setWidget(this, factory.createPresenter(appComponent.mainScheduler, appComponent.ioScheduler, appComponent.analyticsTracker))
    }

    companion object {
        /**
         * Puts the choices under "items" and the title string resource under "titleRes";
         * createIntent returns the same intent.
         */
        fun newIntent(context: Context, items: ArrayList<SelectItem>, titleRes: Int): Intent =
            Intent(context, ValrevanSelectItemActivity::class.java)
                .putParcelableArrayListExtra("items", items)
                .putExtra("titleRes", titleRes)

        fun createIntent(context: Context, items: ArrayList<SelectItem>, titleRes: Int): Intent =
            newIntent(context, items, titleRes)
    }
}
