package com.oblatix.ads.redpack;

/** One red packet of the rain: where it is (px, top-left), its size and how fast it falls (px per frame). */
public class RedPacket {
    public float x;
    public float y;
    public int width;
    public int height;
    public float speed;

    public boolean contains(float touchX, float touchY) {
        return touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
    }
}
