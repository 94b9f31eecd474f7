package geometry;

import io.flutter.plugin.editing.TextInputPlugin;

/**
 * Widens minMax = {minX, maxX, minY, maxY} by points projected through the column-major 4x4
 * matrix m; an affine matrix skips the division by w.
 */
public class BoundsAccumulator {
    public final boolean isAffine;
    public final double[] m;
    public final double[] minMax;

    public BoundsAccumulator(TextInputPlugin plugin, boolean isAffine, double[] m, double[] minMax) {
        this.isAffine = isAffine;
        this.m = m;
        this.minMax = minMax;
    }

    public void addPoint(double x, double y) {
        // When the matrix is not affine, a point where m[3]x + m[7]y + m[15] is 0 makes w infinite
        // and the bounds infinite or NaN.
        double w = isAffine ? 1 : 1 / (m[3] * x + m[7] * y + m[15]);
        // Column-major order puts the x translation in m[12]. For example, an identity matrix with
        // m[12] = 10 maps (1, 2) to (11, 2).
        double tx = (m[0] * x + m[4] * y + m[12]) * w;
        double ty = (m[1] * x + m[5] * y + m[13]) * w;
        // Start minMax as {+inf, -inf, +inf, -inf} so that the first point sets all four bounds.
        minMax[0] = Math.min(minMax[0], tx);
        minMax[1] = Math.max(minMax[1], tx);
        minMax[2] = Math.min(minMax[2], ty);
        minMax[3] = Math.max(minMax[3], ty);
    }
}
