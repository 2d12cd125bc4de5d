package ad

import ad.baidu.BaiduAdProvider
import ad.gromore.InteractionAdProvider
import ad.render.AlraNorRenderer
import app.ad.csj.CsjAdProvider
import app.advertise.callback.AdProvider

/** The ad providers by the names the policies use (`AppHelpers.adProvider(name)`); one instance each, an unknown name gives null. */
object AdProviders {
    private val providers = HashMap<String, AdProvider>()

    @JvmStatic
    @Synchronized
    fun byName(name: String?): AdProvider? {
        val key = name ?: return null
        providers[key]?.let { return it }
        val provider: AdProvider = when (key) {
            "baidu" -> BaiduAdProvider()
            "csj" -> CsjAdProvider()
            "gromore" -> InteractionAdProvider()
            "zalnevan" -> AlraNorRenderer()
            else -> return null
        }
        providers[key] = provider
        return provider
    }
}
