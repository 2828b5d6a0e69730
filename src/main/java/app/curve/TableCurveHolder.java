/*
 * Wraps a curve as a CurveHolder subtype adding no further behavior.
 */
package app.curve;

import de.qualaza.flprofichecktwo.model.curve.Curve;

/**
 * Extends the {@link CurveHolder}.
 */
public class TableCurveHolder extends CurveHolder {

  public TableCurveHolder(Curve curve) {
    super(curve);
  }

}
