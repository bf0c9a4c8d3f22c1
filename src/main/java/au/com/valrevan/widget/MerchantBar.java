/*
 * Shows one merchant's name, its spent sum formatted as currency, and a bar whose width is a
 * fraction of the space this view is given. The constructor inflates the layout into this view and
 * binds the child views. bind() stores the fraction that onMeasure later applies. The fraction
 * starts at 0, so the bar has no width until bind() has run and the next measure pass follows.
 */
package au.com.valrevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.FormatUtils;

import au.com.afg.R;
import au.com.valrevan.repository.stats.model.Node;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MerchantBar extends FrameLayout {

    @BindView(R.id.txt_merchant_name)
    public TextView mTxtMerchantName;

    @BindView(R.id.txt_amount_spent)
    public TextView mTxtAmountSpent;

    @BindView(R.id.valrevan_seek_bar)
    public View mValrevanSeekBar;

    private float widthFraction;

    public MerchantBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        inflate(context, R.layout.view_merchant_bar, this);
        ButterKnife.bind(this);
    }

    public void bind(Node merchant, float widthFraction) {
        // The fraction is raised to at least 0.01, so 0.004 becomes 0.01 and even the smallest
        // merchant keeps a sliver of bar.
        this.widthFraction = (widthFraction > .01f) ? widthFraction : .01f;
        mTxtMerchantName.setText(merchant.getLabel());
        mTxtAmountSpent.setText(FormatUtils.formatCurrency(merchant.getSum()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 400 px available and a fraction of 0.25, the bar gets 100 px. Its width is set
        // before super.onMeasure so that the children are measured with it.
        int finalWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * widthFraction);
        ViewGroup.LayoutParams params = mValrevanSeekBar.getLayoutParams();
        params.width = finalWidth;
        mValrevanSeekBar.setLayoutParams(params);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * colour is a colour resource id that is resolved through the resources, not an ARGB value.
     */
    public void setColour(int colour) {
        mValrevanSeekBar.setBackgroundColor(getResources().getColor(colour));
    }
}
