/*
 * Process-wide list of PayListCleaner tasks, exposed to Java callers as a static field through
 * JvmField.
 */
package app.pay

object PayList {

    @JvmField
    val payList: ArrayList<PayListCleaner> = ArrayList()
}
