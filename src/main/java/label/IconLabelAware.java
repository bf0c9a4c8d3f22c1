package label;

/**
 * A row whose label can show an icon beside it.
 */
public interface IconLabelAware {
    void showLabelIcon(boolean show);
}
