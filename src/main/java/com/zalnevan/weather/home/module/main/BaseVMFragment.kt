/*
 * Keeps one binding and one view model per fragment instance across view recreation: onCreateView
 * inflates and builds them only while the binding is null, and reuses them on later calls. The
 * view model is a CityWeatherViewModel tied to the current activity, so the class only works when
 * the concrete fragment is a CityWeatherFragment. registerEvents runs on every onCreateView.
 * onDestroy destroys cached express ads for the two slot ids that CityWeatherFragment loads, then
 * clears the binding's listener entries before the base teardown.
 */
package com.zalnevan.weather.home.module.main

import android.content.Context
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.weather.client.advert.express.cache.ExpressAdCache
import app.weather.client.databinding.FragmentCityWeatherBinding
import app.weather.client.home.module.main.BaseViewModel
import app.weather.client.home.module.main.CityWeatherViewModel

import com.dordenia.common.app.KiiNavFragment

import dranerel.weather.R

abstract class BaseVMFragment<VM : BaseViewModel, B : ViewDataBinding> : KiiNavFragment() {

    var viewModel: VM? = null
    var binding: B? = null

    lateinit var attachedContext: Context

    /**
     * A null context leaves attachedContext unset, and reading it then throws
     * UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context?) {
        if (context != null) {
            this.attachedContext = context
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reusing the stored binding means a fragment returning from the back stack keeps its old
        // view tree and view model instead of inflating again.
        if (binding == null) {
            val root = inflater.inflate(R.layout.fragment_city_weather, container, false)
            binding = g.a.e.a(g.a.e.b, root, R.layout.fragment_city_weather) as B?
            val fragment = this as CityWeatherFragment
            // Without an activity the view model stays null, and every viewModel?. call elsewhere
            // does nothing.
            val cityViewModel = if (fragment.activity != null) {
                CityWeatherViewModel(fragment.activity!!, fragment.binding).apply {
                    hostFragment = fragment
                }
            } else {
                null
            }
            viewModel = cityViewModel as VM?
            // the binding has to exist and be of the city weather type here
            binding!! as FragmentCityWeatherBinding
            initialized = false
        }
        registerEvents()
        return binding?.e
    }

    override fun onDestroy() {
        // The catch lets binding cleanup and super.onDestroy run even if destroying an ad throws.
        try {
            viewModel?.apply {
                val adMap = ExpressAdCache.adMap
                if (!adMap.isNullOrEmpty()) {
                    val iterator = adMap.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val key = entry.component1()
                        val value = entry.component2()
                        // Only these two slots are destroyed; other cached ads stay in
                        // ExpressAdCache.adMap.
                        if (key == "YOUR_DAILY_AD_SLOT_ID" || key == "YOUR_BLOCK_AD_SLOT_ID") {
                            value?.destroy()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding?.run {
            if (this.e != null) {
                for (listener in this.d) {
                    if (listener != null) {
                        listener.a = null
                    }
                }
            }
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val currentViewModel = viewModel
    }
}
