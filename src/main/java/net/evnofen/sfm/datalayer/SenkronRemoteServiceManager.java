/*
 * Runs one HTTP call on a background thread and reports the outcome on the main thread through the
 * success or error listener. doInBackground picks postData for POST and getData for every other
 * code. Both return the body and set isResponseOk on HTTP 200, or return error text containing
 * "Error". onPostExecute then routes the result: a non-empty 200 body goes to the success listener
 * inside the caller's WcfQueryTag unless it holds "SenkronFaultException", and everything else is
 * mapped by substring to an error message.
 */
package net.evnofen.sfm.datalayer;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class SenkronRemoteServiceManager extends AsyncTask<Void, Integer, String> {

    /**
     * postData sends these as a JSON object body and getData as a query string; postData iterates
     * it without a null check.
     */
    public Map<String, String> params;
    public int method;
    /**
     * getData appends the query string to this field, so later log lines show the full URL.
     */
    public String url;
    private final RemoteServiceListener.SuccessListener mListener;
    private final RemoteServiceListener.ErrorListener mErrorListener;
    /**
     * Gets the response body written into it before the success listener is called, so it must be
     * non-null whenever a success listener is set.
     */
    private WcfQueryTag qt = null;
    /**
     * Set when the server answered 200, so its body is a result even where it holds "Error".
     */
    private boolean isResponseOk = false;

    public SenkronRemoteServiceManager(int method, String url, RemoteServiceListener.SuccessListener sListener,
                                       RemoteServiceListener.ErrorListener elistener, Map<String, String> params, WcfQueryTag qTag) {
        this.method = method;
        this.url = url;
        this.mListener = sListener;
        this.mErrorListener = elistener;
        this.params = params;
        this.qt = qTag;
    }

    @Override
    protected String doInBackground(Void... voids) {

        String result = "";

        // Any other code, PUT or DELETE included, is sent as a GET.
        if (this.method == Methods.Method.POST) {
            result = postData();
        } else {
            result = getData();
        }

        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
    }

    @Override
    protected void onPostExecute(String result) {
        // A non-empty 200 body is a result. Failures come back as text containing "Error" and are
        // classified by substring below.
        if (result != null && !result.equals("") && isResponseOk) {
            // A 200 body that carries a server fault name is treated as an error and passed on
            // whole.
            if (result.contains("SenkronFaultException")) {
                if (mErrorListener != null) {
                    this.mErrorListener.onErrorResponse(result);
                }

            } else {
                if (mListener != null) {
                    // The body is stored on the caller's tag object, and the listener reads it
                    // from there.
                    qt.queryResponse = result;
                    try {
                        this.mListener.onResponse(qt);
                    } catch (SQLException e) {
                        // A SQLException thrown by the listener is only printed; no error callback
                        // follows.
                        e.printStackTrace();
                    }
                }
            }
        } else if (result != null && result.contains("URL_NOT_VALID_Error")) {
            // The checks run in order: the first three markers end in "_Error" and would otherwise
            // fall into the generic "Error" branch below.
            this.mErrorListener.onErrorResponse("URL_NOT_VALID_Error");
        } else if (result != null && result.contains("ClientProtocolException_Error")) {
            this.mErrorListener.onErrorResponse("ClientProtocolExceptionError");
        } else if (result != null && result.contains("IOException_Error")) {
            this.mErrorListener.onErrorResponse("IOExceptionError");
        } else if (result != null && result.contains("IllegalArgumentException")) {
            this.mErrorListener.onErrorResponse("IllegalArgumentException");
        } else if (result != null && result.contains("Error")) {
            this.mErrorListener.onErrorResponse("Conn Error");
        } else {
            // Reached when no earlier case matched, for example a 200 reply with an empty body.
            this.mErrorListener.onErrorResponse("Result Null | Boş");
        }
    }


    /**
     * Writes params as one flat JSON object of strings. A status other than 200 is turned into an
     * exception, so every failure leaves through a catch block as "<message> Error for service
     * call <url>".
     */
    public String postData() {
        HttpURLConnection conn = null;

        InputStream is = null;
        try {
            JSONObject jParams = new JSONObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jParams.put(entry.getKey(), entry.getValue());
            }

            URL urlLnk = new URL(url);
            conn = (HttpURLConnection) urlLnk.openConnection();
            conn.setConnectTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            // OutputStreamWriter uses the default charset, which on Android is UTF-8, matching the
            // header.
            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
            writer.write(jParams.toString());
            writer.flush();

            // getResponseCode sends the request; any status other than 200, 201 and 204 included,
            // throws.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = new BufferedInputStream(conn.getInputStream());

                String result = IOUtils.toString(is);
                // Set only after the body is fully read, so a read failure leaves it false and
                // sends the result to the error branches.
                isResponseOk = true;
                return result;
            } else
                throw new Exception();

        } catch (IOException ex) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", ex.getMessage(), url));
            return String.format("%s Error for service call %s", ex.getMessage(), url);
        } catch (IllegalArgumentException ex) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", ex.getMessage(), url));
            return String.format("%s Error for service call %s", ex.getMessage(), url);
        } catch (Exception ex) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", ex.getMessage(), url));
            return String.format("%s Error for service call:%s", ex.getMessage(), url);
        } finally {
            // Disconnects first and then closes the stream; a failure while closing is only
            // printed.
            if (conn != null)
                conn.disconnect();
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

        }
    }

    /**
     * Builds the query string, appends it to url, and returns the body on 200 or "<message> Error"
     * otherwise. The call time is logged in every case.
     */
    public String getData() {
        String result = "";
        long start = 0;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            String urlParameters = "";
            // Null or empty params give an empty suffix, and url stays unchanged.
            if (params != null && params.size() > 0) {
                urlParameters += "?";
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each value is encoded on its own, so "?", "=" and "&" stay separators.
                    // Only URLs containing "GetLisans" keep their values raw.
                    urlParameters += entry.getKey();
                    urlParameters += "=";
                    urlParameters += url.contains("GetLisans") ? entry.getValue() : URLEncoder.encode(entry.getValue(), "utf-8");
                    urlParameters += "&";
                }
                // Drops the trailing "&"; for a map giving a=1 then b="x y", the suffix is
                // "?a=1&b=x+y".
                urlParameters = urlParameters.substring(0, urlParameters.length() - 1);
            }
            // Taken here, so the logged time covers connecting and reading but not building the
            // query string.
            start = System.currentTimeMillis();
            url = url + urlParameters;


            URL urlLnk = new URL(url);
            conn = (HttpURLConnection) urlLnk.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setDoInput(true);

            // Connects explicitly; getResponseCode then reads the status.
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                result = IOUtils.toString(is);
                isResponseOk = true;
                return result;
            } else
                throw new Exception();

        } catch (IOException ex) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", ex.getMessage(), url));
            // Unlike postData, the text leaves out the url; it still contains "Error", so
            // onPostExecute classifies it.
            result = String.format("%s Error", ex.getMessage());
            return result;
        } catch (IllegalArgumentException ex) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", ex.getMessage(), url));
            result = String.format("%s Error", ex.getMessage());
            return result;
        } catch (Exception ex) {
            Log.v("NETWORK_ERROR", String.format("%s Error for service call %s", ex.getMessage(), url));
            result = String.format("%s Error", ex.getMessage());
            return result;
        } finally {
            long end = System.currentTimeMillis();
            long time = end - start;
            Log.v("Timer", String.format("Time for call:%s was %s", url, time));

            if (conn != null)
                conn.disconnect();
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

        }
    }
}
