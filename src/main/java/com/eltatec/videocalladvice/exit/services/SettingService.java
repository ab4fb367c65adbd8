/*
 * The service handles one request per start and then ends itself. onStartCommand either sends the
 * POST or stops at once, and both Volley callbacks call stopSelf when they finish. Results go into
 * the shared static list rather than back to a caller.
 */
package com.eltatec.videocalladvice.exit.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.eltatec.videocalladvice.Utils.CommonUtilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the more-apps list for the exit screen. When online and the list is still empty it posts
 * {"aId": <package name>} to the backend's apps call once and fills
 * Common.commonAllAppsArrayList from the answer's "data" array; then it stops itself.
 */
public class SettingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The emptiness check keeps a repeated start from appending a second copy of the list.
        // Once a load has filled it, later starts send nothing.
        if (new ConnectionDetector(this).isConnectingToInternet() && Common.commonAllAppsArrayList.isEmpty()) {
            getApps();
        } else {
            stopSelf();
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // just to rerun this.
        return START_NOT_STICKY;
    }

    private void getApps() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("aId", getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, CommonUtilities.BASE_URL + "index.php/api/apps", jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                // The null test sits in the loop condition, so a missing or non-array data field
                // adds nothing and goes straight to stopSelf.
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject app = data.optJSONObject(i);
                    // optString turns a missing name or package into an empty string rather than
                    // throwing.
                    Common.commonAllAppsArrayList.add(new AppItem(app.optString("name"), app.optString("package")));
                }
                stopSelf();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("SettingService", "Apps list not loaded: " + error);
                stopSelf();
            }
        });
        // Volley sends the request off the main thread and posts its callbacks back to the main
        // thread, so the list is filled there.
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
