/*
 * Declares an empty public class with no members.
 */
package com.mineno;

public class Test {
}
