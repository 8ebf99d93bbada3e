/*
 * Holds one process-wide path string in a static field that every caller reads and writes; it
 * stays null until setDssPath runs.
 */
package io.wellazo.dss.common.context;

public class DssContext {

    private static String dssPath;


    public static String getDssPath() {
        return dssPath;
    }

    public static void setDssPath(String dssPath) {
        DssContext.dssPath = dssPath;
    }


}
