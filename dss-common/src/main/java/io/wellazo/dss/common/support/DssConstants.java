/*
 * Holds the three mode names as shared string constants, so callers all compare against one
 * spelling.
 */
package io.wellazo.dss.common.support;

public class DssConstants {

    public static final String MODE_PROCESS = "process";

    public static final String MODE_SERVER = "server";

    public static final String MODE_CLUSTER = "cluster";
}
