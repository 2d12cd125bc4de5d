/*
 * Item type for the "index_top" and "index" ad groups; it adds nothing to BaseAdvertise.
 */
package com.zalnevan.weather.operator.model

class OperatorAdver : BaseAdvertise()
