/*
 * Declares the empty public class holder, which has no members.
 */
package com.mineno.watermark;

public class holder {
}
