/*
 * Fills a VerticalDottedLineView's header text, header layout and line fields from a source view
 * by id, failing if any is missing; unbind nulls them and the target, and throws if called again.
 */
package au.com.valrevan.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class VerticalDottedLineView_ViewBinding implements Unbinder {
  private VerticalDottedLineView target;

  public VerticalDottedLineView_ViewBinding(VerticalDottedLineView target, View source) {
    this.target = target;

    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", LinearLayout.class);
    // The line is stored as a plain View, so no type check is made on it.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_dotted_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    VerticalDottedLineView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtHeader = null;
    target.mLayoutHeader = null;
    target.mViewLine = null;
  }
}
