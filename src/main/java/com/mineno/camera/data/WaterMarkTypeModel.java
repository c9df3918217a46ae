/*
 * One watermark item's text and display flags; only the text can change after creation.
 */
package com.mineno.camera.data;

import java.io.Serializable;

/**
 * 水印中的一项内容
 */
public class WaterMarkTypeModel implements Serializable {

    /**
     * Starts as "", so getContent returns null only after setContent(null).
     */
    private String content = "";
    /**
     * All three flags start true, and this class has no setters for them.
     */
    private boolean isShown = true;
    private boolean isControlShown = true;
    private boolean isControlEdit = true;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShown() {
        return isShown;
    }

    public boolean isControlShown() {
        return isControlShown;
    }

    public boolean isControlEdit() {
        return isControlEdit;
    }
}
