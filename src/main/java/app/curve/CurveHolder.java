package app.curve;

import de.qualaza.flprofichecktwo.model.curve.Curve;

/**
 * Holds a reference to the {@link Curve}.
 */
public class CurveHolder {

  private final Curve curve;

  /**
   * The curve is stored as given, and null is not rejected here.
   */
  public CurveHolder(Curve curve) {
    this.curve = curve;
  }

  public Curve getCurve() {
    return curve;
  }

}
