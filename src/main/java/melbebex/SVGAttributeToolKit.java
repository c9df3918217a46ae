/*
 * Pulls single values out of SVG attribute strings: one style declaration, a leading number, or an
 * expanded short hex colour.
 */
package melbebex;

/**
 * Reads values out of SVG attributes: CSS style declarations and numbers with units.
 */
public class SVGAttributeToolKit {

    /**
     * Value of one declaration of a style such as "font-size:24px;fill:#fff", trimmed and without
     * quotes; "" when the style is null or lacks the property.
     */
    public static String getStyleProperty(String style, String name) {
        if (style == null) {
            return "";
        }
        // Each key is trimmed before it is compared with the name as given; the first match wins,
        // and a declaration with nothing before the colon is skipped. E.g. "fill: #fff ;" gives
        // "#fff".
        for (String decl : style.split(";")) {
            int colon = decl.indexOf(':');
            if (colon > 0 && decl.substring(0, colon).trim().equals(name)) {
                return decl.substring(colon + 1).trim().replace("'", "").replace("\"", "");
            }
        }
        return "";
    }

    /**
     * "24px", "24" or "24.5pt" give the leading number; an empty or unreadable value gives 0.
     */
    public static double getPixelledNumber(String value) {
        if (value == null) {
            return 0;
        }
        // Cuts the value at the first character that cannot be part of a number, then drops a
        // dangling exponent marker: "2em" becomes "2e", then "2".
        String n = value.trim().replaceAll("[^0-9.+\\-eE].*$", "").replaceAll("[eE][+\\-]?$", "");
        try {
            return n.isEmpty() ? 0 : Double.parseDouble(n);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Three-digit shorthand such as "#fff" as "#ffffff", which Color.parseColor reads; any other
     * value unchanged.
     */
    public static String expandShortHex(String color) {
        // Only exactly four characters expand, so "#abc" becomes "#aabbcc" while "#abcd" is
        // returned unchanged.
        if (color.length() == 4 && color.charAt(0) == '#') {
            return "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2) + color.charAt(3) + color.charAt(3);
        }
        return color;
    }
}
