/*
 * Receives the loaded task list, separates a leading pinned task and fills the adapter with the
 * rest. If the first item's positionType is 1, that item is bound to the adapter's boundView and
 * flagged for exposure. It is also given a TaskProgressCallback, and the mission countdown starts.
 * Otherwise the mission area is hidden and bit 1 of the state flags is set. The remaining items
 * then replace the adapter's list, the visibility cache is reset, a TaskPageRunnable is posted 300
 * ms later, and a slide-and-fade layout animation is scheduled.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.norvabex.sspsdk.internal.AdResultItem;
import com.norvabex.sspsdk.internal.MainHandlerHolder;
import com.norvabex.sspsdk.internal.TaskExecutor2;
import com.norvabex.sspsdk.internal.TaskPageRunnable;
import com.norvabex.sspsdk.internal.TaskProgressCallback;
import com.norvabex.sspsdk.internal.TaskStateListener;

import java.util.ArrayList;
import java.util.List;

public final class TaskDataListener implements TaskStateListener {

    public final QyTaskPageActivity activity;

    public TaskDataListener(QyTaskPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        // Unchecked cast: the object must be a List of AdResultItem or null; null and empty both
        // lead to the no-ad tips.
        List<AdResultItem> items = (List<AdResultItem>) obj;
        int item2start;

        // An empty list shows the no-ad tips.
        if (items == null || items.isEmpty()) {
            QyTaskPageActivity.showNoAdTips(activity);
            return;
        }

        List<AdResultItem> itemsNew = new ArrayList<>();

        // 更新置顶任务
        AdResultItem item = items.get(0);
        // Only index 0 is checked, so a positionType 1 item later in the list is shown as an
        // ordinary card.
        if (item.adData.positionType == 1) {
            TaskAdapter adapter = QyTaskPageActivity.getTaskAdapter(activity);
            adapter.boundView.bindItem(item);
            adapter.boundView.setVisible(true);
            // setVisible(true) sets one exposure flag and onBecomeVisible sets the other. The
            // second call always reports, and if the card was already attached the first call
            // reports too.
            adapter.boundView.onBecomeVisible();
            adapter.boundView.setListener(new TaskProgressCallback(adapter));
            QyTaskPageActivity.startCountdown(activity, (long) item.adData.countdownTime);
            item2start = 1;
        } else {
            QyTaskPageActivity.hideTimeMission(activity);
            QyTaskPageActivity.setFirstStateFlag(activity);
            item2start = 0;
        }

        // 更新 item 0:1 -> n
        for (int i = item2start; i < items.size(); i++) {
            itemsNew.add(items.get(i));
        }

        TaskAdapter adapter = QyTaskPageActivity.getTaskAdapter(activity);
        adapter.items.clear();
        adapter.items.addAll(itemsNew);
        adapter.notifyDataSetChanged();

        // 重置可见区域缓存
        adapter.firstVisible = -1;
        adapter.lastVisible = -1;

        // 延迟刷新可见区域
        MainHandlerHolder mainHandler = TaskExecutor2.INSTANCE;
        // A failure to post is caught and ignored, so the list update and the animation below
        // still run.
        try {
            mainHandler.handler.postDelayed(new TaskPageRunnable(adapter), 300L);
        } catch (Exception e) {
            // 投递失败时忽略
        }

        // 重新布局动画
        ViewGroup parent = adapter.recyclerView;
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        int duration = 300;
        // Each card slides in from half the parent's width to the left while fading in over 300 ms
        // with deceleration. A delay of 0.15 staggers each child's start by 0.15 × 300 = 45 ms in
        // list order.
        Animation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -0.5f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translate.setDuration(duration);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(duration);
        set.addAnimation(translate);
        set.addAnimation(alpha);
        LayoutAnimationController controller = new LayoutAnimationController(set);
        controller.setDelay(0.15f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        parent.setLayoutAnimation(controller);
        parent.scheduleLayoutAnimation();

        itemsNew.size();
    }

}
