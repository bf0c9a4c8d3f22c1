/*
 * Shows an announcement card with a plain title and a body given as HTML, and reports taps to the
 * list listener by adapter position. The constructor inflates the row and binds both text views.
 * setContent must run on each bind because it also replaces the click listener.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.dashboard.view.item.AnnouncementItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.service.api.announcement.model.AnnouncementDto;

import app.view2.CardContent;

import app.recycler.BaseViewHolder;

public class AnnouncementViewHolder extends BaseViewHolder<AnnouncementItem> implements CardContent {

    @BindView(R.id.txt_title)
    public TextView mTxtTitle;

    @BindView(R.id.txt_body)
    public TextView mTxtBody;

    public AnnouncementViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.dashboard_row_announcement, parent);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(AnnouncementDto item, ItemAdapterListener itemClickListener) {
        String title = item.getTitle();
        // The title is set only when it is non-empty; otherwise the view's text is
        // cleared.
        if (title != null && !title.isEmpty()) {
            mTxtTitle.setText(title);
        } else {
            mTxtTitle.setText(null);
        }
        // Html.fromHtml turns the body's markup into styled text, so tags render as formatting
        // instead of showing literally.
        mTxtBody.setText(Html.fromHtml(item.getBody()));
        // A tap on the card hands its position to the list's listener, which opens the announcement.
        itemView.setOnClickListener(view -> {
            // get() may return null, and then the tap is ignored; the position is read at tap
            // time, not bind time.
            OnItemClickDashboardItem listener = itemClickListener.get();
            if (listener != null) listener.onClick(getAdapterPosition());
        });
    }
}
