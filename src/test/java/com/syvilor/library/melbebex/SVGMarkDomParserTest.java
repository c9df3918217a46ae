/*
 * Parses template SVG files with SVGMarkDomParser and checks the CellGroup that toCellGroup
 * builds. It checks the group's size and, for each element, a cell of the matching class with its
 * type code, colour, font and text size. The second test writes small SVGs to a temporary folder
 * to check how transforms scale the text size and which colour applies when no fill is given. It
 * also checks that a file that is not an SVG, or that does not exist, throws.
 */
package com.syvilor.library.melbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;

import com.syvilor.library.melbebex.cell.CellCircleText;
import com.syvilor.library.melbebex.cell.CellGroup;
import com.syvilor.library.melbebex.cell.CellText;
import com.syvilor.library.melbebex.cell.CellWXB;
import com.syvilor.library.melbebex.cell.CellWeather;
import com.syvilor.library.melbebex.cell.MarkCell;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Templates in the shipped format become cell groups with the cells' types, styles and places. */
@RunWith(RobolectricTestRunner.class)
public class SVGMarkDomParserTest {
    /**
     * The folder path is relative to the working directory. parse accepts it both with and without
     * the "File:" prefix, as the calls below show.
     */
    private static final String DATA = "stubs/standin/data/watermark/files/svg/";

    @Test
    public void templateGivesTypedStyledCells() throws Exception {
        SVGMark mark = new SVGMarkDomParser().parse("File:" + new File(DATA + "work_01.svg").getAbsolutePath());
        CellGroup group = mark.toCellGroup();
        assertEquals(400f, group.getWidth(), 0);
        assertEquals(260f, group.getHeight(), 0);
        List<MarkCell> cells = group.getChildrenCell();
        assertEquals(6, cells.size());
        CellText title = (CellText) cells.get(0);
        assertEquals("工程记录", title.getContent());
        // Type 0 marks free text; the cells after it carry the other type codes written in the
        // template.
        assertEquals(0, title.getType());
        assertEquals(Color.parseColor("#1E88E5"), title.getColor());
        assertEquals("sans-serif", title.getFontStyle());
        assertEquals(28f, title.getTextSize(), 0.01);
        assertEquals(1, ((CellText) cells.get(1)).getType());
        assertEquals(3, ((CellText) cells.get(2)).getType());
        assertEquals(7, ((CellText) cells.get(3)).getType());
        assertTrue(cells.get(4) instanceof CellCircleText);
        CellWXB badge = (CellWXB) cells.get(5);
        assertEquals(90f, badge.getHeight(), 0);
        assertEquals(3, badge.getInfoCells().size());
        assertEquals("实拍", badge.getInfoCells().get(1).getContent());

        // a g's id types its texts; an image with id weather is the weather icon with its folder
        CellGroup weather = new SVGMarkDomParser().parse(DATA + "time_02.svg").toCellGroup();
        assertEquals(2, ((CellText) weather.getChildrenCell().get(0)).getType());
        assertEquals("weather/w1/", ((CellWeather) weather.getChildrenCell().get(1)).getStyle());
        assertEquals(40f, weather.getChildrenCell().get(1).getWidth(), 0);
        assertEquals(5, ((CellText) weather.getChildrenCell().get(2)).getType());
        assertEquals(6, ((CellText) weather.getChildrenCell().get(3)).getType());

        // each call gives new cells, so editing one group leaves the other as parsed
        assertNotSame(cells.get(0), mark.toCellGroup().getChildrenCell().get(0));
    }

    @Test
    public void transformsAndBadFiles() throws Exception {
        // A fresh temporary directory keeps the written file apart from the templates in the data
        // folder.
        File dir = Files.createTempDirectory("svg").toFile();
        File svg = new File(dir, "t.svg");
        // The text size follows the transform's scale. For A, 10px with scale(2) gives 20, and
        // translate and rotate leave the size alone. For B, matrix(0 -3 3 0 …) is a quarter turn
        // scaled by 3, so 10px gives 30.
        Files.write(svg.toPath(), ("<svg width=\"100\" height=\"50\">"
                + "<text transform=\"translate(10 20) rotate(90) scale(2)\" style=\"font-size:10px\">A</text>"
                + "<text transform=\"matrix(0 -3 3 0 5 6)\" style=\"font-size:10px;fill:#fff\">B</text></svg>").getBytes("UTF-8"));
        List<MarkCell> cells = new SVGMarkDomParser().parse("File:" + svg).toCellGroup().getChildrenCell();
        CellText a = (CellText) cells.get(0);
        CellText b = (CellText) cells.get(1);
        assertEquals(20f, a.getTextSize(), 0.01);
        assertEquals(30f, b.getTextSize(), 0.01);
        // fill:#fff gives white, and A, which has no fill, gets black.
        assertEquals(Color.WHITE, b.getColor());
        assertEquals(Color.BLACK, a.getColor());

        // A root element other than svg is rejected with IllegalArgumentException, even when the
        // file holds text elements.
        Files.write(svg.toPath(), "<html><text>x</text></html>".getBytes("UTF-8"));
        try {
            new SVGMarkDomParser().parse("File:" + svg);
            fail("not an svg");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A missing file throws FileNotFoundException instead of giving an empty group.
            new SVGMarkDomParser().parse("File:" + new File(dir, "missing.svg"));
            fail("missing file");
        } catch (java.io.FileNotFoundException expected) {
        }
    }
}
