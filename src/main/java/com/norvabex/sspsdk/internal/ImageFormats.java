package com.norvabex.sspsdk.internal;

/** Sniffs the first bytes of an image file. */
public final class ImageFormats {
    private ImageFormats() {
    }

    /** "GIF87a" or "GIF89a". */
    public static boolean isGif(byte[] header, int length) {
        return length >= 6 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8'
                && (header[4] == '7' || header[4] == '9') && header[5] == 'a';
    }

    /** An animated WebP (VP8X chunk with its animation flag) or an animated PNG (an acTL chunk). */
    public static boolean isAnimated(byte[] header, int length) {
        if (length >= 21 && header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F'
                && header[8] == 'W' && header[9] == 'E' && header[10] == 'B' && header[11] == 'P'
                && header[12] == 'V' && header[13] == 'P' && header[14] == '8' && header[15] == 'X') {
            return (header[20] & 0x02) != 0;
        }
        if (length >= 8 && (header[0] & 0xFF) == 0x89 && header[1] == 'P' && header[2] == 'N' && header[3] == 'G') {
            for (int i = 8; i + 4 <= length; i++) {
                if (header[i] == 'a' && header[i + 1] == 'c' && header[i + 2] == 'T' && header[i + 3] == 'L') {
                    return true;
                }
            }
        }
        return false;
    }
}
