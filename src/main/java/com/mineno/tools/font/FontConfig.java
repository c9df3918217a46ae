/*
 * Holds a fixed false font-loading flag and a font asset path.
 */
package com.mineno.tools.font;

public class FontConfig {
    /**
     * 是否动态加载字体
     */
    public static final boolean NEED_FONTS = false;

    public static String TYPE_FACE_PATH = "font/SourceHanSerifCN-Regular.otf";

}
