/*
 * A pay task whose release removes itself, and every task whose retryCount is 2 or more, from
 * PayList.
 */
package app.pay

import app.pay3.PayTask

class PayListCleaner : PayTask() {

    override fun release() {
        val iterator = PayList.payList.iterator()
        while (iterator.hasNext()) {
            val payTask = iterator.next()
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is being walked.
            if (payTask == this || payTask.retryCount >= 2) {
                iterator.remove()
            }
        }
    }

}
