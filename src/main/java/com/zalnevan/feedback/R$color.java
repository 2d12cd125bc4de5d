/*
 * Integer IDs for the feedback module's color resources: common background and text colors, an
 * edit-text hint color, and gradient start and end colors, each with an alpha variant.
 */
package com.zalnevan.feedback;

public final class R$color {
  public static final int feedback_common_background_color = 2131034232;

  public static final int feedback_common_text_color = 2131034233;

  public static final int feedback_edit_text_hint_color = 2131034234;

  public static final int feedback_gradient_end_color = 2131034235;

  public static final int feedback_gradient_end_color_alpha = 2131034236;

  public static final int feedback_gradient_start_color = 2131034237;

  public static final int feedback_gradient_start_color_alpha = 2131034238;

  private R$color() {
  }
}
