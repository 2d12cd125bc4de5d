package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.zalnevan.weather.home.module.main.widget.ClearEditText;

/**
 * Binding for the TelleDex screen: a search box, a map and a POI result list.
 */
public final class ActivityTelleDexBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ClearEditText searchEdit;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final RecyclerView poiList;

    @NonNull
    public final View statusView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView confirmView;

    /**
     * saveView is typed AppCompatTextView, a TextView subclass. It cannot take a plain TextView,
     * while the other text fields can.
     */
    @NonNull
    public final AppCompatTextView saveView;

    /**
     * Fourteen arguments with several shared types: three ImageViews, four LinearLayouts and two
     * TextViews. Their positions alone decide which view each field holds.
     */
    public ActivityTelleDexBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView backIcon, @NonNull ClearEditText searchEdit,
            @NonNull ImageView clearIcon, @NonNull ImageView searchIcon,
            @NonNull LinearLayout resultLayout, @NonNull LinearLayout emptyLayout,
            @NonNull LinearLayout locationLayout, @NonNull MapView mapView,
            @NonNull RecyclerView poiList, @NonNull View statusView, @NonNull TextView titleView,
            @NonNull TextView confirmView, @NonNull AppCompatTextView saveView) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.searchEdit = searchEdit;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.resultLayout = resultLayout;
        this.emptyLayout = emptyLayout;
        this.locationLayout = locationLayout;
        this.mapView = mapView;
        this.poiList = poiList;
        this.statusView = statusView;
        this.titleView = titleView;
        this.confirmView = confirmView;
        this.saveView = saveView;
    }

    /**
     * Returns rootLayout, the outermost of the four LinearLayouts.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
