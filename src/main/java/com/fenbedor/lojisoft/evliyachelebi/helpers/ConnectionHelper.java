package com.fenbedor.lojisoft.evliyachelebi.helpers;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Sends one request through Volley from its constructor: a JSON POST when a body is given, a GET
 * otherwise. The constructor waits for the answer and hands it to OnSuccess, OnFail or OnException
 * on the caller's thread before it returns, so a caller may read what OnSuccess set right after it.
 */
public class ConnectionHelper {

    /**
     * One queue is shared by every instance and is made on first use.
     */
    private static RequestQueue queue;

    public ConnectionHelper(Context context, String url) {
        send(url, null);
    }

    public ConnectionHelper(Context context, String url, String body) {
        send(url, body);
    }

    /** A GET; the two texts are not sent. */
    public ConnectionHelper(Context context, String url, String a, String b) {
        send(url, null);
    }

    /**
     * Synchronized so that two first callers don't each build and start their own queue.
     */
    private static synchronized RequestQueue queue() {
        if (queue == null) {
            // answers are handed over on the network thread, since the caller's thread waits for them
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 2, new ExecutorDelivery(new Executor() {
                @Override
                public void execute(Runnable command) {
                    // Delivering inline matters when the caller is the main thread. Volley's
                    // default delivery posts to that thread, which is blocked in future.get(), so
                    // the answer would never arrive.
                    command.run();
                }
            }));
            queue.start();
        }
        return queue;
    }

    private void send(String url, final String body) {
        RequestFuture<String> future = RequestFuture.newFuture();
        // An empty body counts as none, so "" sends a GET.
        boolean post = body != null && !body.equals("");
        StringRequest request = new StringRequest(post ? Request.Method.POST : Request.Method.GET, url, future, future) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return body == null ? null : body.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        };
        // The timeout is 60 s with no retries, so each request is sent once.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        future.setRequest(request);
        queue().add(request);
        String response;
        try {
            // Waits with no limit of its own. The request's 60 s timeout ends the wait with an
            // ExecutionException, and an interrupt goes to OnException.
            response = future.get();
        } catch (ExecutionException e) {
            // Volley errors arrive wrapped. The cause is the VolleyError, and its text is passed
            // along too.
            OnFail(e.getCause(), String.valueOf(e.getCause()));
            return;
        } catch (Exception e) {
            OnException(e);
            return;
        }
        try {
            // An exception thrown by a subclass's OnSuccess goes to OnException, not OnFail.
            OnSuccess(response);
        } catch (Exception e) {
            OnException(e);
        }
    }

    protected void OnSuccess(String response) {
    }

    protected void OnFail(Throwable throwable, String string) {
    }

    protected void OnException(Exception exception) {
    }
}
