/*
 * Hands out the dashboard item click callback. @Keep exempts it from code shrinking.
 */
package au.com.valrevan.telrario.listener;

import androidx.annotation.Keep;

@Keep
public interface ItemAdapterListener {
    OnItemClickDashboardItem get();
}
