package com.oblatix;

/**
 * An ad's WeChat mini-program target: type, the program's user name, its path, a fallback url and
 * extra data.
 */
public final class WechatExtInfo {
    public int type;
    public String userName;
    public String path;
    public String url;
    public String extra;
}
