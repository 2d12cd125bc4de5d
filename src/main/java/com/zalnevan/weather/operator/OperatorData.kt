/*
 * Gson-mapped payload: the JSON keys "index_top", "index" and "cesuan" fill two ad groups and one
 * tools group, and each group carries a version string plus a list of operations.
 */
package com.zalnevan.weather.operator

import com.google.gson.annotations.SerializedName
import com.zalnevan.weather.operator.model.OperatorAdver
import com.zalnevan.weather.operator.model.OperatorCesuan
import java.io.Serializable

class OperatorData : Serializable {

    @SerializedName("index_top")
    var operatorAdvers: OperatorAdvers? = null

    @SerializedName("index")
    var operatorVipAdvers: OperatorAdvers? = null

    @SerializedName("cesuan")
    var operatorCesuan: OperatorTools? = null


    class OperatorAdvers : Serializable {
        @SerializedName("version")
        var version: String? = null

        @SerializedName("operations")
        var operations: List<OperatorAdver>? = null
    }

    /**
     * Has the same shape as OperatorAdvers, but its list is typed as OperatorCesuan, so Gson
     * builds that subclass for each element.
     */
    class OperatorTools : Serializable {
        @SerializedName("version")
        var version: String? = null

        @SerializedName("operations")
        var operations: List<OperatorCesuan>? = null
    }
}
