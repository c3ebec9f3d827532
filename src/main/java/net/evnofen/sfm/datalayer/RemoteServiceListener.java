/*
 * Callbacks for SenkronRemoteServiceManager: success gets the WcfQueryTag with its response filled
 * in, error gets a short message.
 */
package net.evnofen.sfm.datalayer;

import java.sql.SQLException;

public class RemoteServiceListener {

    public interface SuccessListener {
        void onResponse(WcfQueryTag response) throws SQLException;
    }

    public interface ErrorListener {
        void onErrorResponse(String response);
    }
}
