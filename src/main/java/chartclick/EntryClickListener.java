package chartclick;

/**
 * Told which entry of a chart was tapped: the index of its set, its position and its value.
 */
public interface EntryClickListener {
    void onEntryClick(int setIndex, int position, float value);
}
