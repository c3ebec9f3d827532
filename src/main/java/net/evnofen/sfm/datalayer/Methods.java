/*
 * Holds integer HTTP method codes; SenkronRemoteServiceManager sends POST as a JSON POST and every
 * other value as a GET.
 */
package net.evnofen.sfm.datalayer;

public class Methods {

    /**
     * Supported HTTP request methods.
     *
     */
    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

}
