package de.qualaza.flprofichecktwo.model.curve;

/**
 * Static accessors that let code in other packages read and write the protected point fields.
 */
public class Point$$PackageHelper {

    public static void accessPoint$FS$x(Point point, float param) {
        point.x = param;
    }

    public static float accessPoint$FG$x(Point point) {
        return point.x;
    }

    public static void accessPoint$FS$y(Point point, float param) {
        point.y = param;
    }

    public static float accessPoint$FG$y(Point point) {
        return point.y;
    }
}
