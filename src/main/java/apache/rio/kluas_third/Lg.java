package apache.rio.kluas_third;

/**
 * Log wrapper of the login/pay glue: the app's one.
 */
public class Lg extends com.mineno.tools.debug.Lg {
}
