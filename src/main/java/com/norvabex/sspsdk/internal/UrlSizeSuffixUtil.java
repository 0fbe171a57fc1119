/*
 * Inserts "_width_height" into an image URL just before its file extension, keeping any query
 * string at the end. A null URL returns null.
 */
package com.norvabex.sspsdk.internal;

public abstract class UrlSizeSuffixUtil {

    /**
     * 添加图片尺寸文案
     *
     * @param originalUrl 原始图片url
     * @param width       图片宽度
     * @param height      图片高度
     * @return 拼接好尺寸url
     */
    public static String appendSizeSuffix(String originalUrl, int width, int height) {
        if (originalUrl == null) return null;

        int urlLen = originalUrl.length();
        int lastIndexOfDot;
        int questionMarkIndex = originalUrl.indexOf('?');
        if (questionMarkIndex == -1) {
            lastIndexOfDot = originalUrl.lastIndexOf('.');
        } else {
            lastIndexOfDot = originalUrl.lastIndexOf('.', questionMarkIndex);
        }

        // The capacity of length plus 10 is only a starting size; longer width and height digits
        // simply grow the builder.
        StringBuilder sb = new StringBuilder(urlLen + 10);
        if (lastIndexOfDot != -1) {
            sb.append(originalUrl, 0, lastIndexOfDot)
                    .append('_')
                    .append(width)
                    .append('_')
                    .append(height)
                    .append(originalUrl, lastIndexOfDot, questionMarkIndex == -1 ? urlLen : questionMarkIndex);
            if (questionMarkIndex != -1) {
                sb.append(originalUrl, questionMarkIndex, urlLen);
            }
        } else if (questionMarkIndex != -1) {
            sb.append(originalUrl, 0, questionMarkIndex).append('_')
                    .append(width)
                    .append('_')
                    .append(height)
                    .append(originalUrl, questionMarkIndex, urlLen);
        } else {
            sb.append(originalUrl).append('_')
                    .append(width)
                    .append('_')
                    .append(height);
        }
        return sb.toString();
    }
}
