/*
 * Empty FileProvider subclass that adds no behavior of its own.
 */
package com.zalnevan.weather.module.provider

import androidx.core.content.FileProvider

class GdtFileProvider : FileProvider()
