package com.amap.api.col._3l;

import app.city.CityManager;

/**
 * The app's own helpers kept under this name (not AMap API): {@code e} is the saved-city manager.
 */
public final class w6_2 {

    public static final CityManager e = new CityManager();
}
