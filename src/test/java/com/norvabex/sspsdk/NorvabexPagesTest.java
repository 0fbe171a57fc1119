package com.norvabex.sspsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvabex.sspsdk.internal.AdCacheHolder;
import com.norvabex.sspsdk.internal.AdCardView;
import com.norvabex.sspsdk.internal.AdContainerData;
import com.norvabex.sspsdk.internal.AdResponse;
import com.norvabex.sspsdk.internal.AdSlotInfo;
import com.norvabex.sspsdk.internal.ClickEvent;
import com.norvabex.sspsdk.internal.ExitReporter;
import com.norvabex.sspsdk.internal.FullScreenAdListener;
import com.norvabex.sspsdk.internal.LocalStorage;
import com.norvabex.sspsdk.internal.PendingAd;
import com.norvabex.sspsdk.ssp.fullscreen.QyFullActivity;
import com.norvabex.sspsdk.ssp.reward.RewardExitDialog;
import com.norvabex.sspsdk.ssp.taskpage.QyTaskPageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NorvabexPagesTest {

    private static AdSlotInfo slot(String json) throws Exception {
        return new AdSlotInfo(new AdResponse(), new JSONObject(json));
    }

    @Test
    public void taskPageShowsTheSlotAndItsTasksAndAsksBeforeLeaving() throws Exception {
        QyTaskPageActivity page = Robolectric.buildActivity(QyTaskPageActivity.class).setup().get();
        assertTrue(QyTaskPageActivity.getLoadingDesc(page).getText().toString().contains("关键信息缺失"));

        AdSlotInfo slot = slot("{\"adSlots\":[{\"mediaConfig\":{\"pageInfo\":{\"pageTitle\":[\"看广告\",\"领会员\"],"
                + "\"ctpgr\":60,\"skupr\":25,\"edgt\":\"再推进%repg%进度\"}},\"ads\":["
                + "{\"priority\":0,\"positionType\":1,\"countdownTime\":90,\"creative\":{\"appName\":\"置顶\"}},"
                + "{\"priority\":1,\"platform\":3,\"token\":\"t\"},"
                + "{\"priority\":2,\"creative\":{\"appName\":\"A\"}},{\"priority\":3,\"creative\":{\"appName\":\"B\"}}]}]}");
        QyTaskPageActivity.applyAdResponse(page, slot);
        QyTaskPageActivity.loadAds(page, slot.ads);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("看广告领会员", ((TextView) page.findViewById(R.id.qy_task_page_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.qy_task_page_loading_group).getVisibility());
        assertEquals(60, QyTaskPageActivity.getProgress(page));
        // The union ad gets no fill; the pinned task goes to the header, the two others to the list.
        assertEquals(2, QyTaskPageActivity.getTaskAdapter(page).getItemCount());
        assertTrue(QyTaskPageActivity.getTimeMissionCountdown(page).getText().toString().endsWith("后结束"));

        page.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        FrameLayout content = dialog.findViewById(R.id.qy_dialog_content);
        assertEquals("再推进40%进度", ((TextView) content.getChildAt(0)).getText().toString());
        dialog.findViewById(R.id.qy_dialog_negative_btn).performClick();
        assertTrue(page.isFinishing());

        // It asks once a day: the page opened again today leaves at once.
        QyTaskPageActivity again = Robolectric.buildActivity(QyTaskPageActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void taskPageListsASingleTaskAndKeepsTheDefaultExitHint() throws Exception {
        // No exit prompt shown today yet.
        LocalStorage.getInstance(RuntimeEnvironment.getApplication()).put("iad_dev", "tp_est", "0");
        QyTaskPageActivity page = Robolectric.buildActivity(QyTaskPageActivity.class).setup().get();
        AdSlotInfo slot = slot("{\"adSlots\":[{\"mediaConfig\":{\"pageInfo\":{\"ctpgr\":30}},"
                + "\"ads\":[{\"priority\":0,\"creative\":{\"appName\":\"A\"}}]}]}");
        QyTaskPageActivity.applyAdResponse(page, slot);
        QyTaskPageActivity.loadAds(page, slot.ads);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, QyTaskPageActivity.getTaskAdapter(page).getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.qy_task_page_no_ad_tips).getVisibility());

        // The page info has no exit hint of its own: the default one shows.
        page.onBackPressed();
        FrameLayout content = ShadowDialog.getLatestDialog().findViewById(R.id.qy_dialog_content);
        assertEquals("再推进70%进度，就可以获取终极奖励了", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void exitDialogCountsTheSecondsLeftAndClosesTheAd() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdSlotInfo slot = slot("{\"adSlots\":[{\"ads\":[{\"priority\":1,\"playDuration\":15,\"rewardCount\":3},"
                + "{\"priority\":2,\"playDuration\":10}]}]}");
        final ArrayList<String> events = new ArrayList<>();
        RewardExitDialog dialog = new RewardExitDialog(activity);
        dialog.adData = (com.norvabex.sspsdk.internal.AdData) slot.ads.get(0);
        dialog.realPlayTime = 5;
        dialog.style = new AdContainerData();
        dialog.style.items = new ArrayList<>(Arrays.asList("还差%cd秒，可得%erc个奖励"));
        dialog.reporter = new ExitReporter(new ExitReporter.Callback() {
            @Override
            public void onExitDialogClick(ClickEvent event) {
                events.add(event.eventName);
            }

            @Override
            public void closeAd() {
                events.add("closed");
            }
        });
        dialog.show();

        assertEquals("还差20秒，可得3个奖励", ((TextView) dialog.findViewById(R.id.qy_dialog_msg)).getText().toString());
        // "Keep watching" only closes the dialog; the ad plays on.
        dialog.findViewById(R.id.qy_dialog_positive_btn).performClick();
        assertEquals(Arrays.asList("edg_close"), events);
        assertTrue(!dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.qy_dialog_negative_btn).performClick();
        assertEquals(Arrays.asList("edg_close", "edg_close_ad", "closed"), events);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void fullScreenActivityRendersTheHandedAdAndReportsItsClose() throws Exception {
        AdSlotInfo slot = slot("{\"adSlots\":[{\"ads\":[{\"creative\":{\"title\":\"全屏标题\",\"buttonText\":\"去看看\"}}]}]}");
        final ArrayList<String> calls = new ArrayList<>();
        FullScreenAdListener listener = new FullScreenAdListener() {
            @Override
            public void onError(String error) {
                calls.add("error");
            }

            @Override
            public void onClose() {
                calls.add("close");
            }
        };
        AdCacheHolder.pendingAd.set(new PendingAd((com.norvabex.sspsdk.internal.AdData) slot.ads.get(0), listener,
                QyAdSlot.newQyAdSlot().codeId("504").build()));
        ActivityController<QyFullActivity> controller = Robolectric.buildActivity(QyFullActivity.class).setup();
        AdCardView card = (AdCardView) ((ViewGroup) controller.get().findViewById(R.id.qy_reward_root)).getChildAt(0);
        assertEquals("全屏标题", card.titleView.getText().toString());

        card.findViewById(R.id.qy_full_screen_ad_close_icon).performClick();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertEquals(Arrays.asList("close"), calls);

        // Nothing handed over: the activity closes at once.
        assertTrue(Robolectric.buildActivity(QyFullActivity.class).setup().get().isFinishing());
    }
}
