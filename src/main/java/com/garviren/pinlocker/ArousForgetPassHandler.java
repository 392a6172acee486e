/*
 * Sends a password reminder by issuing an HTTP GET to a server address, with the recipient,
 * subject and message passed as query parameters. A progress dialog stays up until the single
 * response or error arrives. Each call builds its own Volley queue and stops it in whichever
 * callback runs.
 */
package com.garviren.pinlocker;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garviren.tba_easyphotoandvideolocker.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ArousForgetPassHandler {


    private Context mContext;
    private String mServerAddress;
    private String message;

    public ArousForgetPassHandler(Context context) {
        this.mContext = context;
    }

    public void sendEmailVolley(String email, String password, String serverAddress) {
        // The dialog cannot be dismissed by touching outside it and is closed in both callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.sending_password));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        mServerAddress = serverAddress;

        // Starts empty so that the URL still forms if encoding fails; UTF-8 is supported on every
        // Java platform, so the catch is not expected to run.
        String subject = "";
        try {
            subject = mContext.getString(R.string.subject);
            subject = URLEncoder.encode(subject, "UTF-8");
            // The body is the message text, a space, the password and the thanks text, URL-encoded
            // as one string, so spaces become "+".
            message = URLEncoder.encode(mContext.getString(R.string.email_messege) + " " +
                    password + mContext.getString(R.string.email_messege_thanks), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Only subject and message are URL-encoded; the address and email are inserted as given.
        String url = mServerAddress + "?to=" + email + "&subject=" + subject + "&message=" + message;

        // Request a string response from the provided URL.
        final RequestQueue queue = Volley.newRequestQueue(mContext);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // The server's response body is shown as is.
                        Toast.makeText(mContext, response, Toast.LENGTH_LONG).show();
                        // Stopping this per-call queue releases its worker threads once the single
                        // request is done.
                        queue.stop();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Timeout and no-connection are checked before NetworkError because Volley's
                // NoConnectionError is a subclass of NetworkError. Any other error type shows no
                // toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(mContext, mContext.getString(R.string.no_internet),
                            Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(mContext, mContext.getString(R.string.authentication_failure),
                            Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(mContext, mContext.getString(R.string.server_error),
                            Toast.LENGTH_LONG).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(mContext, mContext.getString(R.string.netowork_not_available),
                            Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(mContext, mContext.getString(R.string.parser_error),
                            Toast.LENGTH_LONG).show();
                }
                queue.stop();
            }
        });

        // Add the request to the RequestQueue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses a 5000 ms timeout with Volley's default retry count and backoff. The request is
        // queued last, after both callbacks are wired.
        queue.add(stringRequest);
    }

}
