package com.mineno.tools.support;

import org.litepal.crud.LitePalSupport;

/**
 * Base of the app's database records (stored through LitePal).
 */
public class DatabaseSupport extends LitePalSupport {
}
