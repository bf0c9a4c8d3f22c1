/*
 * Renders an editable note row and turns every #-prefixed word in the note into a coloured,
 * clickable span once the base holder has filled in the row. The note is walked left to right.
 * Text before each # is copied as it is, and each tag becomes its own span. When the adapter
 * listener implements TagClickListener, each tag span is a TagSpan that hands the tapped tag back
 * to that listener.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;

import app.util.ThemeColorKtKt;

public class NotesEditInformationViewHolder extends EditInformationViewHolder {

    /**
     * Marks the start of a tag; a tag runs from this character up to the next space or the end of
     * the note.
     */
    public static final String PREFIX_TAG = "#";
    public static final String EMPTY = "";
    public static final String SPACE = " ";

    public NotesEditInformationViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(layoutInflater, parent);
    }

    @Override
    public void setContent(final EditInformationItem item, final ItemAdapterListener listener) {
        super.setContent(item, listener);
        String notes = item.getValue();

        // Notes without a # keep the plain value text set by the superclass call, and the theme
        // colour is looked up only when tags will actually be drawn.
        if (notes != null && notes.contains(PREFIX_TAG)) {
            int primaryColor = ThemeColorKtKt.getThemeColor(mRowKeyValueView.getContext(), R.attr.one_ui_primary);
            SpannableStringBuilder notesStringBuilder = createNotesWithTags(primaryColor, notes, listener);
            mRowKeyValueView.getValueTextView().setText(notesStringBuilder);
            // LinkMovementMethod routes touches on the text to its ClickableSpan instances;
            // without it the tags would be coloured but would not react to taps.
            mRowKeyValueView.getValueTextView().setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    // Splits the note into plain text and #tags, making each tag a clickable span
    private SpannableStringBuilder createNotesWithTags(int primaryColor, String noteValue, final ItemAdapterListener listener) {
        // Worked example: "Lunch #food  with #work" appends "Lunch ", then "#food", then one space
        // because text remains, then "with " and "#work"; nothing follows the last tag, so no
        // space is added after it.
        SpannableStringBuilder notesStringBuilder = new SpannableStringBuilder();
        while (noteValue.contains(PREFIX_TAG)) {
            String nonTagString = noteValue.substring(0, noteValue.indexOf(PREFIX_TAG));
            SpannableString nonTagSpan = new SpannableString(nonTagString);
            notesStringBuilder.append(nonTagSpan);
            // Cuts the note at the first #; trim removes only whitespace, so the remainder still
            // starts with that #.
            noteValue = noteValue.substring(nonTagString.length()).trim();

            if (noteValue.startsWith(PREFIX_TAG)) {
                // The tag ends at the first space after the #, or at the end of the remaining text
                // when there is none, so a lone # becomes a one-character tag.
                String tag = noteValue.substring(0, noteValue.contains(SPACE) ? noteValue.indexOf(SPACE, 1) : noteValue.length());
                SpannableString tagSpan = new SpannableString(tag);

                OnItemClickDashboardItem onItemClickListener = listener.get();
                // The span is attached only when the adapter listener implements TagClickListener;
                // otherwise the tag is still appended, but as plain, unstyled text.
                if (onItemClickListener != null && onItemClickListener instanceof TagClickListener) {
                    tagSpan.setSpan(new TagSpan(primaryColor, tag, (TagClickListener) onItemClickListener), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                notesStringBuilder.append(tagSpan);

                // Trimming drops the whitespace after the tag, so several spaces there collapse
                // into the single space added back below, and only when more text follows.
                noteValue = noteValue.substring(tag.length()).trim();
                if (!noteValue.isEmpty()) {
                    notesStringBuilder.append(new SpannableString(SPACE));
                }
            } else {
                throw new IllegalStateException("String should start with a " + PREFIX_TAG);
            }
        }

        // Whatever follows the last tag, with no further #, is appended unchanged.
        if (!noteValue.isEmpty()) {
            notesStringBuilder.append(new SpannableString(noteValue));
        }
        return notesStringBuilder;
    }

    /**
     * Implemented by the object returned from the adapter listener to receive the text of a tapped
     * tag, including its leading #.
     */
    public interface TagClickListener {
        void onClickTag(String tag);
    }

    /**
     * Clickable span holding one tag; it hands the tag text to its listener on tap.
     */
    static class TagSpan extends ClickableSpan {
        private final TagClickListener listener;
        private final String tag;
        private int color;

        public TagSpan(int color, String tag, TagClickListener listener) {
            this.color = color;
            this.tag = tag;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onClickTag(tag);
            }
        }

        /**
         * Replaces the default link style so the tag is drawn in the colour passed in and without
         * an underline.
         */
        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setUnderlineText(false);
            textPaint.setColor(color);
        }
    }

}
