/*
 * Counts down the page's time-limited mission in one-second ticks, writing the remaining time into
 * the activity's countdown text as "HH:mm:ss 后结束". On finish, if bit 1 of the activity's state
 * flags is clear, it sets that bit and hides the mission.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class TaskCountdownTimer extends CountDownTimer {

    public final QyTaskPageActivity activity;

    public TaskCountdownTimer(QyTaskPageActivity activity, long durationMillis) {
        super(durationMillis, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        int flag = QyTaskPageActivity.getStateFlags(activity);
        // 尚未标记加载完成
        if ((flag & 1) == 0) {
            QyTaskPageActivity.setFirstStateFlag(activity);
            QyTaskPageActivity.hideTimeMission(activity);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TextView countdownView = QyTaskPageActivity.getTimeMissionCountdown(activity);
        // Integer division floors the value: 3725999 ms gives 3725 s, which is 1 h, 2 min and 5 s,
        // shown as "01:02:05". Hours are not capped, so 100 hours or more print three digits.
        long totalSeconds = millisUntilFinished / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        // 格式化为 HH:mm:ss
        StringBuilder builder = new StringBuilder(8);
        if (hours < 10) {
            builder.append('0');
        }
        builder.append(hours);
        builder.append(':');
        if (minutes < 10) {
            builder.append('0');
        }
        builder.append(minutes);
        builder.append(':');
        if (seconds < 10) {
            builder.append('0');
        }
        countdownView.setText(builder.append(seconds).toString() + " 后结束");
    }
}
