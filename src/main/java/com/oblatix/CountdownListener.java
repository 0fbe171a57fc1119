package com.oblatix;

/**
 * 倒计时接口。
 */
public interface CountdownListener {
}
