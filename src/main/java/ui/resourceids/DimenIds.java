/*
 * Holds integer resource identifiers; two are taken from the generated R class, one from its attr
 * group.
 */
package ui.resourceids;

public final class DimenIds {

    public static final int marginStandard = 2130969704;

    public static final int textSizePrimary = au.com.afg.R.attr.textSizePrimary;

    public static final int logoIcon = au.com.afg.R.dimen.logo_icon;
}
