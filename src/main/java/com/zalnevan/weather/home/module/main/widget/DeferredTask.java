/*
 * A Runnable that makes one of two UI updates on a target given at construction. For kind 0 it
 * clears a DailyCurveView's selection, reports a tap on a non-past day to that view's click
 * listener, and redraws. For any other kind it moves a CloudVideoPlayer's seek bar to the given
 * progress. The target must match the kind, or the cast in run throws ClassCastException.
 */
package com.zalnevan.weather.home.module.main.widget;

import core.ListUtils;

import app.video.CloudVideoPlayer;

public final class DeferredTask implements Runnable {

    public final int kind;

    public final Object target;
    /**
     * Day index for kind 0, seek bar progress otherwise.
     */
    public final int index;

    // kind 0 selects a day on the curve; any other kind updates the player's progress
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DailyCurveView dailyCurveView = (DailyCurveView) target;
                int index = this.index;

                // The selection is cleared before the lookup, so even an absent or past day leaves
                // nothing highlighted after the redraw.
                dailyCurveView.selectedIndex = -1;

                DailyCurveView.DayItem dayItem = (DailyCurveView.DayItem) ListUtils.getItem(dailyCurveView.items, index);
                // Past days and absent items are not reported to the listener.
                if (dayItem != null && !dayItem.isPast) {
                    if (dailyCurveView.itemClickListener != null) {
                        dailyCurveView.itemClickListener.onItemClick(dayItem.timestamp);
                    }
                }

                dailyCurveView.invalidate();
                return;
            default:
                CloudVideoPlayer cloudVideoPlayer = (CloudVideoPlayer) target;
                int index2 = this.index;

                if (cloudVideoPlayer.seekBar != null) {
                    cloudVideoPlayer.seekBar.setProgress(index2);
                }
        }
    }

    /**
     * Arguments come in (target, index, kind) order, which differs from the field order.
     */
    public DeferredTask(Object target, int index, int kind) {
        this.kind = kind;

        this.target = target;
        this.index = index;
    }

}
