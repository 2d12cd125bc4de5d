/*
 * Passes the menu weather download to MenuWeatherCache and clears its loading flag on both
 * outcomes; an HTTP error passes null, which keeps the existing entries but still posts the change
 * event.
 */
package app.weather.cache

import app.download2.DownloadObserver
import com.zalnevan.weather.module.weather.objects.menu.MenuResponse
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class MenuResponseCallback : DownloadObserver<MenuResponse>() {

    override fun onSuccess(response: MenuResponse) {
        MenuWeatherCache.cacheMenuWeathers(response.weathers)
        MenuWeatherCache.loading = false
    }

    override fun onHttpError(error: BaseHttpException, errorType: HttpExceptionType) {
        MenuWeatherCache.cacheMenuWeathers(null)
        MenuWeatherCache.loading = false
    }

}
