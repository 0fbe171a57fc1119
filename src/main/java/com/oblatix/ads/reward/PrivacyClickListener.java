package com.oblatix.ads.reward;

import android.content.Intent;
import android.view.View;

import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.open.activity.LandingWebActivity;
import com.oblatix.ads.open.widget.ad.reward.RewardActivity;

/** The privacy link of the reward page's app panel: the app's privacy page opens. */
public class PrivacyClickListener implements View.OnClickListener {
    public final RewardActivity activity;
    public final String url;

    public PrivacyClickListener(RewardActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LandingWebActivity.class);
        intent.putExtra("title", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_elements_privacy")));
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
