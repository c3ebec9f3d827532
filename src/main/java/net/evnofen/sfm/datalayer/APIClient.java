/*
 * Builds request URLs from Config and sends each named endpoint as GET or POST through
 * SenkronRemoteServiceManager, passing the outcome to one DataClientResult callback. The public
 * methods differ only in endpoint name and HTTP method. Each passes the endpoint name as both the
 * URL suffix and the query tag, so whoever handles the WcfQueryTag can tell which call answered.
 * Connectivity is read from NetworkChangeReceiver.isConnected before every request, and one shared
 * instance is reached through getInstance.
 */
package net.evnofen.sfm.datalayer;

import java.sql.SQLException;
import java.util.Map;

import net.evnofen.sfm.app.Config;
import net.evnofen.sfm.utils.NetworkChangeReceiver;

public class APIClient {

    /**
     * Created on the first getInstance call.
     */
    private static APIClient mInstance = null;

    /**
     * Joins both listener types so a single object receives either the success or the error.
     */
    public interface DataClientResult extends RemoteServiceListener.SuccessListener, RemoteServiceListener.ErrorListener {
    }

    /**
     * Read from Config at each call as server url + ":" + port + tag, so saved settings take effect
     * on the next request. Endpoint names are appended with no separator, e.g. urlBase() + "PostLogin".
     */
    private static String urlBase() {
        return Config.serverurl + ":" + Config.serviceport + Config.servicetag;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private APIClient() {
    }

    /**
     * The whole check runs under the class lock, so concurrent first calls get the same instance.
     * The inner block re-enters the lock the thread already holds.
     */
    public static APIClient getInstance() {
        synchronized (APIClient.class) {
            if (mInstance == null) {
                synchronized (APIClient.class) {
                    mInstance = new APIClient();
                }
            }
            return mInstance;
        }
    }

    /**
     * When offline, no request is made and the error listener is called at once with "Internet
     * Yok". The qTag is wrapped in a WcfQueryTag that is passed on to the success listener.
     */
    private void APIClientGet(final DataClientResult callback, Map<String, String> params, String callUrl, String qTag) {
        if (NetworkChangeReceiver.isConnected) {
            // execute() starts the request. The anonymous listeners only forward to callback.
            new SenkronRemoteServiceManager(Methods.Method.GET, callUrl, new RemoteServiceListener.SuccessListener() {
                @Override
                public void onResponse(WcfQueryTag response) throws SQLException {
                    callback.onResponse(response);
                }
            }, new RemoteServiceListener.ErrorListener() {
                @Override
                public void onErrorResponse(String error) {
                    callback.onErrorResponse(error);
                }
            }, params, new WcfQueryTag(qTag))
                    .execute();
        } else {
            // The offline error reaches the callback on the calling thread, before this method
            // returns.
            callback.onErrorResponse("Internet Yok");
        }
    }

    /**
     * Same flow as APIClientGet with the POST method. The offline check and message are identical.
     */
    private void APIClientPost(final DataClientResult callback, Map<String, String> params, String callUrl, String qTag) {
        if (NetworkChangeReceiver.isConnected) {
            new SenkronRemoteServiceManager(Methods.Method.POST, callUrl, new RemoteServiceListener.SuccessListener() {
                @Override
                public void onResponse(WcfQueryTag response) throws SQLException {
                    callback.onResponse(response);
                }
            }, new RemoteServiceListener.ErrorListener() {
                @Override
                public void onErrorResponse(String error) {
                    callback.onErrorResponse(error);
                }
            }, params, new WcfQueryTag(qTag))
                    .execute();
        } else {
            callback.onErrorResponse("Internet Yok");
        }
    }

    /*Ortaklar*/
    public void GetGuncelVersiyon(DataClientResult callback, Map<String, String> params) {
        // Only this endpoint, Get_GetCihazKimligi and GetCihazFCMTokenKaydet go out as GET. Every
        // other endpoint here is POSTed.
        APIClientGet(callback, params, urlBase() + "GetGuncelVersiyon", "GetGuncelVersiyon");
    }

    public void PostLogin(DataClientResult callback, Map<String, String> params) {
        // The endpoint string appears twice, as URL suffix and tag, and both must change together
        // when renaming.
        APIClientPost(callback, params, urlBase() + "PostLogin", "PostLogin");
    }

    public void PostSetKullanici(DataClientResult callback, Map<String, String> params) {
        APIClientPost(callback, params, urlBase() + "PostSetKullanici", "PostSetKullanici");
    }

    public void PostCihazdaOlusanHatalariKaydet(DataClientResult callback, Map<String, String> params) {
        APIClientPost(callback, params, urlBase() + "PostCihazdaOlusanHatalariKaydet", "PostCihazdaOlusanHatalariKaydet");
    }

    public void PostDosyaKaydet(DataClientResult callback, Map<String, String> params) {
        APIClientPost(callback, params, urlBase() + "PostDosyaKaydet", "PostDosyaKaydet");
    }

    public void Post_GetDosyalar(DataClientResult callback, Map<String, String> params) {
        APIClientPost(callback, params, urlBase() + "Post_GetDosyalar", "Post_GetDosyalar");
    }

    public void Get_GetCihazKimligi(DataClientResult callback, Map<String, String> params) {
        APIClientGet(callback, params, urlBase() + "Get_GetCihazKimligi", "Get_GetCihazKimligi");
    }

    public void GetCihazFCMTokenKaydet(DataClientResult callback, Map<String, String> params) {
        APIClientGet(callback, params, urlBase() + "GetCihazFCMTokenKaydet", "GetCihazFCMTokenKaydet");
    }

    public void Post_SetToken(DataClientResult callback, Map<String, String> params) {
        APIClientPost(callback, params, urlBase() + "Post_SetToken", "Post_SetToken");
    }

    public void Post_MTH_GetOperasyonBirimleri (DataClientResult callback, Map<String, String> params) {
        APIClientPost(callback, params, urlBase() + "Post_MTH_GetOperasyonBirimleri", "Post_MTH_GetOperasyonBirimleri");
    }

    public void Post_MTH_GetServisRaporlari (DataClientResult callback, Map<String, String> params) {
        APIClientPost(callback, params, urlBase() + "Post_MTH_GetServisRaporlari", "Post_MTH_GetServisRaporlari");
    }

    public void Post_MTH_SetServisRaporlari (DataClientResult callback, Map<String, String> params) {
        // Same POST flow; it fails at once with "Internet Yok" when offline.
        APIClientPost(callback, params, urlBase() + "Post_MTH_SetServisRaporlari", "Post_MTH_SetServisRaporlari");
    }
}
