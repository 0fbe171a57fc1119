/*
 * Plain holder for an ad's id, name, link and image link.
 */
package com.oblatix;

public final class AdMeta {
    public String id;
    public String name;
    public String url;
    public String imageUrl;
}
