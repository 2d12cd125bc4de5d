/*
 * Carries only the platform name "csj". The constructor argument is ignored.
 */
package app.ad.csj

class FullScreenGenerator(@Suppress("UNUSED_PARAMETER")platformName: String) {

    val platform = "csj"
}
