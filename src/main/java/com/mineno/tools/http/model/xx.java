/*
 * Declares an empty public class with no fields or methods.
 */
package com.mineno.tools.http.model;

public class xx {
}
