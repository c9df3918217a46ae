/*
 * Gives subclasses a toString that returns their JSON, built with a new Gson on every call.
 */
package com.mineno.tools.support;

import com.google.gson.Gson;

/**
 * Base of plain data classes whose text form is their JSON (so it can be stored and read back
 * with Gson).
 */
public class JsonSupport {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
