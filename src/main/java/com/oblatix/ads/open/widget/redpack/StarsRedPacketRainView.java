package com.oblatix.ads.open.widget.redpack;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.oblatix.ads.redpack.RedPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The "red packet rain" interaction of Stars ads: packets (the ad's red packet image, or plain red
 * boxes until it is loaded) fall over the screen; tapping one is a click on the ad.
 */
public class StarsRedPacketRainView extends View {

    public interface OnRedPacketClickListener {
        void onRedPacketClick(RedPacket redPacket, float x, float y);
    }

    private static final int COUNT = 8;

    public ValueAnimator animator;
    public final List<RedPacket> packets = new ArrayList<>();
    public Bitmap redPacketBitmap;
    public OnRedPacketClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private int screenWidth;
    private int screenHeight;

    public StarsRedPacketRainView(Context context) {
        super(context);
        paint.setColor(Color.RED);
    }

    public StarsRedPacketRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setOnRedPacketClickListener(OnRedPacketClickListener listener) {
        this.listener = listener;
    }

    public void setRedPacketBitmap(Bitmap bitmap) {
        this.redPacketBitmap = bitmap;
        invalidate();
    }

    /** Lays the packets out over a screen of the given size and starts the rain. */
    public void setScreenSize(Activity activity, int width, int height) {
        screenWidth = width;
        screenHeight = height;
        int size = Math.max(1, width / 6);
        packets.clear();
        for (int i = 0; i < COUNT; i++) {
            RedPacket packet = new RedPacket();
            packet.width = size;
            packet.height = size * 4 / 3;
            packet.x = random.nextInt(Math.max(1, width - size));
            packet.y = -random.nextInt(Math.max(1, height));
            packet.speed = height / 150f + random.nextInt(Math.max(1, height / 150 + 1));
            packets.add(packet);
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (RedPacket packet : packets) {
                    packet.y += packet.speed;
                    if (packet.y > screenHeight) {
                        packet.y = -packet.height;
                        packet.x = random.nextInt(Math.max(1, screenWidth - packet.width));
                    }
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (RedPacket packet : packets) {
            RectF dst = new RectF(packet.x, packet.y, packet.x + packet.width, packet.y + packet.height);
            if (redPacketBitmap != null) {
                canvas.drawBitmap(redPacketBitmap, new Rect(0, 0, redPacketBitmap.getWidth(), redPacketBitmap.getHeight()), dst, null);
            } else {
                canvas.drawRect(dst, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (RedPacket packet : packets) {
                if (packet.contains(event.getX(), event.getY())) {
                    if (listener != null) {
                        listener.onRedPacketClick(packet, event.getRawX(), event.getRawY());
                    }
                    return true;
                }
            }
            return false;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
