/*
 * Gives null-safe success tests for two server reply types and emptiness tests for lists.
 */
package com.mineno.mndy.util;

import com.mineno.tools.http.model.base.CdModel;

import java.util.List;

/**
 * Null-safe checks of lists and server replies.
 */
public class ListUtil {

    /**
     * A null reply counts as failed; for CdModel, success means code 200.
     */
    public static boolean isOk(CdModel<?> model) {
        return model != null && model.isSuccess();
    }

    public static boolean isOk(cn.vellavex.ttlib.http.base.BaseModel<?> model) {
        return model != null && model.isSuccess();
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
