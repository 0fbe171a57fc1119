package com.oblatix.adsdk.util;

import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * Tells IPv6 literals apart, so that they are put in brackets inside a url.
 */
public final class IPAddressUtil {

    private IPAddressUtil() {
    }

    public static boolean isIPv6LiteralAddress(String text) {
        if (text == null || !text.contains(":")) {
            return false;
        }
        try {
            // A literal that holds a colon is parsed without a name lookup.
            return InetAddress.getByName(text) instanceof Inet6Address;
        } catch (Exception e) {
            return false;
        }
    }
}
