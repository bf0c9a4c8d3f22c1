/*
 * Finds the name, PayID and type text views, the selection FAB and the content container in a
 * SelectPayIdViewHolder row, and stores them in the holder. unbind nulls them again and sets no
 * listeners. Each lookup throws if the ID is absent or the view has the wrong type, and the quoted
 * description names the field in the error.
 */
package au.com.valrevan.payeev2.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.SelectFabView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class SelectPayIdViewHolder_ViewBinding implements Unbinder {
  private SelectPayIdViewHolder target;

  public SelectPayIdViewHolder_ViewBinding(SelectPayIdViewHolder target, View source) {
    this.target = target;

    target.txtPayIdName = Utils.findRequiredViewAsType(source, R.id.txt_pay_id_name, "field 'txtPayIdName'", TextView.class);
    target.txtPayId = Utils.findRequiredViewAsType(source, R.id.txt_pay_id, "field 'txtPayId'", TextView.class);
    target.txtPayIdType = Utils.findRequiredViewAsType(source, R.id.txt_pay_id_type, "field 'txtPayIdType'", TextView.class);
    target.viewSelect = Utils.findRequiredViewAsType(source, R.id.fab_select, "field 'viewSelect'", SelectFabView.class);
    // viewContent is bound as a plain View, so no type check is made for it.
    target.viewContent = Utils.findRequiredView(source, R.id.layout_content, "field 'viewContent'");
  }

  @Override
  public void unbind() {
    SelectPayIdViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPayIdName = null;
    target.txtPayId = null;
    target.txtPayIdType = null;
    target.viewSelect = null;
    target.viewContent = null;
  }
}
