/*
 * Corner size that adds a fixed offset to another corner size and clamps the result at zero. The
 * constructor flattens chains, so prev is never itself a CombinedCornerSize and the nested
 * adjustments are summed into one.
 */
package ui.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class CombinedCornerSize implements CornerSize {

  public final CornerSize prev;
  public final float adjustment;

  public CombinedCornerSize(float adjustment, CornerSize prev) {
    // Flatten nested adjustments into a single one.
    while (prev instanceof CombinedCornerSize) {
      // Example: new CombinedCornerSize(2, new CombinedCornerSize(3, base)) ends with prev = base
      // and adjustment = 5.
      adjustment += ((CombinedCornerSize) prev).adjustment;
      prev = ((CombinedCornerSize) prev).prev;
    }
    this.prev = prev;
    this.adjustment = adjustment;
  }

  @Override
  public float getCornerSize(RectF rectF) {
    // The clamp is applied once after the summed offset. For example, a base of 4 with adjustment
    // -6 gives 0 rather than -2.
    return Math.max(0.0f, this.prev.getCornerSize(rectF) + this.adjustment);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof CombinedCornerSize)) {
      return false;
    }
    CombinedCornerSize combinedCornerSize = (CombinedCornerSize) object;
    return this.prev.equals(combinedCornerSize.prev) && this.adjustment == combinedCornerSize.adjustment;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{this.prev, this.adjustment});
  }
}
