/*
 * Holds the ID of FeedbackBaseTheme, the module's single style resource.
 */
package com.zalnevan.feedback;

public final class R$style {
  public static final int FeedbackBaseTheme = 2131820796;

  private R$style() {
  }
}
