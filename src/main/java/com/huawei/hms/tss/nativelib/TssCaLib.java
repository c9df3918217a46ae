package com.huawei.hms.tss.nativelib;

/**
 * TssCaLib
 */
public class TssCaLib {
    /**
     * native init
     *
     * @param bytes input data
     * @return native result
     */
    private static native long initTa(byte[] bytes);

    /**
     * native get so version
     *
     * @return return so version
     */
    public static native Long getSoVersion();
}
