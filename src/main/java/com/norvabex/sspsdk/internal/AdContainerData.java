/*
 * Plain mutable holder for an ad container's title, subtitle, label, items and page index.
 */
package com.norvabex.sspsdk.internal;

import java.util.ArrayList;

public final class AdContainerData {
    public String subtitle;
    public String title = "";
    public ArrayList items;
    public String label;
    public int pageIndex = 1;
}
