/*
 * Holds compile-time defaults for the server URL, port and service path, plus static counterparts
 * that other code reads and may reassign at run time. Each piece is kept as a separate string, and
 * appID is a plain integer.
 */
package net.evnofen.sfm.app;

public final class Config {

    public static final String defaultserverurl = "http://demo.vendor.example";
    public static final String defaultserviceport = "86";
    public static final String defaultservicetag = "/MobileService/Rest/";

    public static String serverurl = "http://app.customer.example";
    public static String serviceport = "91";
    public static String servicetag = "/MobileService/Rest/";

    public static int appID = 1;
}
