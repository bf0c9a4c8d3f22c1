/*
 * Keeps the user's dashboard widget order. getWidgetList combines three sources: a default list
 * read from remote config, the stored user preference and the widgets that are not eligible. It
 * merges them, saves the result back when it changed, and builds a WidgetList. The mutators
 * (activateAllWidgets, deactivateWidget, save) read the cached preference, transform it and write
 * it back. Each public method subscribes on the request scheduler.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.dashboard.model.orderer.WidgetList

import com.valrevan.service.api.preference.model.dashboard.AllWidgetListOrderDto
import com.valrevan.service.api.preference.model.dashboard.AllWidgetOrderWrapperDto
import com.valrevan.service.api.preference.model.dashboard.Widget
import com.valrevan.service.api.preference.model.dashboard.WidgetDto
import com.valrevan.service.api.preference.model.dashboard.WidgetListDto
import com.valrevan.service.api.preference.model.dashboard.match

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import option.Option
import app.common.AppException
import app.common.PreferenceStore2
import app.common.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import app.preference.PreferenceRepository
import app.reactive.toSingle
import app.featureflags.DashboardTile
import app.accounts2.WidgetListBuilder

class DashboardOrderModelImpl(private val mPreferencesRepository: PreferenceRepository,
                              private val mRequestScheduler: SchedulerProvider,
                              private val mRemoteConfig: PreferenceStore2,
                              private val mEligibilityModel: DashboardEligibilityModel,
                              internal val mWidgetListDtoTransformer: WidgetListBuilder = WidgetListBuilder(),
                              private val mWidgetListDtoMerger: WidgetListDtoMerger = WidgetListDtoMergerImpl()
) : DashboardOrderModel {

  /**
   * If the eligibility lookup fails, the error becomes an empty list. Every widget is then treated
   * as eligible, and the failure does not break getWidgetList.
   */
  private fun getIneligibleWidgets(): Single<List<Widget>> =
      mEligibilityModel.getIneligibleItems().onErrorReturn { emptyList() }

  private fun loadDefaultList(forInsights: Boolean): Single<WidgetListDto> {
    // The defer delays the config read until subscription, so it runs on the request scheduler.
    // The try/catch turns a thrown exception into an error Single instead of letting it escape.
    return Single.defer<WidgetListDto> {
      try {
        val insightsList = arrayListOf(
          DashboardTile.NET_WEALTH.route,
          DashboardTile.CATEGORY_TREND.route,
          DashboardTile.BUDGET.route)
        // The insights path returns these three fixed tiles, each flagged false, and never reads
        // remote config.
        if (forInsights) {
          return@defer WidgetListDto(activeWidgetList = insightsList.map { WidgetDto(it, it, false) })
              .toSingle()
        }
        val dto = mRemoteConfig.get(AllWidgetListOrderDto::class.java, "widgets_mobile")
        if (dto != null) {
          return@defer Single.just(dto.widgetListDto)
              .map {
                // Widgets that never appear on the default dashboard
                val hide = arrayListOf(
                  DashboardTile.RESUME_PAYMENT.route,
                  DashboardTile.SUGGESTED_BUDGETS.route,
                  DashboardTile.OPEN_ACCOUNT_SAVINGS.route
                )
                // This is the full set of routes removed from the configured active list. For
                // example, a config list [BUDGET, X] becomes [X], because BUDGET belongs to the
                // insights tiles. The inactive list is left untouched.
                val accountType = hide + insightsList
                val active = it.activeWidgetList.filterNot { it.mName in accountType }
                it.copy(activeWidgetList = active)
              }
        } else {
          // This error is the value of the if expression, so it becomes the lambda's result when
          // the config key is absent.
          Single.error(IllegalArgumentException("Not found in config"))
        }
      } catch (e: Exception) {
        return@defer Single.error(e)
      }
    }.subscribeOn(mRequestScheduler.scheduler)
  }

  private fun loadUserPreference(cacheValueOnly: Boolean = false):
      Observable<Optional<WidgetListDto>> {
    // With cacheValueOnly set, the preference is observed and only stored values pass the filter.
    // If the source ends without one, the stream fails with an AppException. Without the flag, a
    // single fetch is made.
    val observable =
        if (cacheValueOnly) mPreferencesRepository.observePreference(AllWidgetOrderWrapperDto::class.java)
            .filter { it.get() != null }.toObservable().switchIfEmpty {
          Observable.error<Option<AllWidgetListOrderDto>>(AppException("No Preference available yet"))
        } else
          mPreferencesRepository.getPreference(AllWidgetOrderWrapperDto::class.java)
    return observable.map {
      // A wrapper with no inner list maps to an empty Optional rather than null.
      it.get()?.widgetListDto.toOptional()
    }
  }

  /**
   * Only the final emission of the write is used, and an empty write stream is an error. A null
   * stored value falls back to an empty WidgetListDto.
   */
  internal fun saveUserPreference(dto: WidgetListDto): Single<WidgetListDto> {
    return mPreferencesRepository.setPreference(
        AllWidgetOrderWrapperDto(AllWidgetListOrderDto(dto)))
        .lastOrError()
        .map { it.value?.widgetListDto ?: WidgetListDto() }
  }

  private fun updateWidget(widget: Widget,
                           transform: (WidgetListDto, Widget) -> WidgetListDto):
      Observable<Boolean> {
    // This uses the cache-only mode, so it fails when nothing is stored yet. Each value the
    // preference emits is transformed and saved, and each save emits true.
    return loadUserPreference(true)
        .flatMap {
          val dto = transform(it.toNullable()!!, widget)
          saveUserPreference(dto).toObservable()
        }
        .map { true }
  }

  private fun updateWidgets(transform: (WidgetListDto) -> WidgetListDto):
      Observable<Boolean> {
    return loadUserPreference(true)
        .flatMap {
          val dto = transform(it.toNullable()!!)
          saveUserPreference(dto).toObservable()
        }
        .map { true }
  }

  override fun activateAllWidgets(): Observable<Boolean> {
    return updateWidgets(activateAll)
        .subscribeOn(mRequestScheduler.scheduler)
  }

  override fun deactivateWidget(widget: Widget): Observable<Boolean> {
    return updateWidget(widget, deActivate).subscribeOn(mRequestScheduler.scheduler)
  }

  override fun getWidgetList(cacheValueOnly: Boolean, forInsights: Boolean):
      Observable<WidgetList> {
    // Insights lists ignore both the user preference and eligibility and are never saved.
    return if (forInsights)
      loadDefaultList(forInsights)
          .map {
            mWidgetListDtoTransformer.buildWidgetList(emptyList(), it)
          }
          .toObservable()
    else {
      // combineLatest emits again whenever any source emits, so a later preference update rebuilds
      // the list.
      Observable
          .combineLatest(
              loadDefaultList(forInsights).toObservable(),
              loadUserPreference(cacheValueOnly),
              getIneligibleWidgets().toObservable()
          ) { defaultList, userPreference, ineligibleWidgets ->
            arrayOf(defaultList, userPreference, ineligibleWidgets)
          }
          .flatMap {
            val configWidgetListDto = it[0] as WidgetListDto
            val userWidgetListDto = (it[1] as Optional<WidgetListDto>).toNullable()
            val ineligibleWidgets = it[2] as List<Widget>
            // A user list is used only when at least one of its two lists is non-empty. Otherwise
            // the config list is saved as the user's first preference.
            val achieveDto = if (userWidgetListDto != null &&
                (userWidgetListDto.activeWidgetList.isNotEmpty() ||
                    userWidgetListDto.inactiveWidgetList.isNotEmpty())) {
              Single
                  .defer {
                    Single.just(mWidgetListDtoMerger.merge(userWidgetListDto, configWidgetListDto))
                  }
                  .flatMap {
                    // Data-class equality decides whether to save. When the merge leaves the list
                    // unchanged, nothing is written.
                    if (userWidgetListDto != it) saveUserPreference(it)
                    else Single.just(it)
                  }
            } else saveUserPreference(configWidgetListDto)
            achieveDto
                .map { mWidgetListDtoTransformer.buildWidgetList(ineligibleWidgets, it) }
                .toObservable()
          }
    }
        .subscribeOn(mRequestScheduler.scheduler)
  }

  override fun save(widgetList: WidgetList): Single<WidgetList> =
      loadUserPreference(true)
          .firstOrError()
          .flatMap {
            // If nothing is stored, an empty DTO is used. Both lists are replaced and the other
            // fields of the stored DTO are kept. The input widgetList is returned, not the saved
            // value.
            val dto = it.toNullable() ?: WidgetListDto()
            saveUserPreference(
                dto.copy(activeWidgetList = widgetList.activeWidgetList,
                    inactiveWidgetList = widgetList.inactiveWidgetList))
          }
          .map { widgetList }
          .subscribeOn(mRequestScheduler.scheduler)

  /**
   * Inactive widgets are appended, in order, to the end of the active list. For example, active
   * [A,B] and inactive [C,D] become active [A,B,C,D] and inactive [].
   */
  val activateAll: (WidgetListDto) -> WidgetListDto = { it ->
    val activeWidgets = it.activeWidgetList.toMutableList()
    val inactiveWidgets = it.inactiveWidgetList.toMutableList()
    while (inactiveWidgets.isNotEmpty()) {
      activeWidgets.add(activeWidgets.size, inactiveWidgets.removeAt(0))
    }
    it.copy(activeWidgetList = activeWidgets, inactiveWidgetList = inactiveWidgets)
  }

  /**
   * The first active widget that matches moves to the front of the inactive list. For example,
   * active [A,B,C] and inactive [D], deactivating B, give [A,C] and [B,D]. The widget must be
   * active: with no match the index is -1 and removeAt throws.
   */
  val deActivate:
      (WidgetListDto, Widget) -> WidgetListDto = { it, widget ->
    val activeWidgets = it.activeWidgetList.toMutableList()
    val inactiveWidgets = it.inactiveWidgetList.toMutableList()
    val index = activeWidgets.indexOfFirst { it.match(widget) }
    inactiveWidgets.add(0, activeWidgets.removeAt(index))
    it.copy(activeWidgetList = activeWidgets, inactiveWidgetList = inactiveWidgets)
  }
}
