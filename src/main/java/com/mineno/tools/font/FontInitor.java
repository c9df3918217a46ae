/*
 * Its static init() has an empty body, so calling it does nothing.
 */
package com.mineno.tools.font;

public class FontInitor {


    public static void init() {

    }
}
