/*
 * One Random seeded with the start time, shared by weighted policy picks.
 */
package ad.config

import java.util.Random

object AdRandom {
    val random = Random(System.currentTimeMillis())
}
