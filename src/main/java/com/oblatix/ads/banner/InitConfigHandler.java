package com.oblatix.ads.banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.oblatix.ads.core.http.impl.JsonObjectResponseHandler;

import org.json.JSONObject;

/**
 * Stores the init config response in preferences when its code is 0.
 */
public class InitConfigHandler extends JsonObjectResponseHandler {

    public final String lastConfig;
    public final Context context;

    public InitConfigHandler(SdkInitializerImpl parent, String lastConfig, Context context) {
        super();
        this.lastConfig = lastConfig;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // A missing or non-integer code throws, and the response is dropped without notice.
            int code = response.getInt("code");
            if (code == 0) {//renew the config
                // Writes only when the text differs from the last stored config.
                if (!TextUtils.equals(response.toString(), lastConfig)) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("oblatix_s_shared_prefs", Context.MODE_PRIVATE).edit();
                    editor.putString("init_config", response.toString());
                    editor.apply();
                }
            }
        } catch (Exception ignored) {
        }
    }

}
