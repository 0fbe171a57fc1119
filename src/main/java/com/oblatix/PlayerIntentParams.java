/*
 * Reads the serialized playerInfo extra from an Intent into title, url and extras; adConfig is not
 * set here.
 */
package com.oblatix;

import android.content.Intent;

import com.oblatix.adsdk.lib.helper.imp.WebLoader;

import java.util.Map;

public final class PlayerIntentParams {
    public WebLoader adConfig;
    public String title;
    public String url;
    public Map extras;

    public PlayerIntentParams(Intent intent) {
        // If the extra is missing, every field stays null.
        PlayerInfo2 playerInfo2 = (PlayerInfo2) intent.getSerializableExtra("playerInfo");
        if (playerInfo2 != null) {
            title = playerInfo2.getTitle();
            url = playerInfo2.getUrl();
            extras = playerInfo2.getExtras();
        }
    }
}
