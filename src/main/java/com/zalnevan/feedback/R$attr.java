/*
 * Holds integer IDs for the feedback module's theme attributes, used as constants wherever a
 * styled value is looked up.
 */
package com.zalnevan.feedback;

public final class R$attr {
  public static final int feedback_confirm_button_background = 2130903394;

  public static final int feedback_primary_color = 2130903395;

  public static final int feedback_progress_indeterminate_tint = 2130903396;

  public static final int feedback_retry_button_background = 2130903397;

  public static final int feedback_title_bar_background = 2130903398;

  /**
   * Private, so the constants cannot be instantiated from outside.
   */
  private R$attr() {
  }
}
