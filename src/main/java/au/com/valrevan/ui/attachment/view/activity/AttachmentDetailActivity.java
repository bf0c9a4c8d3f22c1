/*
 * Displays one attachment image for an account, driven by AttachmentPreviewPresenter through the
 * AttachmentPreviewView callbacks. newIntent packs the attachment id, name and account id into the
 * intent. onCreate reads and rechecks them, builds a per-screen Dagger component from them to
 * inject the presenter, and sets up the layout and toolbar. It then restores presenter state and
 * attaches this view, which receives progress, thumbnail, image, name and message calls until
 * onDestroy detaches it.
 */
package au.com.valrevan.ui.attachment.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import attachmentview.AttachmentPreviewView;

import attachment.preview.AttachmentPreviewPresenter;

import au.com.afg.R;
import au.com.valrevan.view.BaseActivity;
import au.com.valrevan.widget.ToastHelper;
import au.com.valrevan.widget.ToolbarStyleKt;

import butterknife.BindView;
import butterknife.ButterKnife;

import photo.ImageAttacher;

import app.util.AndroidExtKt;

import javax.inject.Inject;

import attachment2.AttachmentDetailModule;
import attachment2.DaggerAttachmentDetailComponent;

public class AttachmentDetailActivity extends BaseActivity implements AttachmentPreviewView{

    @BindView(R.id.img_attachment)
    ImageView mImg;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Inject
    AttachmentPreviewPresenter presenter;

    /**
     * Created on the first showImage and reused for later images; it wraps mImg.
     */
    private ImageAttacher imageAttacher;

    public static Intent newIntent(Context context,
        String attachmentId,
        String attachmentName,
        String accountId) {

        // All three values must be non-empty; onCreate runs the same checks again.
        if (attachmentId == null || attachmentId.isEmpty()) {
            throw new IllegalArgumentException("attachmentId can not null or empty");
        }
        if (attachmentName == null || attachmentName.isEmpty()) {
            throw new IllegalArgumentException("attachmentName can not null or empty");
        }
        if (accountId == null || accountId.isEmpty()) {
            throw new IllegalArgumentException("accountId can not null or empty");
        }

        Intent intent = new Intent(context, AttachmentDetailActivity.class);

        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onCreate.
        bundle.putString("attachment_id", attachmentId);
        bundle.putString("attachment_name", attachmentName);
        bundle.putString("account_id", accountId);

        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void showAttachmentName(String name) {
        setTitle(name);
    }

    @Override
    public void showImage(Bitmap bitmap) {
        mImg.setImageBitmap(bitmap);
        // The first image creates the attacher around mImg; later images only call update, so at
        // most one attacher exists per activity instance.
        if (imageAttacher == null) {
            imageAttacher = new ImageAttacher(mImg);
        } else {
            imageAttacher.update();
        }
    }

    @Override
    public void hideProgress() {
        // Only a visible bar is hidden; a bar that is already gone is left as is.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Shown as an info snackbar, offset in pixels by the snackbar_offset dimension.
        showSnackBar(
            message,
            ToastHelper.ToastType.INFO,
            1,
            getResources().getDimensionPixelOffset(R.dimen.snackbar_offset));
    }

    @Override
    public void showError(String error) {
        // Shown as an error snackbar, offset in pixels by the snack_bar_offset dimension.
        showSnackBar(
            error,
            ToastHelper.ToastType.ERROR,
            1,
            getResources().getDimensionPixelOffset(R.dimen.snack_bar_offset));
    }

    @Override
    public void showThumbnail(Bitmap thumbnail) {
        // A thumbnail only replaces the bitmap; it neither creates nor updates the attacher.
        mImg.setImageBitmap(thumbnail);
    }

    @Override
    public void onBackPressed() {
        // The attacher exists only after showImage has run, hence the null check before cleanup.
        if (imageAttacher != null) {
            imageAttacher.cleanup();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // getExtras is null for an intent without extras, which makes the reads below throw;
        // newIntent always supplies them.
        Bundle bundle = getIntent().getExtras();
        String attachmentId = bundle.getString("attachment_id");
        String attachmentName = bundle.getString("attachment_name");
        String accountId = bundle.getString("account_id");

        // Rechecked here because an intent can reach this activity without going through
        // newIntent.
        if (attachmentId == null || attachmentId.isEmpty()) {
            throw new IllegalArgumentException("attachmentId can not null or empty");
        }
        if (attachmentName == null || attachmentName.isEmpty()) {
            throw new IllegalArgumentException("attachmentName can not null or empty");
        }
        if (accountId == null || accountId.isEmpty()) {
            throw new IllegalArgumentException("accountId can not null or empty");
        }

        // The component is built from the app component and these three values. Injection must
        // finish before the presenter is used below.
        DaggerAttachmentDetailComponent.builder()
            .appComponent(AndroidExtKt.getAppComponent(this))
            .attachmentDetailModule(new AttachmentDetailModule(
                attachmentId,
                attachmentName,
                accountId))
            .build()
            .inject(this);

        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the views up in the
        // inflated layout.
        setContentView(R.layout.activity_attachment_detail);
        ButterKnife.bind(this);
        // The toolbar's back arrow goes through onBackPressed, so the attacher is cleaned up the
        // same way as with the back key.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.bg_1));
        ToolbarStyleKt.applyDefaultToolbarStyle(getToolbar());
        // Saved state is handed over before the view is attached; savedInstanceState is null on a
        // fresh start.
        presenter.restoreInstanceState(savedInstanceState);
        presenter.onAttach(AttachmentDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy stops the presenter from calling this view once it is
        // destroyed.
        presenter.onDetach();
    }

    @Override
    public void updateProgress(double progress) {
        // The first progress update shows the bar; hideProgress removes it again.
        if (mProgressBar.getVisibility() != View.VISIBLE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // The cast truncates rather than rounds, so 42.9 becomes 42.
        mProgressBar.setProgress((int)progress);
    }
}
