/*
 * Immutable description of one watermark style: only the constructors set its fields, and the
 * shorter constructor fills in DataFormat.DATAFORMAT5.
 */
package com.mineno.camera.data;

import java.io.Serializable;

/**
 * 一种水印样式的配置：预览图、名称、时间格式、分类、可编辑的数值行与输入行
 */
public class WaterMarkConfigModel implements Serializable {

    private int drawableId;
    private String name;
    /**
     * Serializing this model also serializes format, so DataFormat must itself be serializable.
     */
    private DataFormat format;
    private String type;
    /**
     * valueType and inputType are stored as given, with no range check.
     */
    private int valueType;
    private int inputType;

    /**
     * No argument is checked; a null name or format is stored as it is.
     */
    public WaterMarkConfigModel(int drawableId, String name, DataFormat format, String type, int valueType, int inputType) {
        this.drawableId = drawableId;
        this.name = name;
        this.format = format;
        this.type = type;
        this.valueType = valueType;
        this.inputType = inputType;
    }

    /**
     * Without a format the long date pattern is used, the one Home_02 parses its weekday from.
     */
    public WaterMarkConfigModel(int drawableId, String name, String type, int valueType, int inputType) {
        this(drawableId, name, DataFormat.DATAFORMAT5, type, valueType, inputType);
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }

    public DataFormat getFormat() {
        return format;
    }

    public String getType() {
        return type;
    }

    public int getValueType() {
        return valueType;
    }

    public int getInputType() {
        return inputType;
    }
}
