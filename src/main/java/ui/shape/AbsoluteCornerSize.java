/*
 * Corner size that ignores the bounds it is given and returns the fixed size from its constructor,
 * with equality and hashing based on that size.
 */
package ui.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
  public final float size;

  public AbsoluteCornerSize(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(RectF rectF) {
    return this.size;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof AbsoluteCornerSize)) {
      return false;
    }
    AbsoluteCornerSize absoluteCornerSize = (AbsoluteCornerSize) object;
    // Compares with float ==, so an instance holding NaN equals only itself, through the identity
    // check above.
    return this.size == absoluteCornerSize.size;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{this.size});
  }
}
