/*
 * A serializable type with no fields or behaviour of its own.
 */
package com.zalnevan.pay.objects

import java.io.Serializable

class JBPrepayWeipay : Serializable
