/*
 * Acts as the first launch screen. It initializes the Facebook SDK and event logging, shows a
 * progress spinner, resets the shared app lists held in Common and starts SettingService, then
 * picks the next screen. With a connection it goes through getData2, which on the first run posts
 * the package name to the backend once and records that in AppPrefs, then opens SplashActivity1
 * after half a second. Without a connection it opens DefaultActivity after the same delay. Both
 * routes finish this activity, so Back does not return to it.
 */
package com.eltatec.videocalladvice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.eltatec.videocalladvice.R;
import com.eltatec.videocalladvice.Utils.AppPrefs;
import com.eltatec.videocalladvice.Utils.CommonUtilities;
import com.eltatec.videocalladvice.exit.services.Common;
import com.eltatec.videocalladvice.exit.services.ConnectionDetector;
import com.eltatec.videocalladvice.exit.services.SettingService;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    ConnectionDetector cd;
    private RequestQueue mVolleyQueue;
    JsonObjectRequest jsonObjRequest;
    /**
     * Tag attached to the setdownload request built in getDataSetDown.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    AppPrefs objPref;
    /**
     * JSON body built in getDataSetDown and read back by the getBody override; it stays null if
     * building the JSON fails, and getBody then sends no body.
     */
    String requestBody;
    public static String name="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers the configured device as a Facebook Audience Network test device, so ads
        // requested from it are test ads.
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        ProgressBar pb = findViewById(R.id.Progress_status_text);
        pb.setVisibility(View.VISIBLE);
        // Square side of 8% of the screen width in integer math; a 1080 px wide screen gives 1080
        // * 8 / 100 = 86 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width * 8) / 100, (width * 8) / 100);
        objPref = new AppPrefs(SplashActivity.this);
        cd = new ConnectionDetector(SplashActivity.this);
        mVolleyQueue = Volley.newRequestQueue(SplashActivity.this);

        // The four shared lists are replaced with empty ones on every launch, so each run starts
        // without entries from an earlier one; any exception here is swallowed.
        try {
            Common.allAppsArrayList = new ArrayList<>();
            Common.withBannersArrayList= new ArrayList<>();
            Common.withoutBannersArrayList= new ArrayList<>();
            Common.commonAllAppsArrayList= new ArrayList<>();
        } catch (Exception E){
        }

        // The service is started before the connectivity check, so it runs whichever screen comes
        // next.
        Intent mServiceIntent = new Intent(this, SettingService.class);
        startService(mServiceIntent);
        try {
            // Connectivity alone decides the route: online goes to SplashActivity1 through
            // getData2, offline goes straight to DefaultActivity.
            if (cd.isConnectingToInternet()) {
                getData2();

            } else {
                callHome1();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The Handler is created on the main thread in onCreate, so the runnable also runs there after
     * 500 ms.
     */
    public void callHome() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplashActivity.this, SplashActivity1.class);
                startActivity(mainIntent);
                finish();
                // Called right after startActivity and finish, so the slide animation applies to
                // this switch of screens.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        }, 500);
    }

    public void callHome1() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplashActivity.this, DefaultActivity.class);
                startActivity(mainIntent);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        }, 500);
    }

    /**
     * Fire-and-forget POST of {"aId": <package name>} as JSON; the success response is ignored and
     * navigation never waits for it.
     */
    private void getDataSetDown() {
        String url = CommonUtilities.BASE_URL + "index.php/api/setdownload";
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("aId", getApplicationContext().getPackageName());
            requestBody = jsonBody.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The JSON argument is null because the body comes from the getBody override below.
        jsonObjRequest = new JsonObjectRequest(Request.Method.POST, builder.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject _response) {
                // Do Nothing
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse response = error.networkResponse;
                // For a server error that carries a body, the bytes are decoded with the charset
                // named in the response headers and parsed as JSON; the result is unused and
                // decoding or parse failures are only printed.
                if (error instanceof ServerError && response != null) {
                    String res = null;
                    try {
                        res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers));
                        // Now you can use any deserializer to make sense of data
                        JSONObject obj = new JSONObject(res);
                        Log.e("", "");
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                if (error instanceof NetworkError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ParseError) {

                } else if (error instanceof NoConnectionError) {

                } else if (error instanceof TimeoutError) {

                }

            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    return requestBody == null ? null :requestBody.getBytes("utf-8");
                } catch (Exception e) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }
            }
        };
        // 30 s socket timeout with Volley's default of one retry and a backoff multiplier of 1,
        // so the retry also waits 30 s: at most two attempts, about 60 s in all.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjRequest.setRetryPolicy(policy);
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * An empty, single-space or "true" first-time flag counts as a first run; both branches end in
     * callHome, so only the backend post differs.
     */
    private void getData2() {
        if (objPref.getIsFirstTimeLoading().equals("") || objPref.getIsFirstTimeLoading().equals( " ") || objPref.getIsFirstTimeLoading().equals("true")) {
            getDataSetDown();
            // The flag is set right after the request is queued, not on success, so later launches
            // skip the post even if this one failed.
            objPref.setIsFirstTimeLoading("false");
            callHome();
        } else {
            Log.e("Service","Started from splashbg");
            callHome();
        }
    }
}
