/*
 * Interface with three parameterless hooks for start, failure and success.
 */
package app.animation

interface SynopticBackgroundCallback {

    fun onStart()

    fun onFailure()

    fun onSuccess()

}
