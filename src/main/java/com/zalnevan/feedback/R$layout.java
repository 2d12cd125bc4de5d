/*
 * Integer IDs for the feedback layouts: the main and mine screens, the edit form, a list item, the
 * load-more row, an upload slot, and the empty, loading and no-network state views.
 */
package com.zalnevan.feedback;

public final class R$layout {
  public static final int feedback_content_list_item = 2131427432;

  public static final int feedback_edit_view_layout = 2131427433;

  public static final int feedback_load_more_view_layout = 2131427434;

  public static final int feedback_main_activity = 2131427435;

  public static final int feedback_mine_activity = 2131427436;

  public static final int feedback_upload_image_item = 2131427437;

  public static final int feedback_view_data_empty = 2131427438;

  public static final int feedback_view_loading = 2131427439;

  public static final int feedback_view_no_network = 2131427440;

  private R$layout() {
  }
}
