/*
 * Integer IDs for the views inside the feedback layouts, grouped by name prefix: the edit form,
 * the empty-data view, list items, the load-more row, the main and mine screens, and the
 * upload-image slot. The binding classes look up required children by IDs of these names through
 * ViewBindings.findChildViewById.
 */
package com.zalnevan.feedback;

public final class R$id {
  /**
   * Edit form IDs: the commit control, the pieces of the contact row, the text field, the image
   * area and its title, then four picture slots numbered 1 to 4.
   */
  public static final int feedback_edit_view_commit_view = 2131231184;

  public static final int feedback_edit_view_contact_container = 2131231185;

  public static final int feedback_edit_view_contact_copy = 2131231186;

  public static final int feedback_edit_view_contact_number = 2131231187;

  public static final int feedback_edit_view_contact_title = 2131231188;

  public static final int feedback_edit_view_edit_text = 2131231189;

  public static final int feedback_edit_view_images_container = 2131231190;

  public static final int feedback_edit_view_images_title = 2131231191;

  public static final int feedback_edit_view_picture_1 = 2131231192;

  public static final int feedback_edit_view_picture_2 = 2131231193;

  public static final int feedback_edit_view_picture_3 = 2131231194;

  public static final int feedback_edit_view_picture_4 = 2131231195;

  /**
   * Empty-data view IDs; FeedbackViewDataEmptyBinding.bind requires the text view among them.
   */
  public static final int feedback_empty_data_image_view = 2131231196;

  public static final int feedback_empty_data_retry_button = 2131231197;

  public static final int feedback_empty_data_text_view = 2131231198;

  /**
   * List item IDs: the comment's content and time, an image container with four image views, and a
   * reply block with content, name and time.
   */
  public static final int feedback_list_item_comment_content = 2131231199;

  public static final int feedback_list_item_comment_time = 2131231200;

  public static final int feedback_list_item_image_container = 2131231201;

  public static final int feedback_list_item_image_view1 = 2131231202;

  public static final int feedback_list_item_image_view2 = 2131231203;

  public static final int feedback_list_item_image_view3 = 2131231204;

  public static final int feedback_list_item_image_view4 = 2131231205;

  public static final int feedback_list_item_reply_container = 2131231206;

  public static final int feedback_list_item_reply_content = 2131231207;

  public static final int feedback_list_item_reply_name = 2131231208;

  public static final int feedback_list_item_reply_time = 2131231209;

  public static final int feedback_load_more_text_view = 2131231210;

  /**
   * Main screen IDs, matched one to one by the fields of FeedbackMainActivityBinding.
   */
  public static final int feedback_main_mine_view = 2131231211;

  public static final int feedback_main_recycler_view = 2131231212;

  public static final int feedback_main_status_holder = 2131231213;

  public static final int feedback_main_title_back = 2131231214;

  public static final int feedback_main_title_view = 2131231215;

  /**
   * Mine screen IDs; FeedbackMineActivityBinding.bind looks up all seven and throws if any is
   * absent.
   */
  public static final int feedback_mine_data_empty = 2131231216;

  public static final int feedback_mine_no_network = 2131231217;

  public static final int feedback_mine_recycler_view = 2131231218;

  public static final int feedback_mine_status_holder = 2131231219;

  public static final int feedback_mine_title_back = 2131231220;

  public static final int feedback_mine_title_view = 2131231221;

  public static final int feedback_mine_view_loading = 2131231222;

  /**
   * Upload slot IDs; FeedbackUploadImageItemBinding.bind checks close, image and progress in this
   * order.
   */
  public static final int feedback_upload_image_close = 2131231223;

  public static final int feedback_upload_image_image = 2131231224;

  public static final int feedback_upload_image_progress = 2131231225;

  private R$id() {
  }
}
