package com.bumptech.glide

/** The Baidu interstitial renderer the provider holds for its interstitial loads. */
class BaiduInteractionGenerator
