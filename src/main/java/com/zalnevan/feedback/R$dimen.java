/*
 * Holds the single dimension resource ID, the title bar height.
 */
package com.zalnevan.feedback;

public final class R$dimen {
  public static final int feedback_title_bar_height = 2131100203;

  private R$dimen() {
  }
}
