/*
 * Models an SVG text mark whose size comes from measuring its text with Android's Paint. parse
 * reads a DOM text node's content, transform and style attribute, then sizes a Paint from the
 * style's font-family, fill and font-size to compute the text's bounding box. The font and colour
 * getters re-read the raw style string on every call, so any setStyle takes effect immediately.
 * getPosTransformMatrix uses that stored bound with the inherited scale, rotation and translate to
 * place the text.
 */
package melbebex;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Objects;

import org.w3c.dom.Node;

public class SVGMarkTextElement extends SVGMarkElement {
    private static final String TAG = "SVGMarkTextElement";
    /**
     * Raw style attribute text; it is the only source for font family, size and fill, and it may
     * be null until set.
     */
    private String style;

    public SVGMarkTextElement() {
        super();
    }

    public SVGMarkTextElement(String style) {
        this.style = style;
    }

    public SVGMarkTextElement(String content, String transform, String style) {
        super(content, transform);
        this.style = style;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getFontFamily() {
        return SVGAttributeToolKit.getStyleProperty(getStyle(), "font-family");
    }

    public String getFontSizeString() {
        return SVGAttributeToolKit.getStyleProperty(getStyle(), "font-size");
    }

    public double getFontSize() {
        return SVGAttributeToolKit.getPixelledNumber(getFontSizeString());
    }

    public String getColorString() {
        return SVGAttributeToolKit.getStyleProperty(getStyle(), "fill");
    }

    /**
     * Color.parseColor accepts only six- or eight-digit hex or color names, so three-digit
     * shorthand such as "#fff" is expanded first. An empty fill falls back to opaque black.
     */
    public int getColor() {
        String n = SVGAttributeToolKit.expandShortHex(getColorString());
        if (!n.equals("")) {
            return Color.parseColor(n);
        } else
            return Color.rgb(0, 0, 0);
    }

    @Override
    public void parse(Node root) {
        Objects.requireNonNull(root);
        // Non-text nodes are rejected before any setter runs, so a failed parse leaves the
        // element's fields unchanged.
        if (!root.getNodeName().equals("text")) {
            throw new IllegalArgumentException("Not a text element");
        }
        setIdOrContent(SVGMarkDomParser.getTextElementContent(root));
        setTransform(SVGMarkDomParser.getStringAttr(root, "transform"));
        // The style must be stored before the Paint setup below, because getFontFamily, getColor
        // and getFontSize all read it.
        setStyle(SVGMarkDomParser.getStringAttr(root, "style"));

        Paint p = new Paint();
        String n = getFontFamily();
        Typeface tf = Typeface.create(n, Typeface.NORMAL);
        // When no typeface is returned, the Paint keeps its default typeface, so the bound is
        // measured with that font instead.
        if (tf != null) {
            p.setTypeface(tf);
        } else {
            Log.d(TAG, "Can't found font: " + n);
        }

        n = getIdOrContent();
        p.setColor(getColor());
        p.setTextSize((float) getFontSize());
        Rect bound = new Rect();
        //在执行getTextBounds函数前，必须通过setTypeface,setStyle或setTextSize来设置文字的显示样式。
        p.getTextBounds(n, 0, n.length(), bound);

        // The bound is in unscaled pixels and relative to the text baseline, so its top is usually
        // negative.
        setBound(bound);
    }

    @Override
    protected Matrix getPosTransformMatrix() {
        Matrix res = new Matrix();
        // Offsets by half the scaled box, for example a 100x20 bound at scale 2 gives (100, -20).
        // The rotation is pre-multiplied, so points are rotated about the translate point before
        // this offset applies.
        res.preTranslate(getBound().width() * getScaleX() / 2, -getBound().height() * getScaleY() / 2);
        PointF translate = this.getTranslate();
        res.preRotate(this.getRotation(), translate.x, translate.y);
        return res;
    }

    @Override
    public String toString() {
        return "SVGMarkTextElement{" +
                "content='" + getIdOrContent() + "\' " +
                ",transform=" + getTransform() +
                " ,matrix=" + getMatrix() +
                " ,translate=" + getTranslate() +
                " ,translateC=" + getTranslateCenter() +
                " ,rotate=" + getRotation() +
                " ,scaleX=" + getScaleX() +
                " ,scaleY=" + getScaleY() +
                " ,style=" + getStyle() +
                " ,fontSize=" + getFontSize() +
                " ,fontFamily=" + getFontFamily() +
                " ,bound=" + getBound() +
                '}';
    }
}
