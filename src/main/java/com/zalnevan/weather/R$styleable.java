/*
 * Lists, for each custom view, the attribute handles it reads from XML, along with the position of
 * each attribute within that list. A view passes one of the int arrays to obtainStyledAttributes,
 * then reads each value from the returned TypedArray using the matching index constant. An array
 * and its index fields must therefore be used together. The class holds only public static final
 * fields and a private constructor.
 */
package com.zalnevan.weather;

public final class R$styleable {
    /**
     * The array has twelve entries, read with indexes 0 to 11. For example, CircleBallAnimView_gap
     * is 3, so the gap value sits at position 3 of a TypedArray built from this array, where the
     * handle is 2130903438. In every array in this class the handles rise from first to last.
     */
    public static final int[] CircleBallAnimView = new int[]{2130903201, 2130903224, 2130903225, 2130903438, 2130903716, 2130903768, 2130903841, 2130903869, 2130903870, 2130903904, 2130903907, 2130903908};
    public static final int CircleBallAnimView_circleBallDuration = 0;
    public static final int CircleBallAnimView_color1 = 1;
    public static final int CircleBallAnimView_color2 = 2;
    public static final int CircleBallAnimView_gap = 3;
    public static final int CircleBallAnimView_ltrScale = 4;
    public static final int CircleBallAnimView_mixColor = 5;
    public static final int CircleBallAnimView_pauseDuration = 6;
    public static final int CircleBallAnimView_radius1 = 7;
    public static final int CircleBallAnimView_radius2 = 8;
    public static final int CircleBallAnimView_rtlScale = 9;
    public static final int CircleBallAnimView_scaleEndFraction = 10;
    public static final int CircleBallAnimView_scaleStartFraction = 11;
    public static final int[] CirclePageIndicator = new int[]{16842948, 16842964, 2130903169, 2130903291, 2130903399, 2130903671, 2130903673, 2130903830, 2130903868, 2130903946, 2130903947, 2130904029, 2130904189};
    /**
     * Index order follows the array, not the order of these declarations. android_background is 1
     * and reads the entry 16842964, while android_orientation, declared after it, is 0 and reads
     * 16842948. Both are smaller than the remaining entries, which keeps the array rising.
     */
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_cstrokeColor = 3;
    public static final int CirclePageIndicator_fillColor = 4;
    public static final int CirclePageIndicator_limit = 5;
    public static final int CirclePageIndicator_limitNumber = 6;
    public static final int CirclePageIndicator_pageColor = 7;
    public static final int CirclePageIndicator_radius = 8;
    public static final int CirclePageIndicator_snap = 9;
    public static final int CirclePageIndicator_space = 10;
    public static final int CirclePageIndicator_strokeWidth = 11;
    /**
     * tqstyle, at index 12, is the last of thirteen entries (2130904189), so 12 is the largest
     * index this array supports.
     */
    public static final int CirclePageIndicator_tqstyle = 12;
    public static final int[] ClearEditTextStyle = new int[]{2130903421, 2130904208};
    public static final int ClearEditTextStyle_focusBg = 0;
    public static final int ClearEditTextStyle_unfocusBg = 1;
    public static final int[] ColorTrackView = new int[]{2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297};
    /**
     * The six ColorTrackView handles run from 2130903292 to 2130903297, so each index equals its
     * handle minus 2130903292. For example, ctvText_size is 5.
     */
    public static final int ColorTrackView_ctvDirection = 0;
    public static final int ColorTrackView_ctvProgress = 1;
    public static final int ColorTrackView_ctvText = 2;
    public static final int ColorTrackView_ctvText_change_color = 3;
    public static final int ColorTrackView_ctvText_origin_color = 4;
    public static final int ColorTrackView_ctvText_size = 5;
    public static final int[] DragScrollDetailsLayout = new int[]{2130903316, 2130903344, 2130903842};
    public static final int DragScrollDetailsLayout_default_panel = 0;
    public static final int DragScrollDetailsLayout_duration = 1;
    public static final int DragScrollDetailsLayout_percent = 2;
    /**
     * The seven entries form two runs of consecutive handles. The four internal sizes take indexes
     * 0 to 3 (2130903482 to 2130903485), and the three selection fields take 4 to 6 (2130903918 to
     * 2130903920).
     */
    public static final int[] KiiSectionPicker = new int[]{2130903482, 2130903483, 2130903484, 2130903485, 2130903918, 2130903919, 2130903920};
    public static final int KiiSectionPicker_internalMaxHeight = 0;
    public static final int KiiSectionPicker_internalMaxWidth = 1;
    public static final int KiiSectionPicker_internalMinHeight = 2;
    public static final int KiiSectionPicker_internalMinWidth = 3;
    public static final int KiiSectionPicker_selectionDivider = 4;
    public static final int KiiSectionPicker_selectionDividerHeight = 5;
    public static final int KiiSectionPicker_selectionDividersDistance = 6;
    /**
     * Single-entry arrays like this one, MaxHeightRecyclerView, MaxHeightScrollView and
     * ViewPagerIndicator read their only attribute at index 0.
     */
    public static final int[] LoadingImageView = new int[]{2130903692};
    public static final int LoadingImageView_loadingColor = 0;
    public static final int[] MarqueeTextView = new int[]{2130903717, 2130903718, 2130903719, 2130903720};
    public static final int MarqueeTextView_marqueeMaxWidth = 0;
    public static final int MarqueeTextView_marqueeText = 1;
    public static final int MarqueeTextView_marqueeTextColor = 2;
    public static final int MarqueeTextView_marqueeTextSize = 3;
    public static final int[] MaxHeightRecyclerView = new int[]{2130903756};
    public static final int MaxHeightRecyclerView_maxRecyclerHeight = 0;
    public static final int[] MaxHeightScrollView = new int[]{2130903757};
    public static final int MaxHeightScrollView_maxScrollHeight = 0;
    public static final int[] RefreshTipView = new int[]{2130904126, 2130904127, 2130904128, 2130904129};
    public static final int RefreshTipView_tipBackgroundColor = 0;
    public static final int RefreshTipView_tipText = 1;
    public static final int RefreshTipView_tipTextColor = 2;
    public static final int RefreshTipView_tipTextSize = 3;
    /**
     * The eighteen handles run from 2130903883 to 2130903900, so each index equals its handle
     * minus 2130903883. For example, ring_max is 8, and 2130903883 + 8 = 2130903891.
     */
    public static final int[] RingProgressView = new int[]{2130903883, 2130903884, 2130903885, 2130903886, 2130903887, 2130903888, 2130903889, 2130903890, 2130903891, 2130903892, 2130903893, 2130903894, 2130903895, 2130903896, 2130903897, 2130903898, 2130903899, 2130903900};
    public static final int RingProgressView_ring_background_color = 0;
    public static final int RingProgressView_ring_circle_starting_degree = 1;
    public static final int RingProgressView_ring_finished_color = 2;
    public static final int RingProgressView_ring_finished_stroke_width = 3;
    public static final int RingProgressView_ring_inner_bottom_text = 4;
    public static final int RingProgressView_ring_inner_bottom_text_color = 5;
    public static final int RingProgressView_ring_inner_bottom_text_size = 6;
    public static final int RingProgressView_ring_inner_drawable = 7;
    public static final int RingProgressView_ring_max = 8;
    public static final int RingProgressView_ring_prefix_text = 9;
    public static final int RingProgressView_ring_progress = 10;
    public static final int RingProgressView_ring_show_text = 11;
    public static final int RingProgressView_ring_suffix_text = 12;
    public static final int RingProgressView_ring_text = 13;
    public static final int RingProgressView_ring_text_color = 14;
    public static final int RingProgressView_ring_text_size = 15;
    public static final int RingProgressView_ring_unfinished_color = 16;
    public static final int RingProgressView_ring_unfinished_stroke_width = 17;
    /**
     * The fields lbr, ltr, rbr and rtr take indexes 0 to 3 in that order, matching the rising
     * handles 2130903668, 2130903715, 2130903875 and 2130903905.
     */
    public static final int[] RoundImageView = new int[]{2130903668, 2130903715, 2130903875, 2130903905};
    public static final int RoundImageView_lbr = 0;
    public static final int RoundImageView_ltr = 1;
    public static final int RoundImageView_rbr = 2;
    public static final int RoundImageView_rtr = 3;
    /**
     * Three entries: emptyResource at 0, loadingResource at 1 and retryResource at 2.
     */
    public static final int[] StateView = new int[]{2130903351, 2130903693, 2130903881};
    public static final int StateView_emptyResource = 0;
    public static final int StateView_loadingResource = 1;
    public static final int StateView_retryResource = 2;
    /**
     * The twenty-one handles run from 2130903575 to 2130903595 and are read with indexes 0 to 20.
     * kswTintColor, at 20, is the last entry.
     */
    public static final int[] SwitchButton = new int[]{2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595};
    public static final int SwitchButton_kswAnimationDuration = 0;
    public static final int SwitchButton_kswAutoAdjustTextPosition = 1;
    public static final int SwitchButton_kswBackColor = 2;
    public static final int SwitchButton_kswBackDrawable = 3;
    public static final int SwitchButton_kswBackMeasureRatio = 4;
    public static final int SwitchButton_kswBackRadius = 5;
    public static final int SwitchButton_kswFadeBack = 6;
    public static final int SwitchButton_kswTextMarginH = 7;
    public static final int SwitchButton_kswTextOff = 8;
    public static final int SwitchButton_kswTextOn = 9;
    public static final int SwitchButton_kswThumbColor = 10;
    public static final int SwitchButton_kswThumbDrawable = 11;
    public static final int SwitchButton_kswThumbHeight = 12;
    public static final int SwitchButton_kswThumbMargin = 13;
    public static final int SwitchButton_kswThumbMarginBottom = 14;
    public static final int SwitchButton_kswThumbMarginLeft = 15;
    public static final int SwitchButton_kswThumbMarginRight = 16;
    public static final int SwitchButton_kswThumbMarginTop = 17;
    public static final int SwitchButton_kswThumbRadius = 18;
    public static final int SwitchButton_kswThumbWidth = 19;
    public static final int SwitchButton_kswTintColor = 20;
    public static final int[] ViewPagerIndicator = new int[]{2130904216};
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

    /**
     * The constructor is private and empty, so no instance can be made from outside. Each array
     * and index is reached through the class name.
     */
    private R$styleable() {
    }
}
