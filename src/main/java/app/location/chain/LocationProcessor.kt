/*
 * Base class for a location source: subclasses implement start, stop and isAvailable, and hand
 * every result to the chain through forward.
 */
package app.location.chain

/**
 * 定位处理器适配器。
 */
abstract class LocationProcessor(
    val chain: LocationProcessChain
) {

    abstract fun start();

    abstract fun stop();

    abstract fun isAvailable(): Boolean;

    fun forward(result: LocationResult) {
        chain.process(result);
    }

}
