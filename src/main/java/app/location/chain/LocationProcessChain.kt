/*
 * Receives every LocationResult that a processor forwards and decides whether to deliver it or
 * retry.
 */
package app.location.chain

interface LocationProcessChain {

    fun process(result: LocationResult)

}
