package com.mineno.tools.support;

import java.io.Serializable;

/**
 * Base of data classes handed between screens as Intent extras.
 */
public class SerializableSupport implements Serializable {
}
