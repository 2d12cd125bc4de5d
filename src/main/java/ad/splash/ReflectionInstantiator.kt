/*
 * Creates instances by reflectively calling ObjectInputStream's non-public static newInstance.
 * Constructors look up and unlock the method once, and newInstance invokes it in the form chosen
 * by mode.
 */
package ad.splash

import android.view.View
import android.widget.TextView
import factory.Factory
import java.io.ObjectInputStream
import java.lang.reflect.Method
import org.objenesis.ObjenesisException

/**
 * Reflection-based instantiator backed by ObjectInputStream's non-public
 * newInstance methods; reflection failures are wrapped in ObjenesisException.
 */
class ReflectionInstantiator : Factory<Any?> {
    private val mode: Int
    val target: Any?
    val accessor: Any?

    constructor(view: View?, textView: TextView?) {
        mode = 0
        target = view
        accessor = textView
    }

    /**
     * Mode 2 keeps the (Class, boolean) method in target and an argument array in accessor; other
     * modes keep the Class in target and the (Class, Class) method in accessor.
     */
    constructor(type: Class<*>?, mode: Int) {
        if (mode != 2) {
            this.mode = mode
            target = type
            accessor = try {
                ObjectInputStream::class.java
                    .getDeclaredMethod("newInstance", Class::class.java, Class::class.java)
                    .also { it.setAccessible(true) }
            } catch (e: RuntimeException) {
                throw ObjenesisException(e)
            } catch (e: NoSuchMethodException) {
                throw ObjenesisException(e)
            }
            return
        }

        this.mode = mode
        val args = arrayOf<Any?>(null, false)
        accessor = args
        // accessor refers to this same array, so the type written here is what newInstance later
        // passes, giving (type, false).
        args[0] = type
        target = try {
            ObjectInputStream::class.java
                .getDeclaredMethod("newInstance", Class::class.java, Boolean::class.javaPrimitiveType)
                .also { it.setAccessible(true) }
        } catch (e: RuntimeException) {
            throw ObjenesisException(e)
        } catch (e: NoSuchMethodException) {
            throw ObjenesisException(e)
        }
    }

    override fun newInstance(): Any? {
        return when (mode) {
            // Passes Object's class as the second argument and casts the result to the stored
            // Class.
            1 -> try {
                (target as Class<*>).cast((accessor as Method).invoke(null, target, Any::class.java))
            } catch (e: Exception) {
                throw ObjenesisException(e)
            }

            else -> try {
                // Spreads the stored argument array into the call.
                @Suppress("UNCHECKED_CAST")
                (target as Method).invoke(null, *(accessor as Array<Any?>))
            } catch (e: Exception) {
                throw ObjenesisException(e)
            }
        }
    }
}
