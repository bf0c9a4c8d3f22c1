package au.com.valrevan.mvp;

/**
 * The view side of a presenter: the screen that shows what the presenter decides, and resolves
 * the texts it needs.
 */
public interface MvpView {

    String getResourceString(int res);

    String getResourceString(int res, Object... formArgs);

    String getQuantityString(int res, int quantity);

    String getQuantityString(int res, int quantity, Object... args);

    String[] getStringArray(int id);
}
