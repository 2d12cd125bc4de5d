/*
 * A Gson-mapped model of the air-quality ranking response, made up of a list of per-city entries
 * and a rank summary. Each field is bound to its JSON key by @SerializedName and read through the
 * getters. A key that is absent from the JSON leaves its field at the initializer value.
 */
package com.zalnevan.weather.home.module.aqi.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AqiRankBean : Serializable {
    
    @SerializedName("list")
    private var aqiCityList: List<AqiRankItem>? = null
    
    @SerializedName("rank")
    private var rankInfo: RankInfo? = null
    
    class AqiRankItem : Serializable {
        @SerializedName("city_abbr_name")
        private var cityName: String? = null
        
        @SerializedName("province_abbr_name")
        private var provinceName: String? = null
        
        @SerializedName("ad_code")
        private var cityCode: String? = null
        
        /**
         * This value is nullable, and AqiRankAdapter shows a null reading as 0.
         */
        @SerializedName("aqi")
        private var aqiValue: Int? = null
        
        fun getCityName(): String? = cityName
        
        fun getProvinceName(): String? = provinceName
        
        fun getAqiValue(): Int? = aqiValue
    }
    
    class RankInfo : Serializable {
        @SerializedName("city_count")
        private var cityCount: Int? = 0
        
        /**
         * Property initializers run in declaration order, so on construction cityRank starts as
         * cityCount's 0, and beatCityPer below starts as that same value. Any of these keys
         * present in the JSON then replaces the value.
         */
        @SerializedName("city_rank")
        private var cityRank: Int? = cityCount
        
        fun getCityRank(): Int? = cityRank
        
        @SerializedName("beat_city_per")
        private var beatCityPer: Int? = cityRank
    }
    
    fun getAqiCityList(): List<AqiRankItem>? = aqiCityList
    fun getRankInfo(): RankInfo? = rankInfo
}
