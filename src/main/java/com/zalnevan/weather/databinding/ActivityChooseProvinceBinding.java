/*
 * Keeps typed references to a province and city picker's views: a search EditText with a clear
 * icon, a LinearLayout shown on no search result, three RecyclerViews, a NestedScrollView, a back
 * container and a status view. The caller creates the object through the constructor after finding
 * every view. After that, each view is read from its final field, and getRoot returns the outer
 * LinearLayout.
 */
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

public final class ActivityChooseProvinceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final EditText etChooseSearch;

    @NonNull
    public final ImageView ivClearChooseSearch;

    @NonNull
    public final LinearLayout llSearchNoResult;

    @NonNull
    public final RecyclerView recyclerHotCity;

    @NonNull
    public final RecyclerView recyclerProvince;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final NestedScrollView scrollViewChooseCity;

    @NonNull
    public final RecyclerView searchResultRecyclerview;

    @NonNull
    public final View statusView;

    /**
     * recyclerHotCity, recyclerProvince and searchResultRecyclerview are all RecyclerView, and rootLayout and llSearchNoResult
     * are both LinearLayout. Swapped arguments compile silently but bind the wrong views.
     */
    public ActivityChooseProvinceBinding(@NonNull LinearLayout rootLayout,
            @NonNull EditText etChooseSearch, @NonNull ImageView ivClearChooseSearch,
            @NonNull LinearLayout llSearchNoResult, @NonNull RecyclerView recyclerHotCity,
            @NonNull RecyclerView recyclerProvince, @NonNull RelativeLayout rlBack,
            @NonNull NestedScrollView scrollViewChooseCity, @NonNull RecyclerView searchResultRecyclerview,
            @NonNull View statusView) {
        // Assignments mirror the parameters one to one. Every field is final and must be set
        // exactly once here, so adding or removing a view means changing the field, the parameter
        // and this assignment together.
        this.rootLayout = rootLayout;
        this.etChooseSearch = etChooseSearch;
        this.ivClearChooseSearch = ivClearChooseSearch;
        this.llSearchNoResult = llSearchNoResult;
        this.recyclerHotCity = recyclerHotCity;
        this.recyclerProvince = recyclerProvince;
        this.rlBack = rlBack;
        this.scrollViewChooseCity = scrollViewChooseCity;
        this.searchResultRecyclerview = searchResultRecyclerview;
        this.statusView = statusView;
    }

    /**
     * Returns rootLayout, not llSearchNoResult, even though both are LinearLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
