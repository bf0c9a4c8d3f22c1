package resource.ids;

import au.com.afg.R;

/**
 * The status bar colour of the status screens.
 */
public final class StatusBarIds {
  public static final int status_bar = R.color.status_bar;
}
