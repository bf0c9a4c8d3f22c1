/*
 * Inflates a header bubble and a dotted line into a LinearLayout, and on each draw moves the line
 * to a fraction of the view's width and centres the bubble over it, pinned inside the edges.
 * setContent stores the fraction and redraws, while setText and setHeaderVisible change the bubble
 * directly.
 */
package au.com.valrevan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class VerticalDottedLineView extends LinearLayout {

  @BindView(R.id.txt_header)
  public TextView mTxtHeader;

  @BindView(R.id.layout_header)
  public LinearLayout mLayoutHeader;

  @BindView(R.id.view_dotted_line)
  public View mViewLine;

  private float contentFraction;

  public VerticalDottedLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    inflate(context, R.layout.view_dotted_vertical_line, this);
    ButterKnife.bind(this);
    // LinearLayout skips onDraw by default, and all the positioning work lives there.
    setWillNotDraw(false);
  }

  void setHeaderVisible(boolean visible) {
    mLayoutHeader.setVisibility(visible ? VISIBLE : GONE);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    final int widthOfView = getWidth();
    final float linePosition = (contentFraction * widthOfView);

    final float leftEndPointX = (0f);
    final float rightEndPointX = (widthOfView - leftEndPointX);
    final float rightAlignedLeftPointX = rightEndPointX - mLayoutHeader.getWidth();

    final float halfBubbleWidth = mLayoutHeader.getWidth() / 2f;
    float leftBubbleXPosition;
    // With width 300 and a 60 px bubble, fraction 0.1 puts the line at 30 and the bubble's left at
    // 0; fraction 0.95 puts the line at 285, past 270, so the bubble pins to 240.
    if (linePosition < halfBubbleWidth) {
      leftBubbleXPosition = leftEndPointX;
    } else if (linePosition <= rightEndPointX - halfBubbleWidth) {
      leftBubbleXPosition = linePosition - halfBubbleWidth;
    } else {
      leftBubbleXPosition = rightAlignedLeftPointX;
    }

    // A line at exactly the full width is moved 10 px left so it stays inside the view.
    float lineXPosition = linePosition == widthOfView ? linePosition - 10 : linePosition;
    mLayoutHeader.setX(leftBubbleXPosition);
    mViewLine.setX(lineXPosition);
  }

  public void setContent(float content) {
    contentFraction = content;
    invalidate();
  }

  public void setText(String textToDisplay) {
    mTxtHeader.setText(textToDisplay);
  }
}
