package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the province chooser, holding the search, list and scroll views. References are
 * final and never reassigned.
 */
public final class ActivityChooseProvinceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final RecyclerView provinceList;

    @NonNull
    public final RecyclerView cityList;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView hotCityList;

    @NonNull
    public final View statusView;

    /**
     * provinceList, cityList and hotCityList are all RecyclerView, and rootLayout and searchLayout
     * are both LinearLayout. Swapped arguments compile silently but bind the wrong views.
     */
    public ActivityChooseProvinceBinding(@NonNull LinearLayout rootLayout,
            @NonNull EditText searchEdit, @NonNull ImageView clearIcon,
            @NonNull LinearLayout searchLayout, @NonNull RecyclerView provinceList,
            @NonNull RecyclerView cityList, @NonNull RelativeLayout titleLayout,
            @NonNull NestedScrollView scrollView, @NonNull RecyclerView hotCityList,
            @NonNull View statusView) {
        this.rootLayout = rootLayout;
        this.searchEdit = searchEdit;
        this.clearIcon = clearIcon;
        this.searchLayout = searchLayout;
        this.provinceList = provinceList;
        this.cityList = cityList;
        this.titleLayout = titleLayout;
        this.scrollView = scrollView;
        this.hotCityList = hotCityList;
        this.statusView = statusView;
    }

    /**
     * Returns rootLayout, not searchLayout, even though both are LinearLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
