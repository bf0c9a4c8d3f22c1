package di;

import accounts.presenter.GroupNamePresenter;
import accounts.presenter.GroupNamePresenterImpl;
import analytics.AnalyticsTracker;

import java.util.HashSet;

/**
 * Holds the group name being edited, its position in the list and the names already in use, so
 * the group-name presenter is built with them.
 */
public class RemoteConfig {
    private final String groupName;
    private final int position;
    private final HashSet<String> blackListedItems;

    public RemoteConfig(String groupName, int position, HashSet<String> blackListedItems) {
        this.groupName = groupName;
        this.position = position;
        this.blackListedItems = blackListedItems;
    }

    public GroupNamePresenter provideGroupNamePresenter(AnalyticsTracker analyticsTracker) {
        return new GroupNamePresenterImpl(groupName, position, blackListedItems, analyticsTracker);
    }
}
