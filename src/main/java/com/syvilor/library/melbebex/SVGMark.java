/*
 * Turns a parsed SVG template into a CellGroup of drawable cells. toCellGroup walks the root's
 * children depth-first through collect, which hands each element's id down to children that have
 * none. collect sends text, image and g elements to builders that read position, size, colour and
 * rotation from each element and its transform attribute. Nothing is cached between calls, and the
 * Element tree is only read.
 */
package com.syvilor.library.melbebex;

import android.graphics.PointF;

import com.syvilor.library.melbebex.cell.CellCircleText;
import com.syvilor.library.melbebex.cell.CellGroup;
import com.syvilor.library.melbebex.cell.CellImg;
import com.syvilor.library.melbebex.cell.CellText;
import com.syvilor.library.melbebex.cell.CellWXB;
import com.syvilor.library.melbebex.cell.CellWeather;
import com.syvilor.library.melbebex.cell.MarkCell;

import java.util.ArrayList;
import java.util.List;

import melbebex.SVGMarkElement;
import melbebex.SVGMarkTextElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import static melbebex.SVGAttributeToolKit.getPixelledNumber;
import static melbebex.SVGMarkDomParser.getStringAttr;

/**
 * A parsed template. The id of an element (or of the enclosing g) says what it is:
 * <ul>
 * <li>text: location, time, date, week, weather, temperature, wxb1..wxb4 give the types 1..10,
 * circle a CellCircleText (radius data-r), anything else free text (type 0);</li>
 * <li>image id="weather": a CellWeather (icon folder data-style); other images: a CellImg of href;</li>
 * <li>g id="wxb": a CellWXB framed by its rect, its texts being the info lines.</li>
 * </ul>
 * Other g elements are flattened; their transforms are not applied.
 */
public class SVGMark {
    /**
     * The array index plus one is the cell type, so the order must not change.
     */
    private static final String[] TYPES = {"location", "time", "date", "week", "weather", "temperature",
            "wxb1", "wxb2", "wxb3", "wxb4"};
    private final Element root;
    private final float width;
    private final float height;

    SVGMark(Element root, float width, float height) {
        this.root = root;
        this.width = width;
        this.height = height;
    }

    /** A new group with new cells on every call. */
    public CellGroup toCellGroup() {
        CellGroup group = new CellGroup();
        // The group gets the template's width and height as given to the constructor.
        group.setSize(width, height);
        List<MarkCell> cells = new ArrayList<>();
        collect(root, "", cells);
        group.setChildrenCell(cells);
        return group;
    }

    private void collect(Node parent, String parentId, List<MarkCell> out) {
        // Only direct children are visited here, and nested groups are handled by recursion below.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String id = getStringAttr(n, "id");
            // An empty id takes the id handed down from the enclosing group, so a text with no id
            // inside g id="time" becomes a time text.
            if (id.isEmpty()) {
                id = parentId;
            }
            switch (n.getNodeName()) {
                case "text":
                    out.add(toText(n, id));
                    break;
                case "image":
                    out.add(toImage(n, id));
                    break;
                case "g":
                    // Checks the g's own id for an exact match, so inherited ids and names like
                    // wxb1 are flattened instead. The texts of a g id="wxb1" then become type 7.
                    if (getStringAttr(n, "id").equals("wxb")) {
                        out.add(toBadge(n));
                    } else {
                        // The resolved id is passed down, so ids carry through any depth of plain
                        // groups.
                        collect(n, id, out);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static CellText toText(Node n, String id) {
        SVGMarkTextElement e = new SVGMarkTextElement();
        e.parse(n);
        // The font size defaults to 16 when it is missing or zero, then is multiplied by the
        // transform's horizontal scale; font-size 20 under scale(1.5) gives 30.
        float size = (float) (e.getFontSize() > 0 ? e.getFontSize() : 16) * e.getScaleX();
        CellText cell;
        // circle is tested before the types, so an id like circle-date becomes a circle text, not
        // a date.
        if (id.startsWith("circle")) {
            double r = getPixelledNumber(getStringAttr(n, "data-r"));
            // A data-r that is not positive gives a radius of three times the text size, for
            // example 90 for size 30.
            cell = new CellCircleText(r > 0 ? (float) r : 3 * size);
        } else {
            cell = new CellText();
            // Ids are matched by prefix, so location2 or date_big still get their types. An id
            // matching no entry leaves the cell's type unchanged.
            for (int i = 0; i < TYPES.length; i++) {
                if (id.startsWith(TYPES[i])) {
                    cell.setType(i + 1);
                }
            }
        }
        cell.setContent(e.getIdOrContent());
        cell.setFontStyle(e.getFontFamily());
        cell.setColor(e.getColor());
        cell.setTextSize(size);
        PointF center = e.getTranslateCenter();
        // The text is placed by its centre, taken after the transform's translate.
        cell.setCenter(center.x, center.y);
        cell.setRotation(e.getRotation());
        return cell;
    }

    private static MarkCell toImage(Node n, String id) {
        MarkCell cell;
        // Tested on the resolved id, so an image with no id inside g id="weather" also becomes a
        // weather icon.
        if (id.startsWith("weather")) {
            CellWeather weather = new CellWeather();
            weather.setStyle(getStringAttr(n, "data-style"));
            cell = weather;
        } else {
            String href = getStringAttr(n, "href");
            // href is tried first, then the older xlink:href form.
            cell = new CellImg(href.isEmpty() ? getStringAttr(n, "xlink:href") : href);
        }
        placeBox(n, cell);
        return cell;
    }

    private static CellWXB toBadge(Node g) {
        CellWXB badge = null;
        List<CellText> infos = new ArrayList<>();
        for (Node n = g.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Only the first rect frames the badge, and later rects are ignored. Texts are
            // collected whether they come before or after the rect.
            if ("rect".equals(n.getNodeName()) && badge == null) {
                String stroke = melbebex.SVGAttributeToolKit.getStyleProperty(getStringAttr(n, "style"), "stroke");
                // A rect with no stroke gives a white frame.
                badge = new CellWXB(stroke.isEmpty() ? android.graphics.Color.WHITE : parseStroke(stroke));
                placeBox(n, badge);
            } else if ("text".equals(n.getNodeName())) {
                // Badge texts are built with an empty id, so neither circle nor a type prefix can
                // apply to them.
                infos.add(toText(n, ""));
            }
        }
        // A wxb group with no rect still gives a badge, white and with no box set.
        if (badge == null) {
            badge = new CellWXB(android.graphics.Color.WHITE);
        }
        // The info texts belong to the badge, so they are not added to the group on their own.
        badge.getInfoCells().addAll(infos);
        return badge;
    }

    /** Stroke colour as #rgb, #rrggbb, rgb(r, g, b) or a colour name; white when unknown or none. */
    private static int parseStroke(String s) {
        // Short hex goes through expandShortHex first because Color.parseColor does not take the
        // #rgb form.
        s = melbebex.SVGAttributeToolKit.expandShortHex(s.trim());
        try {
            if (s.startsWith("rgb(") && s.endsWith(")")) {
                String[] p = s.substring(4, s.length() - 1).split(",");
                // rgb(255, 170, 0) splits on commas into three trimmed integers. Fewer than three
                // parts or a part that is not a number falls back to white through the catch.
                return android.graphics.Color.rgb(Integer.parseInt(p[0].trim()),
                        Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
            }
            // Colour names and #rrggbb go to parseColor. Anything else, such as none, makes it
            // throw IllegalArgumentException, which becomes white.
            return android.graphics.Color.parseColor(s);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return android.graphics.Color.WHITE;
        }
    }

    /** Box of x, y, width, height, moved by the element's transform. */
    private static void placeBox(Node n, MarkCell cell) {
        // An anonymous SVGMarkElement with an empty parse is used only to read the scale,
        // translate and rotation of the transform attribute.
        SVGMarkElement e = new SVGMarkElement(null, getStringAttr(n, "transform")) {
            @Override
            public void parse(Node root) {
            }
        };
        // Width and height are multiplied by the transform's scales, so width 40 under scale(2)
        // gives 80.
        float w = (float) getPixelledNumber(getStringAttr(n, "width")) * e.getScaleX();
        float h = (float) getPixelledNumber(getStringAttr(n, "height")) * e.getScaleY();
        PointF t = e.getTranslate();
        cell.setWidth(w);
        cell.setHeight(h);
        // The centre is the translate plus the scaled x or y plus half the scaled size. For
        // example, with translate(10,0) scale(2), x 5 and width 40, the centre x is 10 + 10 + 40 =
        // 60.
        cell.setCenter(t.x + (float) getPixelledNumber(getStringAttr(n, "x")) * e.getScaleX() + w / 2,
                t.y + (float) getPixelledNumber(getStringAttr(n, "y")) * e.getScaleY() + h / 2);
        cell.setRotation(e.getRotation());
    }
}
