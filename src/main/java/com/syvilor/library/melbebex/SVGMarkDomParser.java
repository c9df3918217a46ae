/*
 * Opens a template file from its id, parses it with the standard DOM parser, checks that the root
 * is an svg element, and works out the template size before building the SVGMark from that root.
 */
package com.syvilor.library.melbebex;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Reads a watermark template: an SVG file whose root gives the size (width/height, else viewBox)
 * and whose text, image and badge elements become the cells (see SVGMark).
 */
public class SVGMarkDomParser extends melbebex.SVGMarkDomParser {

    /**
     * id is "File:" followed by an absolute path (a bare path works too).
     */
    public SVGMark parse(String id) throws Exception {
        // Only a leading "File:" is stripped, so "File:/x/a.svg" and "/x/a.svg" both open the same
        // path.
        String path = id.startsWith("File:") ? id.substring("File:".length()) : id;
        Element root;
        try (InputStream in = new FileInputStream(path)) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        // getNodeName gives the qualified name, so the root must be named exactly svg, with no
        // prefix.
        if (!"svg".equals(root.getNodeName())) {
            throw new IllegalArgumentException("Not an SVG template: " + id);
        }
        float width = (float) melbebex.SVGAttributeToolKit.getPixelledNumber(getStringAttr(root, "width"));
        float height = (float) melbebex.SVGAttributeToolKit.getPixelledNumber(getStringAttr(root, "height"));
        String[] viewBox = getStringAttr(root, "viewBox").trim().split("[\\s,]+");
        // viewBox is used only when a side is missing or not positive and the box holds four
        // numbers; "0 0 300 200" gives width 300 and height 200.
        if ((width <= 0 || height <= 0) && viewBox.length == 4) {
            width = Float.parseFloat(viewBox[2]);
            height = Float.parseFloat(viewBox[3]);
        }
        return new SVGMark(root, width, height);
    }
}
