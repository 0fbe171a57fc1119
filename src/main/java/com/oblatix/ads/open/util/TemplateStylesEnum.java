package com.oblatix.ads.open.util;

/**
 * The layout templates of the Stars express (feed) and banner ads; the slot config names them by
 * value. The views pick the layout by ordinal, so the order is fixed: express ads bind TTBI, TIBT,
 * TFI, BI, LIRT, LTRI and GROUP (group image) by ordinals 0 to 6, banners bind GROUP to their image
 * layout, IAT (image and text) to their iat layout and any other to their text layout.
 */
public enum TemplateStylesEnum {
    TTBI(1),
    TIBT(2),
    TFI(3),
    BI(4),
    LIRT(5),
    LTRI(6),
    GROUP(7),
    IAT(8),
    TEXT(9);

    private final int value;

    TemplateStylesEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The template of config value {@code value}; null when none has it. */
    public static TemplateStylesEnum fromValue(int value) {
        for (TemplateStylesEnum style : values()) {
            if (style.value == value) {
                return style;
            }
        }
        return null;
    }
}
