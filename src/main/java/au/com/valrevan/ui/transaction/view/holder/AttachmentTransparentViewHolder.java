/*
 * Displays one attachment as a name, a thumbnail and an optional delete control, and forwards taps
 * to the listener when it implements AttachmentActionListener. Each bind first shows a placeholder
 * icon, then loads the real thumbnail asynchronously and swaps it in on the main thread. The live
 * load is tracked in mSubscriptionGetThumbnail. Starting a new load disposes the previous one, and
 * recycling the row disposes the current one, so a late thumbnail from an earlier bind is not
 * shown.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.payment.view.item.AttachmentTransparentItem;
import au.com.valrevan.recyclerview.adapter.Recyclable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.reactive.RetryWithDelayObservable;
import app.reactive.SwallowingObserver;

import app.recycler.BaseViewHolder;

public class AttachmentTransparentViewHolder extends BaseViewHolder<AttachmentTransparentItem> implements Recyclable {
  @SuppressWarnings("unused") @BindView(R.id.img_attachment) ImageView mImgIcon;
  @SuppressWarnings("unused") @BindView(R.id.layout) View mLayout;
  @SuppressWarnings("unused") @BindView(R.id.txt_delete) View mViewDelete;
  @SuppressWarnings("unused") @BindView(R.id.txt_name) TextView mTxtTitle;
  @SuppressWarnings("unused") @BindView(R.id.divider) View divider;

  /**
   * Holds the thumbnail load for the current bind, and stays null until the first load subscribes.
   */
  private io.reactivex.disposables.Disposable mSubscriptionGetThumbnail;

  public AttachmentTransparentViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.attachment_transparent_item, parent);
    ButterKnife.bind(this, itemView);
  }

  @Override public void onViewRecycled() {
    unSubscribe(mSubscriptionGetThumbnail);
  }

  /**
   * Handles null and skips loads that are already disposed, so it can be called on every recycle
   * and rebind.
   */
  private void unSubscribe(io.reactivex.disposables.Disposable toDispose) {
    if (toDispose != null && !toDispose.isDisposed()) {
      toDispose.dispose();
    }
  }

  public void setContent(final AttachmentTransparentItem item, final ItemAdapterListener e) {
    mImgIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        OnItemClickDashboardItem itemClick = e.get();
        // The tap is dropped when there is no listener or when the listener does not implement
        // AttachmentActionListener.
        if (itemClick != null && itemClick instanceof AttachmentActionListener) {
          ((AttachmentActionListener) itemClick).onClickOpenAttachment(AttachmentTransparentViewHolder.this.getAdapterPosition(), mImgIcon);
        }
      }
    });
    // Both branches set the listener and the visibility, so a recycled row does not keep the
    // delete action of an earlier item that allowed editing.
    if (item.isAllowEditOptions()) {
      mViewDelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          OnItemClickDashboardItem itemClick = e.get();
          if (itemClick != null && itemClick instanceof AttachmentActionListener) {
            ((AttachmentActionListener) itemClick).onDeleteAttachment(AttachmentTransparentViewHolder.this.getAdapterPosition());
          }
        }
      });

      mViewDelete.setVisibility(View.VISIBLE);
    } else {
      mViewDelete.setOnClickListener(null);
      mViewDelete.setVisibility(View.GONE);
    }

    mTxtTitle.setText(item.getAttachmentName());
    // The placeholder is set first so that the previous item's thumbnail does not show while the
    // new one loads.
    mImgIcon.setImageResource(R.drawable.ic_attachment_other);

    // Failures are retried through RetryWithDelayObservable. Results are observed on the main
    // thread because onNext touches the image view.
    item.getTransactionModel().getAttachmentImage(item.getItem(), item.getAccountId())
        .retryWhen(new RetryWithDelayObservable(1, 2000))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new SwallowingObserver<Bitmap>() {
          @Override public void onNext(Bitmap bitmap) {
            // mImgIcon is null once the bindings are cleared. A null bitmap leaves the placeholder
            // in place.
            if (mImgIcon != null && mImgIcon.getContext() != null) {
              if (bitmap != null) {
                mImgIcon.setImageBitmap(bitmap);
              }
            }
          }

          // Disposes the previous load before keeping the new one, so only this bind's result can
          // update the icon.
          @Override public void onSubscribe(io.reactivex.disposables.Disposable s) {
            unSubscribe(mSubscriptionGetThumbnail);
            mSubscriptionGetThumbnail = s;
          }
        });


    // INVISIBLE rather than GONE, so a hidden divider still keeps the space it takes in the row.
    divider.setVisibility(item.getShowDivider() ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Implemented by the item listener to receive delete and open requests. The position passed is
   * the adapter position read at tap time.
   */
  public interface AttachmentActionListener {

    /**
     * Sent only when the item allows edit options, because otherwise the delete control is hidden
     * and has no listener.
     */
    void onDeleteAttachment(int position);

    /**
     * Handling attachment click.
     *  @param position position.
     * @param view Thumbnail.
     */
    void onClickOpenAttachment(int position, View view);
  }
}
