/*
 * Setters a quick-pay progress view accepts: two amounts, a draw mode and two fill fractions.
 */
package au.com.valrevan.widget;

import java.math.BigDecimal;

public interface QuickPayProgressSetter {
  void setSmallAmount(final BigDecimal smallAmount);
  void setLargeAmount(final BigDecimal largeAmount);

  void setMode(int mode);
  void setPercentage(float percentage);
  void setSecondPercentage(float secondPercentage);
}
