/*
 * Keeps an element's transform string together with its parsed affine form, and derives translate,
 * rotation and scales from that form. setTransform is the only place the affine is rebuilt, so the
 * no-argument constructor leaves it at identity. Subclasses fill the rest through parse and can
 * override getPosTransformMatrix to move the point that getTranslateCenter returns.
 */
package melbebex;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;

import org.w3c.dom.Node;

/**
 * One SVG element of a mark template: its id or content, its measured bound and its transform,
 * decomposed into translate, rotation (degrees) and scale. The transform list may hold
 * matrix(a b c d e f), translate(x [y]), rotate(a [cx cy]) and scale(sx [sy]), applied in SVG
 * order.
 */
public abstract class SVGMarkElement {
    private String idOrContent;
    private String transform;
    private Rect bound = new Rect();
    /** Affine transform a b c d e f, as in SVG's matrix(). */
    private double[] affine = {1, 0, 0, 1, 0, 0};

    public SVGMarkElement() {
    }

    public SVGMarkElement(String content, String transform) {
        this.idOrContent = content;
        setTransform(transform);
    }

    public abstract void parse(Node root);

    public String getIdOrContent() {
        return idOrContent;
    }

    public void setIdOrContent(String idOrContent) {
        this.idOrContent = idOrContent;
    }

    public String getTransform() {
        return transform;
    }

    public void setTransform(String transform) {
        this.transform = transform;
        affine = parseTransform(transform);
    }

    public Rect getBound() {
        return bound;
    }

    public void setBound(Rect bound) {
        this.bound = bound;
    }

    public PointF getTranslate() {
        return new PointF((float) affine[4], (float) affine[5]);
    }

    public float getScaleX() {
        return (float) Math.hypot(affine[0], affine[1]);
    }

    public float getScaleY() {
        double sx = Math.hypot(affine[0], affine[1]);
        // Dividing the determinant by the x scale gives the y scale with its sign, which is
        // negative when mirrored; scale(2,3) gives 6 / 2 = 3, and rotate(90) gives 1 / 1 = 1.
        return sx == 0 ? 0 : (float) ((affine[0] * affine[3] - affine[1] * affine[2]) / sx);
    }

    public float getRotation() {
        // Angle of the transformed x axis, e.g. rotate(90) has a = 0 and b = 1, which gives 90.
        return (float) Math.toDegrees(Math.atan2(affine[1], affine[0]));
    }

    /** The whole transform as a Matrix. */
    public Matrix getMatrix() {
        Matrix m = new Matrix();
        // Android's Matrix is row-major, so a point maps as x' = a·x + c·y + e and y' = b·x + d·y
        // + f.
        m.setValues(new float[]{(float) affine[0], (float) affine[2], (float) affine[4],
                (float) affine[1], (float) affine[3], (float) affine[5], 0, 0, 1});
        return m;
    }

    /** The translate point moved by getPosTransformMatrix(), e.g. the centre of a text. */
    public PointF getTranslateCenter() {
        PointF t = getTranslate();
        float[] p = {t.x, t.y};
        getPosTransformMatrix().mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    /** Maps the translate point to the element's reference point; identity here. */
    protected Matrix getPosTransformMatrix() {
        return new Matrix();
    }

    static double[] parseTransform(String transform) {
        double[] m = {1, 0, 0, 1, 0, 0};
        if (transform == null) {
            return m;
        }
        java.util.regex.Matcher fn = java.util.regex.Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)").matcher(transform);
        while (fn.find()) {
            // Arguments are split on spaces or commas; an empty list such as "()" reads as a
            // single 0, and a non-numeric argument throws NumberFormatException out of this method
            // and out of setTransform.
            String[] parts = fn.group(2).trim().split("[\\s,]+");
            double[] v = new double[parts.length];
            for (int i = 0; i < parts.length; i++) {
                v[i] = parts[i].isEmpty() ? 0 : Double.parseDouble(parts[i]);
            }
            double[] t;
            switch (fn.group(1)) {
                case "matrix":
                    // A matrix with fewer than six values, and any unknown function, is skipped
                    // and leaves the result unchanged.
                    t = v.length >= 6 ? new double[]{v[0], v[1], v[2], v[3], v[4], v[5]} : null;
                    break;
                case "translate":
                    t = new double[]{1, 0, 0, 1, v[0], v.length > 1 ? v[1] : 0};
                    break;
                case "scale":
                    t = new double[]{v[0], 0, 0, v.length > 1 ? v[1] : v[0], 0, 0};
                    break;
                case "rotate":
                    double r = Math.toRadians(v[0]), cos = Math.cos(r), sin = Math.sin(r);
                    double cx = v.length > 2 ? v[1] : 0, cy = v.length > 2 ? v[2] : 0;
                    // Equal to translate(cx cy) rotate(a) translate(-cx -cy), so the turn is about
                    // (cx, cy), or about the origin when no centre is given.
                    t = new double[]{cos, sin, -sin, cos, cx - cos * cx + sin * cy, cy - sin * cx - cos * cy};
                    break;
                default:
                    t = null;
            }
            if (t != null) {
                // Multiplies the running matrix by the new one on the right, so the last-listed
                // function acts on points first, as SVG requires: "translate(10 20) scale(2)" maps
                // (1, 1) to (2, 2) and then to (12, 22).
                m = new double[]{m[0] * t[0] + m[2] * t[1], m[1] * t[0] + m[3] * t[1],
                        m[0] * t[2] + m[2] * t[3], m[1] * t[2] + m[3] * t[3],
                        m[0] * t[4] + m[2] * t[5] + m[4], m[1] * t[4] + m[3] * t[5] + m[5]};
            }
        }
        return m;
    }
}
