package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;

import org.json.JSONObject;

/**
 * The card of a full-screen ad: icon, app name, title, main picture, action button and close icon,
 * filled from the ad's creative by render(). A click on the picture or button opens the ad; the
 * close icon runs the action listener.
 */
public class AdCardView extends ConstraintLayout implements View.OnClickListener {
    public AdData adData;
    public FullScreenAdListener listener;
    public QyAdSlot adSlot;
    public AdConfig adConfig;
    public JSONObject renderInfo;
    public JSONObject extraInfo;
    public AdActionListener actionListener;
    public AnimationController animationController;

    public JSONObject renderData;
    public JSONObject renderExtra;
    public TextView titleView;
    public QYNiceImageView mainCreativeView;

    public AdCardView(Context context) {
        super(context);
    }

    /** The layout of this card style. */
    public int layoutResId() {
        return R.layout.qy_layout_full_screen_card;
    }

    public void setRenderData(JSONObject renderData, JSONObject renderExtra) {
        this.renderData = renderData;
        this.renderExtra = renderExtra;
    }

    public void render() {
        LayoutInflater.from(getContext()).inflate(layoutResId(), this, true);
        JSONObject creative = renderData != null ? renderData : adData.getCreativeJson();
        ((QYNiceImageView) findViewById(R.id.qy_full_screen_app_icon)).setImageUrl(adData.iconUrl);
        ((TextView) findViewById(R.id.qy_full_screen_app_name)).setText(adData.appName);
        titleView = findViewById(R.id.qy_full_screen_ad_title);
        titleView.setText(creative.optString("title"));
        mainCreativeView = findViewById(R.id.qy_full_screen_main_creative);
        mainCreativeView.setImageUrl(creative.optString("imageUrl"));
        mainCreativeView.setOnClickListener(this);
        TextView button = findViewById(R.id.qy_full_screen_ad_button);
        button.setText(adData.getButtonText());
        button.setOnClickListener(this);
        findViewById(R.id.qy_full_screen_ad_close_icon).setOnClickListener(actionListener);
        AdEventDispatcher.getInstance().handleAdEvent(12, adData, null);
    }

    @Override
    public void onClick(View view) {
        ClickEventBuilder builder = new ClickEventBuilder();
        builder.clickType = view.getId() == R.id.qy_full_screen_ad_button
                ? ClickType.FUNCTIONAL_BTN : ClickType.LIMIT_GRAPHIC;
        builder.sourceView = view;
        builder.viewCoordinate = ViewUtils.getViewCoordinate(view);
        ClickEvent event = new ClickEvent(builder);
        AdEventDispatcher.getInstance().handleAdEvent(19, adData, ViewUtils.buildClickParams(event, view));
        ClickResultHandler.handleClick(getContext(), adData, event);
    }
}
