package com.galtevik.support;

/**
 * Logging helpers accepting an optional 'tag' and a 'message'. Output is disabled.
 */
public class LogUtils{
    /**
     * Constant flags; no method shown here reads them, so changing them alters no output.
     */
    public static final boolean IS_DEBUG = false;
    public static final boolean SHOULD_PRINT_LOG = false;
    public static String DEFAULT_TAG = "QRScanner&Maker";

    /**
     * Info-level log entry; currently does nothing.
     *
     * @param tag     Log tag.
     * @param message Message to log.
     */
    public static void i(String tag, String message) {

    }

    /**
     * Debug-level log entry; currently does nothing.
     *
     * @param tag     Log tag.
     * @param message Message to log.
     */
    public static void d(String tag, String message) {

    }

    /**
     * Error-level log entry; currently does nothing.
     *
     * @param tag     Log tag.
     * @param message Message to log.
     */
    public static void e(String tag, String message) {

    }

    /**
     * Single-argument forms pass a null tag and add nothing else, so they stay no-ops like the
     * tagged methods.
     */
    public static void i(String message) {
        i(null, message);

    }

    public static void d(String message) {
        d(null, message);

    }

    public static void e(String message) {
        e(null, message);

    }


}
