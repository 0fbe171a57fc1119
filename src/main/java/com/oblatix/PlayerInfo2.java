package com.oblatix;

import java.io.Serializable;
import java.util.Map;

/** What a Ptg web page is opened with (the "playerInfo" extra): its title, address and extras. */
public final class PlayerInfo2 implements Serializable {
    private final String title;
    private final String url;
    private final Map extras;

    public PlayerInfo2(String title, String url, Map extras) {
        this.title = title;
        this.url = url;
        this.extras = extras;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Map getExtras() {
        return extras;
    }
}
