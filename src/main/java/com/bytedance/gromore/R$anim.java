/*
 * Holds integer resource IDs for animation and interpolator entries, one public static final int
 * per name, so code can refer to an animation by field instead of by raw number. Every value is
 * distinct, and the values rise in the same order as the names sort.
 */
package com.bytedance.gromore;

/**
 * The class is final and has only constants and a private constructor, so it is used statically
 * and never subclassed.
 */
public final class R$anim {
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  /**
   * The IDs are not contiguous: this one jumps from 2130771979 to 2130771998. Code should look up
   * each field and not compute neighbours by adding offsets.
   */
  public static final int bullet_bottom_dialog_enter = 2130771998;

  public static final int bullet_bottom_dialog_exit = 2130771999;

  /**
   * This value, 2130772004, and the one below, 2130772007, fall inside the 2130772000 to
   * 2130772010 range used by the cj_pay fields set in the static block.
   */
  public static final int cj_pay_expo_easeout_interpolator = 2130772004;

  public static final int cj_pay_quadratic_easein_interpolator = 2130772007;

  public static final int ec_alpha_in = 2130772039;

  public static final int ec_alpha_out = 2130772040;

  public static final int ec_base_enter = 2130772041;

  public static final int ec_base_exit = 2130772042;

  public static final int ec_bottom_in = 2130772043;

  public static final int ec_bottom_out = 2130772044;

  public static final int ec_commerce_activity_in = 2130772045;

  public static final int ec_commerce_activity_out = 2130772046;

  public static final int ec_commerce_pre_out = 2130772047;

  public static final int ec_pop_bottom_in = 2130772048;

  public static final int ec_pop_bottom_out = 2130772049;

  public static final int ec_pop_slide_in = 2130772050;

  public static final int ec_pop_slide_out = 2130772051;

  public static final int ec_slide_in = 2130772052;

  public static final int ec_slide_out = 2130772053;

  public static final int ec_zoom_in = 2130772054;

  public static final int ec_zoom_out = 2130772055;

  public static final int shopping_popup_fade_in = 2130772095;

  public static final int shopping_popup_fade_out = 2130772096;

  /**
   * This field and the eight below are blank finals. Because they are not initialised on their
   * declaration line, Java does not treat them as compile-time constants, so other classes read
   * them at run time rather than inlining the numbers.
   */
  public static final int cj_pay_activity_add_in_animation;

  public static final int cj_pay_activity_fade_in_animation;

  public static final int cj_pay_activity_fade_out_animation;

  public static final int cj_pay_activity_remove_out_animation;

  public static final int cj_pay_fragment_down_out_animation;

  public static final int cj_pay_fragment_up_in_animation;

  public static final int cj_pay_slide_in_from_bottom_with_bezier;

  public static final int cj_pay_slide_out_to_bottom_with_bezier;

  public static final int cj_pay_slide_right_in;

  static {
    // Each blank final must be assigned exactly once here. Otherwise class initialisation would
    // not compile.
    cj_pay_activity_add_in_animation = 2130772000;
    cj_pay_activity_fade_in_animation = 2130772001;
    cj_pay_activity_fade_out_animation = 2130772002;
    cj_pay_activity_remove_out_animation = 2130772003;
    cj_pay_fragment_down_out_animation = 2130772005;
    cj_pay_fragment_up_in_animation = 2130772006;
    cj_pay_slide_in_from_bottom_with_bezier = 2130772008;
    cj_pay_slide_out_to_bottom_with_bezier = 2130772009;
    cj_pay_slide_right_in = 2130772010;
  }

  /**
   * The private constructor blocks instantiation.
   */
  private R$anim() {}
}
