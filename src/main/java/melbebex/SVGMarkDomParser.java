/*
 * Null-tolerant DOM readers for text content and named attributes that return "" instead of null.
 */
package melbebex;

import org.w3c.dom.Node;

/**
 * DOM helpers shared by the SVG elements. The parser that reads a whole template is
 * com.syvilor.library.melbebex.SVGMarkDomParser, which extends this class.
 */
public class SVGMarkDomParser {

    /**
     * The text of all text nodes under the node, in document order; "" when there is none.
     */
    public static String getTextElementContent(Node node) {
        String text = node == null ? null : node.getTextContent();
        return text == null ? "" : text.trim();
    }

    /**
     * The attribute's value, or "" when the node has no such attribute.
     */
    public static String getStringAttr(Node node, String name) {
        // DOM gives null attributes for nodes that are not elements, such as text nodes, so those
        // also yield "".
        if (node == null || node.getAttributes() == null) {
            return "";
        }
        Node attr = node.getAttributes().getNamedItem(name);
        return attr == null ? "" : attr.getNodeValue();
    }
}
