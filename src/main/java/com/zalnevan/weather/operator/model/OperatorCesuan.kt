/*
 * Item type for the "cesuan" tools group; it inherits all fields and click handling from
 * BaseAdvertise.
 */
package com.zalnevan.weather.operator.model

class OperatorCesuan : BaseAdvertise()
