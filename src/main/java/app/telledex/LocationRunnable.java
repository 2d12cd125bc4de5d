/*
 * Deferred UI work for the location screen, chosen by mode. Mode 0 computes the expanded sheet
 * height, attaches a BottomSheetBehavior to the container, sets it collapsed and non-hideable, and
 * registers a slide callback. Every other mode empties the search results list and disables the
 * confirm action.
 */
package app.telledex;

import android.view.View;

import app.ui.DisplayUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalnevan.weather.databinding.ActivityTelleDexBinding;
import com.zalnevan.weather.home.module.main.adapter.LocModAdapter;
import com.zalnevan.weather.home.module.main.bean.LocModBean;
import com.zalnevan.weather.home.module.main.location.TelleDexActivity;

import java.util.List;

import app.log2.AppLogger;

public final class LocationRunnable implements Runnable {
    public final TelleDexActivity activity;
    public final int mode;

    public LocationRunnable(TelleDexActivity telleDexActivity, int i) {
        this.mode = i;
        this.activity = telleDexActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TelleDexActivity telleDexActivity = this.activity;
                // 48 dp converted to pixels, kept clear at the top when sizing the expanded sheet.
                int topOffset = (int) DisplayUtils.dpToPx(48.0f);
                // 展开高度取可用高度的3/4
                if (DisplayUtils.hasNavigationBar(telleDexActivity)) {
                    // With DisplayUtils.realScreenHeight = 2000, DisplayUtils.navigationBarHeight = 100, DisplayUtils.statusBarHeight = 80 and an offset of 144: (2000 - 100
                    // - 80 - 144) * 3 / 4 = 1257. The other branch leaves out DisplayUtils.navigationBarHeight.
                    telleDexActivity.expandedHeight = (DisplayUtils.realScreenHeight(telleDexActivity) - DisplayUtils.navigationBarHeight() - DisplayUtils.statusBarHeight() - topOffset) * 3.0f / 4;
                } else {
                    telleDexActivity.expandedHeight = (DisplayUtils.realScreenHeight(telleDexActivity) - DisplayUtils.statusBarHeight() - topOffset) * 3.0f / 4;
                }
                DisplayUtils.statusBarHeight();
                DisplayUtils.navigationBarHeight();
                // The behavior is stored on the activity so its other methods can drive the sheet.
                // BottomSheetBehavior.from throws IllegalArgumentException if the container is not
                // a CoordinatorLayout child or has no bottom-sheet behavior.
                telleDexActivity.bottomSheet = BottomSheetBehavior.from(((ActivityTelleDexBinding) telleDexActivity.getBinding()).actLocModLlContainer);
                BottomSheetBehavior<View> bottomSheet = telleDexActivity.bottomSheet;
                if (bottomSheet != null) {
                    // collapsedHeight is read as it stands now, so it must be set before this
                    // runs. STATE_COLLAPSED (4), set below, shows the sheet at this height.
                    bottomSheet.setPeekHeight((int) telleDexActivity.collapsedHeight);
                }
                BottomSheetBehavior<View> bottomSheet2 = telleDexActivity.bottomSheet;
                if (bottomSheet2 != null) {
                    // Not hideable, so dragging down stops at the peek height instead of hiding
                    // the sheet.
                    bottomSheet2.setHideable(false);
                }
                BottomSheetBehavior<View> bottomSheet3 = telleDexActivity.bottomSheet;
                if (bottomSheet3 != null) {
                    bottomSheet3.setState(4);
                }
                BottomSheetBehavior<View> bottomSheet4 = telleDexActivity.bottomSheet;
                if (bottomSheet4 != null) {
                    bottomSheet4.addBottomSheetCallback(new BottomSheetSlideCallback(telleDexActivity));
                    return;
                }
                return;
            default:
                TelleDexActivity telleDexActivity2 = this.activity;
                // The clear runs inside try/catch, so an exception from the adapter's list is
                // logged instead of thrown. The adapter is reattached and confirm disabled either
                // way, even when searchAdapter is null.
                LocModAdapter searchAdapter = telleDexActivity2.searchAdapter;
                if (searchAdapter != null) {
                    try {
                        List<?> items = searchAdapter.items;
                        if (items != null) {
                            items.clear();
                        }
                        searchAdapter.notifyDataSetChanged();
                    } catch (Throwable th) {
                        AppLogger.errorWithThrowable("Utils.runSafety", th);
                    }
                }
                ((ActivityTelleDexBinding) telleDexActivity2.getBinding()).actLocModRvPoiResult.setAdapter(telleDexActivity2.searchAdapter);
                telleDexActivity2.setConfirmEnabled(false);
                return;
        }
    }
}
