/*
 * Declares how the dashboard widget list is read, saved and toggled; by default, reads pass false
 * for both cacheValueOnly and forInsights.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.dashboard.model.orderer.WidgetList

import com.valrevan.service.api.preference.model.dashboard.Widget

import io.reactivex.Observable
import io.reactivex.Single

interface DashboardOrderModel {
    fun getWidgetList(cacheValueOnly: Boolean = false, forInsights: Boolean = false): Observable<WidgetList>
    fun deactivateWidget(widget: Widget): Observable<Boolean>
    fun save(widgetList: WidgetList): Single<WidgetList>
    fun activateAllWidgets(): Observable<Boolean>
}
