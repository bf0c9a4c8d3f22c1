/*
 * Holds the editable, grouped list of account rows for a reordering screen and turns every edit
 * into a ListUpdate event. The list is the mutable ArrayList inside the Success value of
 * groupListState: drag callbacks, group moves, renames and removals change it in place and then
 * push events on the subject exposed by getEvents, instead of setting a new LiveData value. After
 * an edit, boundary helpers reset isLastItem and hidden on the rows around a changed position, and
 * updateHeaderOptions recomputes each header's expanded and selected flags. Loading fills the list
 * from the account repository, and saveAccountOrder sends the grouped order back.
 */
package app.accounts.grouping

import app.accounts.grouping.LoadResult.Empty
import app.accounts.grouping.LoadResult.Loading
import app.accounts.grouping.LoadResult.Success
import accounts.AccountRepository
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.Accounts.adapter.summary.AccountItem
import au.com.valrevan.ui.Accounts.adapter.summary.HeaderAccountItem
import au.com.valrevan.ui.Accounts.adapter.summary.OpenAccountItem
import app.auth.UserRepository
import app.util.RxViewModel
import app.util.subscribeSingle
import timber.log.Timber
import com.valrevan.service.api.preference.model.AccountsVisibilityDto
import com.valrevan.service.api.preference.model.DashboardConfigCardsDto
import app.drag.ItemMoveListener
import app.error.DefaultErrorHandler
import app.accounts.AccountFormatter.formatAccountLabel
import io.reactivex.rxkotlin.addTo
import io.reactivex.Observable
import reactive.subject.PublishSubject
import app.rx.SchedulerProvider
import app.summary.items.AccountHeaderItem
import tracking.AccountGroupingScreenEvent
import app.accounts2.AccountItemBuilder
import java.util.Collections
import javax.inject.Inject

/**
 * Acts as the ItemMoveListener for the list, so the drag callbacks below run against the same
 * in-place list as the button-driven group moves.
 */
class AccountGroupingViewModel @Inject constructor(
  private val accountsRepository: AccountRepository,
  private val schedulers: SchedulerProvider,
  private val channelServiceErrorHandler: DefaultErrorHandler,
  private val analytics: AnalyticsTracker,
  private val userRepository: UserRepository,
  private val accountToItemTransformer: AccountItemBuilder
) : RxViewModel(), ItemMoveListener {

  companion object {
    /**
     * Used only when tagging the log line written for a missing position in removeEmptyGroup.
     */
    private const val TAG = "AccountsGroupingVM"
  }

  init {
    // Runs once for each ViewModel instance, when the instance is created.
    analytics.trackScreenView(AccountGroupingScreenEvent())
  }

  /**
   * Start position of the drag in progress, set by onItemDragStart and read then cleared by
   * onItemDragEnd; null means no drag has started.
   */
  private var draggedPosition: Int? = null

  /**
   * Stops saveAccountOrder from starting a second save while one is running; both the success and
   * the error callback reset it.
   */
  private var isAccountsLoading = false

  private val events = PublishSubject.create<ListUpdate>()

  /**
   * Starts as Idle, and only saveAccountOrder moves it to Loading, Success or Error.
   */
  private val visibilityState by lazy { MutableLiveData<AccountsVisibilityUiState>(AccountsVisibilityUiState.Idle) }
  /**
   * Starts as Loading, and loadAccounts moves it to Empty and then to Success or Error. Later
   * edits mutate the Success list without setting a new value, so observers of this LiveData are
   * not told about them.
   */
  val groupListState by lazy { MutableLiveData<LoadResult>(Loading) }

  /**
   * Keeps the row at index 0 fixed; every other row may be dragged.
   */
  override fun isItemMovable(position: Int) = position > 0

  /**
   * Each step of a drag swaps two rows and reports the move. It returns true even when no list is
   * loaded and nothing was swapped.
   */
  override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
    (groupListState.value as? Success)?.items?.let {
      Collections.swap(it, fromPosition, toPosition)
      events.onNext(ListUpdate.UpdateItemMoved(it, fromPosition, toPosition))
      // A swap can change which header comes first or last, so the header flags are recomputed.
      updateHeaderOptions(it)
    }
    return true
  }

  override fun onItemDragStart(position: Int) {
    draggedPosition = position
  }

  override fun onItemDragEnd(position: Int) {
    // Only a drag that ended somewhere new recalculates boundaries. The final position is handled
    // first, then the start position, which now holds the row that was displaced.
    draggedPosition?.also { startPosition ->
      if (position != startPosition) {
        handleItemSelection(position)
        handleItemSelection(startPosition)
      }
    }
    // Cleared in every case, so a drag end with no recorded start changes nothing.
    draggedPosition = null
  }

  override fun onItemRemoved(position: Int) {
    // Does nothing until a list has loaded.
    val items = (groupListState.value as? Success)?.items ?: return
    // Header flags are not recomputed here, unlike the other structural edits.
    items.removeAt(position)
    events.onNext(ListUpdate.UpdateItemRemoved(items, position))
  }

  /**
   * Update headers boundaries
   */
  private fun handleItemSelection(position: Int) {
    (groupListState.value as? Success)?.items?.let { items ->
      when (val item = items[position]) {
        is AccountItem -> updateAccountItemBoundary(items, position, item)
        is AccountHeaderItem -> updateHeaderBoundary(items, position, item)
      }
    }
  }

  /**
   * Sets isLastItem on an account row from its neighbours. It reads items[position - 1], so
   * position must be at least 1, and the middle branch also reads position + 1.
   */
  private fun updateAccountItemBoundary(items: ArrayList<BaseItem<*, *>>, position: Int, item: AccountItem) {
    when (position) {
      // A row at the end of the list closes its group, so the row above stops being last. If that
      // row is a header, the header is shown again because its group now has a member.
      items.size - 1 -> {
        item.isLastItem = true
        items[position] = item
        events.onNext(ListUpdate.UpdateItemChanged(items, position))

        // Example: with [H, A1, A2] and A2 at index 2, A2 becomes last and A1 loses the flag.
        val itemAbove = items[position - 1]
        if (itemAbove is AccountItem) itemAbove.isLastItem = false
        if (itemAbove is AccountHeaderItem) itemAbove.hidden = false
        items[position - 1] = itemAbove
        events.onNext(ListUpdate.UpdateItemChanged(items, position - 1))
      }

      else -> {
        val itemAbove = items[position - 1]
        val itemBelow = items[position + 1]

        // Example: with [H1, A1, X, H2] and X at index 2, X now ends H1's group, so X becomes last
        // and A1 does not.
        if (itemAbove is AccountItem && itemBelow is AccountHeaderItem) {
          itemAbove.isLastItem = false
          item.isLastItem = true
          items[position - 1] = itemAbove
          events.onNext(ListUpdate.UpdateItemChanged(items, position - 1))
        }
        if (itemAbove is AccountItem && itemBelow is AccountItem) {
          item.isLastItem = false
        }
        if (itemAbove is AccountHeaderItem && itemBelow is AccountItem) {
          item.isLastItem = false
        }
        // A row between two headers is the only member of its group, so it is last and the header
        // above is shown.
        if (itemAbove is AccountHeaderItem && itemBelow is AccountHeaderItem) {
          itemAbove.hidden = false
          item.isLastItem = true
          items[position - 1] = itemAbove
          events.onNext(ListUpdate.UpdateItemChanged(items, position - 1))
        }

        // The row object is written back to its slot and reported, whatever case applied above.
        items[position] = item
        events.onNext(ListUpdate.UpdateItemChanged(items, position))
      }
    }
  }

  /**
   * Resets flags around a header at position. In the code here hidden becomes true for a header
   * with no account row after it: when the next row is a header, or when the header is the final
   * row.
   */
  private fun updateHeaderBoundary(items: ArrayList<BaseItem<*, *>>, position: Int, item: AccountHeaderItem) {
    if (position > 0) {
      val itemAbove = items[position - 1]
      // A header ends the group above it, so the row just above becomes that group's last item,
      // or, if it is also a header, that header is now empty and is hidden.
      if (itemAbove is AccountItem) itemAbove.isLastItem = true
      if (itemAbove is AccountHeaderItem) itemAbove.hidden = true
      items[position - 1] = itemAbove
      events.onNext(ListUpdate.UpdateItemChanged(items, position - 1))
    }

    if (position < items.size - 1) {
      val itemBelow = items[position + 1]

      if (itemBelow is AccountHeaderItem) {
        item.hidden = true
        items[position] = item
        events.onNext(ListUpdate.UpdateItemChanged(items, position))
      }
    }

    // A header in the last slot has nothing below it, a case the previous check skips.
    if (position == items.size - 1) {
      item.hidden = true
      items[position] = item
      events.onNext(ListUpdate.UpdateItemChanged(items, position))
    }
  }

  /**
   * Inserts an empty header at the top. updateHeaderOptions then finds it without options, turns
   * them on and reports it, and ClearAll is sent last.
   */
  fun addNewGroup() {
    (groupListState.value as? Success)?.items?.let {
      it.add(0, createNewGroupItem())
      events.onNext(ListUpdate.UpdateItemAdded(it, 0))

      updateHeaderOptions(it)

      events.onNext(ListUpdate.ClearAll)
    }
  }

  /**
   * Each call adds a subscription on userRepository.permissions. Every emission is wrapped in an
   * AccountsVisibilityDto, the id is added or removed according to visible, and the result is
   * written back. Both subscriptions are held in disposables.
   */
  fun setAccountVisibility(accountResourceId: String, visible: Boolean) {
    userRepository.permissions
      .observeOn(schedulers.getMainThreadScheduler())
      .subscribe { fromUpdate ->
        val oldAccountsVisibility = AccountsVisibilityDto((fromUpdate))
        when {
          visible -> oldAccountsVisibility.addHiddenAccountsResourceIds(accountResourceId)
          !visible -> oldAccountsVisibility.removeHiddenAccountsResourceIds(accountResourceId)
        }
        userRepository.updateAccountsVisibility(oldAccountsVisibility)
          .subscribe {
            Timber.d("Updated AccountsVisibility from $fromUpdate to ${oldAccountsVisibility.value}")
          }
          .addTo(disposables)
      }
      .addTo(disposables)
  }

  /**
   * Same flow as setAccountVisibility, but it reads observePermissions and writes a
   * DashboardConfigCardsDto of hidden card ids.
   */
  fun setCardVisibility(cardResourceId: String, visible: Boolean) {
    userRepository.observePermissions()
      .observeOn(schedulers.getMainThreadScheduler())
      .subscribe { fromUpdate ->
        val oldDashboardConfigCards = DashboardConfigCardsDto((fromUpdate))
        when {
          visible -> oldDashboardConfigCards.addHiddenCardsResourceIds(cardResourceId)
          !visible -> oldDashboardConfigCards.removeHiddenCardsResourceIds(cardResourceId)
        }
        userRepository.updateDashboardConfig(oldDashboardConfigCards)
          .subscribe { Timber.d("Updated DashboardConfigCards from $fromUpdate to ${oldDashboardConfigCards.value}") }
          .addTo(disposables)
      }.addTo(disposables)
  }

  /**
   * A new header starts hidden because it has no accounts yet, and without options until
   * updateHeaderOptions runs.
   */
  private fun createNewGroupItem(): AccountHeaderItem {
    return AccountHeaderItem("New group").apply {
      setHasOptions(false)
      hidden = true
    }
  }

  /**
   * Removes a header only when its group is empty; a group with members leaves the list unchanged
   * and sends Reload.
   */
  fun removeEmptyGroup(position: Int) {
    val items = (groupListState.value as? Success)?.items ?: return

    // -1 is the not-found result of the position lookups, so it is logged and ignored here, while
    // the move methods throw for it.
    if (position == -1) {
      Timber.tag(TAG).e("Position could not be found")
      return
    }

    val count = countItemsInGroup(position, items)

    if (count == 0) {
      items.removeAt(position)
      events.onNext(ListUpdate.UpdateItemRemoved(items, position))

      // Ensuring the header padding is adjusted correctly.
      updateHeaderOptions(items)
    } else {
      events.onNext(ListUpdate.Reload)
    }
  }

  /**
   * A loaded list is re-sent as it is, with no new network load; otherwise accounts are fetched.
   * Hidden accounts and cards are reloaded in both cases.
   */
  fun refresh() {
    when (val loadResultList = groupListState.value) {
      is Success -> {
        events.onNext(ListUpdate.UpdateAllItemsOnScreen(loadResultList.items))
      }
      else -> {
        loadAccounts()
      }
    }

    loadHiddenResources()
  }

  /**
   * Pairs the nth emission of each permissions stream and sends both hidden-id sets in one event.
   * Nothing is sent until both streams have emitted. The later observeOn decides the thread, so
   * the subscriber runs on the main-thread scheduler.
   */
  private fun loadHiddenResources() {
    val permissionsObservable = userRepository.permissions
    val userObservable = userRepository.observePermissions()

    Observable.zip(
      permissionsObservable,
      userObservable
    ) { accountsResult, cardsResult ->
      return@zip accountsResult to cardsResult
    }
      .observeOn(schedulers.getIoScheduler())
      .observeOn(schedulers.getMainThreadScheduler())
      .subscribe { result ->
        val (
          fetchedAccountResourceIds,
          fetchedCardResourceIds
        ) = result

        // Update the cards and accounts that are hidden.
        events.onNext(ListUpdate.UpdateHiddenAccountsAndCards(
          AccountsVisibilityDto(fetchedAccountResourceIds).hiddenAccountsResourceIds,
          DashboardConfigCardsDto(fetchedCardResourceIds).hiddenCardsResourceIds
        ))
      }
      .addTo(disposables)
  }

  /**
   * Moves a header and its members below the next group. countSelectedItems includes the header
   * itself.
   */
  fun moveGroupDown(position: Int) {
    val items = (groupListState.value as? Success)?.items ?: return

    if (position == -1) throw IllegalArgumentException("Position must be found")

    val countSelectedItems = countItemsInGroup(position, items) + 1
    val nextHeaderPosition = findNextHeaderPosition(position, items)
    val itemsInTheNextGroup = countItemsInGroup(nextHeaderPosition, items)
    // moveToPosition is the index of the next group's last row. Removing from position shifts
    // later rows left by one, so inserting there puts each moved row after that group.
    val moveToPosition = nextHeaderPosition + itemsInTheNextGroup

    // Trace for [H1, a, H2, b, c] at 0: count 2, next header 2, moveTo 4; the list becomes [a, H2,
    // b, c, H1] and then [H2, b, c, H1, a]. For the last group the next header is position itself,
    // moveTo is the final index, and the block rotates back to where it began.
    repeat(countSelectedItems) {
      val itemToMove = items.removeAt(position)
      items.add(moveToPosition, itemToMove)
    }

    val changedFrom = position
    val changedTo = moveToPosition

    events.onNext(ListUpdate.UpdateGroupMove(items, countSelectedItems, changedFrom, changedTo))

    updateHeaderOptions(items)
  }

  /**
   * Moves a header and its members above the previous header. Without one,
   * findPreviousHeaderPosition returns position, and each row is removed and put back at the same
   * index.
   */
  fun moveGroupUp(position: Int) {
    val items = (groupListState.value as? Success)?.items ?: return

    if (position == -1) throw IllegalArgumentException("Position must be found")

    val countSelectedItems = countItemsInGroup(position, items) + 1
    val previousHeaderPosition = findPreviousHeaderPosition(position, items)

    // Trace for [H1, a, H2, b] at 2 with the previous header at 0: H2 moves to 0, then b from 3 to
    // 1, giving [H2, b, H1, a].
    repeat(countSelectedItems) { index ->
      val itemToMove = items.removeAt(position + index)
      items.add(previousHeaderPosition + index, itemToMove)
    }

    val changedFrom = position
    val changedTo = previousHeaderPosition
    events.onNext(ListUpdate.UpdateGroupMove(items, countSelectedItems, changedFrom, changedTo))

    updateHeaderOptions(items)
  }

  fun saveAccountOrder() {
    if (isAccountsLoading) return

    val loadResultList = groupListState.value
    if (loadResultList is Success) {
      isAccountsLoading = true
      // The transformer turns the current row order into the DTO sent to the repository.
      val accountListDto = accountToItemTransformer.assignGroupPositions(loadResultList.items)
      visibilityState.value = AccountsVisibilityUiState.Loading

      val sortedAccountsUpdate = accountsRepository.updateAccountList(accountListDto)
        .observeOn(schedulers.getMainThreadScheduler())

      subscribeSingle(
        single = sortedAccountsUpdate,
        analyticsTracker = analytics,
        logEvent = false,
        onError = {
          visibilityState.value = AccountsVisibilityUiState.Error(channelServiceErrorHandler.getErrorMessage(it))
          isAccountsLoading = false
        },
        onSuccess = {
          visibilityState.value = AccountsVisibilityUiState.Success
          isAccountsLoading = false
        }
      ).addTo(disposables)
    }
  }

  /**
   * Finds the first account row whose formatted label equals the given text and asks the UI to
   * show the nickname dialog. It throws when no row matches.
   */
  fun onAccountClicked(currentAccountName: String) {
    val items = (groupListState.value as? Success)?.items ?: return
    val currentAccountPosition = findAccountPositionByNickname(currentAccountName, items)

    if (currentAccountPosition == -1) {
      throw IllegalArgumentException("Position must be found")
    }

    when (val item = items[currentAccountPosition]) {
      is AccountItem -> {
        val account = item.account
        events.onNext(ListUpdate.ShowEditAccountNickNameDialog(account))
      }
      else -> throw RuntimeException("Position not matching the type")
    }
  }

  /**
   * Sends the title, its position and the other header titles, so the dialog can check for
   * duplicates. The given title is removed only on an exact match with a trimmed stored title.
   */
  fun validateGroupTitle(title: String, position: Int) {
    val items = (groupListState.value as? Success)?.items ?: return
    if (position == -1) {
      throw IllegalArgumentException("Position must be found")
    }
    val titles: HashSet<String> = collectHeaderTitles(items)

    // Need to only check against the other titles, not its own title.
    if (titles.contains(title)) {
      titles.remove(title)
    }
    events.onNext(ListUpdate.ShowEditAccountGroupNameDialog(title, position, titles))
  }

  /**
   * Changes the header text in place. It throws when the row is not a HeaderAccountItem, and it
   * does no bounds check on position.
   */
  fun renameGroup(newTitle: String, position: Int) {
    val items = (groupListState.value as? Success)?.items ?: return

    when (val item = items[position]) {
      is HeaderAccountItem -> {
        item.item = newTitle
        events.onNext(ListUpdate.UpdateItemChanged(items, position))
      }
      else -> throw RuntimeException("Position not matching the type")
    }
  }

  private fun loadAccounts() {
    // Observers see Empty, not Loading, while the fetch runs.
    groupListState.value = Empty

    val accountsObservable = accountsRepository.getAccountListOrRefresh(false)

    // Remove the open account from the grouping screen.
    val cardsObservable = accountsObservable.map { accountList ->
      ArrayList<BaseItem<*, *>>().apply {
        // OpenAccountItem rows are dropped, so the grouping list holds only headers and account
        // rows from the transformer.
        addAll(
          accountToItemTransformer.buildItemsWithFlags(true, false, accountList)
            .filterNot { accountItem -> accountItem is OpenAccountItem }
        )
      }
    }.subscribeOn(schedulers.getIoScheduler()).observeOn(schedulers.getMainThreadScheduler())

    // On success the fetched list becomes the shared list, and header flags are set on it straight
    // away.
    subscribeSingle(
      single = cardsObservable,
      analyticsTracker = analytics,
      logEvent = false,
      onError = {
        groupListState.value = LoadResult.Error(channelServiceErrorHandler.getErrorMessage(it))
      },
      onSuccess = {
        groupListState.value = LoadResult.Success(it)
        updateHeaderOptions(it)
      }
    ).addTo(disposables)
  }

  /**
   * Counts the rows after a header up to the next header or the end of the list. Example: for [H1,
   * a, b, H2], position 0 gives 2 and position 3 gives 0. It throws when position is past the end
   * or is not a header.
   */
  fun countItemsInGroup(position: Int, items: ArrayList<BaseItem<*, *>>): Int {
    val itemsSize = items.size
    if (position >= items.size) throw IllegalArgumentException("Position is over items.size()")

    val header = items[position]
    if (header is HeaderAccountItem) {
      var groupItemCount = 0
      for (i in position + 1 until itemsSize) {
        val nextItem = items[i]
        if (nextItem is HeaderAccountItem) break
        else groupItemCount++
      }
      return groupItemCount
    } else {
      throw IllegalArgumentException("the position provided is not a header")
    }
  }

  /**
   * Replaces the Account on the matching row by id and reports the change. It throws when no row
   * has that id.
   */
  fun updateAccount(account: Account) {
    val items = (groupListState.value as? Success)?.items ?: return

    val position = findAccountPosition(items, account)

    if (position < 0) {
      throw RuntimeException("The account should be in the list of items!!!")
    }

    (items[position] as AccountItem).account = account
    events.onNext(ListUpdate.UpdateItemChanged(items, position))
  }

  /**
   * Returns the index of the first account row with the same id, or -1 for a null account or no
   * match.
   */
  fun findAccountPosition(items: ArrayList<BaseItem<*, *>>, account: Account?): Int {
    if (account != null) {
      for (i in items.indices) {
        val item = items[i]
        if (item is AccountItem && item.account.id == account.id) {
          return i
        }
      }
    }
    return -1
  }

  /**
   * Compares the label built by formatAccountLabel from nickname and product name, not the raw
   * nickname, and returns the first match or -1.
   */
  fun findAccountPositionByNickname(nickName: String, items: ArrayList<BaseItem<*, *>>): Int {
    for (i in items.indices) {
      when (val item = items[i]) {
        is AccountItem -> {
          if (formatAccountLabel(item.account.nickname, item.account.product.productName) == nickName) {
            return i
          }
        }
      }
    }
    return -1
  }

  /**
   * Returns the first header after position. With none it returns position itself, not -1, and
   * moveGroupDown relies on this for the last group.
   */
  fun findNextHeaderPosition(position: Int, items: ArrayList<BaseItem<*, *>>): Int {
    val itemsSize = items.size
    for (i in position + 1 until itemsSize) {
      if (items[i] is HeaderAccountItem) {
        return i
      }
    }
    return position
  }

  /**
   * Returns the nearest header before position, or position itself when there is none or position
   * is past the end.
   */
  fun findPreviousHeaderPosition(position: Int, items: ArrayList<BaseItem<*, *>>): Int {
    if (position < items.size) {
      for (i in position - 1 downTo 0) {
        if (items[i] is HeaderAccountItem) {
          return i
        }
      }
    }
    return position
  }

  fun getGroupListLiveData(): LiveData<LoadResult> = groupListState

  /**
   * Stored titles are trimmed of leading and trailing characters up to and including space, and
   * the set drops duplicates.
   */
  fun collectHeaderTitles(items: ArrayList<BaseItem<*, *>>): HashSet<String> {
    val titles: HashSet<String> = hashSetOf()

    items.forEach { item ->
      when (item) {
        is HeaderAccountItem -> {
          val title = (item as AccountHeaderItem).item
          if (!titles.contains(title)) {
            titles.add(title.trim { it <= ' ' })
          }
        }
      }
    }

    return titles
  }

  /**
   * hide() gives callers a stream they can subscribe to but cannot push into.
   */
  fun getEvents(): Observable<ListUpdate> {
    return events.hide()
  }

  fun getVisibilityLiveData(): LiveData<AccountsVisibilityUiState> {
    return visibilityState
  }

  /**
   * Matches by uuid, and only when row 0 is itself a header; if the list starts with an account
   * row, no header counts as first.
   */
  fun isFirstHeaderEqual(headerAccountItemWithPadding: AccountHeaderItem, items: ArrayList<BaseItem<*, *>>): Boolean {
    return if (items.isNotEmpty() && items[0] is AccountHeaderItem) {
      val firstHeader = items[0] as AccountHeaderItem
      firstHeader.uuid == headerAccountItemWithPadding.uuid
    } else false
  }

  /**
   * Scans back from the end for the last AccountHeaderItem and compares it with equals, not by
   * uuid; false when the list has no header.
   */
  fun isLastHeaderEqual(headerAccountItemWithPadding: AccountHeaderItem, items: ArrayList<BaseItem<*, *>>): Boolean {
    var index = items.size - 1
    while (index >= 0) {
      val item = items[index--]
      if (item is AccountHeaderItem) {
        return headerAccountItemWithPadding == item
      }
    }
    return false
  }

  /**
   * Each header gets expanded = not the first header and selected = not the last header, and it is
   * reported only when a flag or hasOptions changes. Example: for headers H1, H2 and H3, H1 gets
   * expanded false and selected true, H2 gets both true, and H3 gets expanded true and selected
   * false.
   */
  private fun updateHeaderOptions(items: ArrayList<BaseItem<*, *>>) {
    val size = items.size
    for (i in 0 until size) {
      val item = items[i]
      if (item is AccountHeaderItem) {
        val toExpand = !isFirstHeaderEqual(item, items)
        val selectedOption = !isLastHeaderEqual(item, items)
        if (!item.hasOptions() || item.selected != selectedOption || item.expanded != toExpand) {
          item.setHasOptions(true)
          item.selected = selectedOption
          item.expanded = toExpand

          events.onNext(ListUpdate.UpdateItemChanged(items, i))
        }
      }
    }
  }
}
