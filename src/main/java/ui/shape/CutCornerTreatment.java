/*
 * Draws a corner as one straight line between two points, each at distance size times scale from
 * the origin; with angle 90 it runs from (0, r) to (r, 0).
 */
package ui.shape;

import corners.CornerTreatmentBase;

public class CutCornerTreatment extends CornerTreatmentBase {
  @Override
  public void getCornerPath(PathBuilder shapePath, float angle, float scale, float size) {
    shapePath.start(0.0f, size * scale, 180.0f, 180.0f - angle);
    shapePath.lineTo((float) (Math.sin(Math.toRadians(angle)) * size * scale), (float) (Math.sin(Math.toRadians(90.0f - angle))
        * size * scale));
  }
}
