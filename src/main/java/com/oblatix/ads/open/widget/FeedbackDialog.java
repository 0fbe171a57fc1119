/*
 * Collects feedback on an ad. launch stores the ad in a static field and in the "data" extra, then
 * starts this activity; its initViews wires eight preset reason buttons, an "other" button that
 * swaps in a free-text panel, and a submit button. Picking a preset reason or submitting text
 * builds an AdFeedbackRequest and hands it, with the stored ad, to a FeedbackSubmitTask on a
 * shared single-thread pool. The screen then closes at once, without waiting for the task. A tap
 * on the root layout closes the screen only while the free-text panel is hidden, and submit is
 * enabled only while the text box holds at least one character.
 */
package com.oblatix.ads.open.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.landing.BaseLayoutActivity;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.util.SAExecutorUtils;
import com.oblatix.ads.helper.DisplayUtils;
import com.oblatix.ads.model.AdFeedbackRequest;
import com.oblatix.ads.model.AdResponse.AdItem;
import com.oblatix.ads.ui.FeedbackSubmitTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FeedbackDialog extends BaseLayoutActivity implements View.OnClickListener, TextWatcher {

    /**
     * Written by launch just before the activity starts and read by onClick as the ad passed to
     * FeedbackSubmitTask. Because it is static, it holds whichever ad was launched last and is
     * shared by every instance.
     */
    public static AdItem adPendingFeedback;

    /**
     * Switches between the preset reason list (false) and the free-text panel (true). The text box
     * is enabled only in text mode, and the soft keyboard is hidden on either switch when a view
     * has focus. It uses fields set in initViews, so it must run after initViews.
     */
    public final void setOtherReasonMode(boolean isOtherMode) {
        Window window = getWindow();
        // setNavigationBarColor exists only from API 21, hence the version check; older devices
        // keep their default bar colour.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(isOtherMode ? Color.WHITE : Color.TRANSPARENT);
        }
        normalReasonLayout.setVisibility(isOtherMode ? View.GONE : View.VISIBLE);
        otherReasonLayout.setVisibility(isOtherMode ? View.VISIBLE : View.GONE);
        otherReasonInput.setEnabled(isOtherMode);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public AdItem ad;
    public ViewGroup rootLayout;
    public ScrollView scrollView;
    /**
     * Filled in initViews so that index i holds the button whose id suffix is i + 1. The field is
     * final, so only the list's contents change.
     */
    public final List<View> reasonButtons = new ArrayList<View>();
    public View otherReasonButton;
    public ViewGroup otherReasonLayout;
    public ViewGroup normalReasonLayout;
    public View backToNormalButton;
    public EditText otherReasonInput;
    public TextView submitButton;

    @Override
    public void initViews() {
        try {
            // The ad sent by launch, read back from the extras; this copy goes into each
            // AdFeedbackRequest.
            ad = (AdItem) getIntent().getSerializableExtra("data");
            rootLayout = findViewById(AdUtils2.getId(context, "oblatix_s_ad_feedback_root"));
            scrollView = findViewById(AdUtils2.getId(context, "oblatix_s_ad_feedback_scrollview"));
            // In landscape the scroll view is fixed at 300 dp wide, converted to pixels by
            // DisplayUtils.dpToPx; in portrait the layout's own width stands.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                android.view.ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                layoutParams.width = DisplayUtils.dpToPx(300);
                scrollView.setLayoutParams(layoutParams);
            }
            // Registering this activity on the root sends taps there to onClick, where they can
            // close the screen.
            rootLayout.setOnClickListener(this);
            // Index i maps to id suffix i + 1, so the list holds oblatix_s_ad_btn_reason_1 to _8 in
            // order.
            for (int i = 0; i < 8; i += 1) {
                reasonButtons.add(findViewById(AdUtils2.getId(context, "oblatix_s_ad_btn_reason_" + (i + 1))));
                reasonButtons.get(i).setOnClickListener(this);
            }
            otherReasonButton = findViewById(AdUtils2.getId(context, "oblatix_s_ad_btn_reason_other"));
            otherReasonButton.setOnClickListener(this);
            normalReasonLayout = findViewById(AdUtils2.getId(context, "oblatix_s_ad_ll_normal_reason"));
            otherReasonLayout = findViewById(AdUtils2.getId(context, "oblatix_s_ad_fl_other_reason"));
            backToNormalButton = findViewById(AdUtils2.getId(context, "oblatix_s_ad_btn_back_to_normal_layout"));
            backToNormalButton.setOnClickListener(this);
            otherReasonInput = findViewById(AdUtils2.getId(context, "oblatix_s_ad_et_other_reason"));
            submitButton = findViewById(AdUtils2.getId(context, "oblatix_s_ad_btn_submit_other_reason"));
            submitButton.setOnClickListener(this);
            // Every edit runs afterTextChanged, which keeps the submit button's enabled state in
            // step with the text.
            otherReasonInput.addTextChangedListener(this);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        try {
            // Branch order matters: the specific views are tested first, and any other view falls
            // to the last branch and is treated as a preset reason button.
            if (view == rootLayout) {
                // While the text panel is showing, a tap on the root does nothing, so a stray tap
                // does not discard typed text.
                if (otherReasonLayout.getVisibility() == View.GONE) {
                    finish();
                }
            } else if (view == otherReasonButton) {
                setOtherReasonMode(true);
            } else if (view == backToNormalButton) {
                setOtherReasonMode(false);
            } else if (view == submitButton) {
                String otherReason = otherReasonInput.getText().toString();
                // "5" is the reason code sent with a free-text reason
                AdFeedbackRequest request = new AdFeedbackRequest("5",
                                                                  ad, otherReason);
                // This local shadows the field. The task gets the static ad stored by launch,
                // while the request above carries the copy read from the intent.
                AdItem ad = adPendingFeedback;
                SAExecutorUtils.getInstance().getSingleThreadPool()
                                .execute(new FeedbackSubmitTask(this, request, ad));
                // finish runs right after the task is queued, so the screen closes whether or not
                // the submission later succeeds.
                finish();
            } else {
                // The reason code is the clicked view's tag as text. If a view has no tag, this
                // line throws, the catch logs it, and finish is skipped, so the screen stays open.
                AdFeedbackRequest request = new AdFeedbackRequest(view.getTag().toString(), ad,
                                                                  null);
                AdItem ad = adPendingFeedback;
                SAExecutorUtils.getInstance().getSingleThreadPool()
                                .execute(new FeedbackSubmitTask(this, request, ad));
                finish();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // One typed character enables the button and shows it in black; clearing the box to length
        // 0 disables it and turns it gray.
        boolean enabled = editable.length() > 0;
        submitButton.setEnabled(enabled);
        submitButton.setTextColor(enabled ? Color.BLACK : Color.GRAY);
    }

    public static void launch(Activity activity, AdItem ad) {
        // A null activity or ad returns silently without starting anything.
        if (activity == null || ad == null) {
            return;
        }
        try {
            // If the ad is already marked feedbackSubmitted, a short toast says feedback was
            // already given and no screen opens.
            if (ad.feedbackSubmitted) {
                Toast.makeText(activity, "该条广告已经反馈过", Toast.LENGTH_SHORT).show();
                return;
            }
            // The static field must be set before startActivity, because onClick in the new
            // instance reads it.
            adPendingFeedback = ad;
            Intent intent = new Intent(activity, FeedbackDialog.class);
            intent.putExtra("data", ad);
            activity.startActivity(intent);
        } catch (Throwable ignore) {
            Timber.e(ignore);
        }
    }

    @Override
    public String getLayoutName() {
        return "oblatix_s_ad_feedback_dialog";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
