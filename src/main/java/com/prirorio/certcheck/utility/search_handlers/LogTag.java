package com.prirorio.certcheck.utility.search_handlers;

/** Log tag shared by the CGC population report handler. */
public final class LogTag {
    private static final String TAG;

    static {
        TAG = "CGCSearchHandlerPopulationReport";
    }

    /**
     * One tag for every CGC population log line, so those lines filter together.
     */
    public static final String getTag() {
        return TAG;
    }
}
