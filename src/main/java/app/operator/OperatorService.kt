package app.operator

import io.reactivex.Observable
import com.zalnevan.weather.operator.OperatorData
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * One call fetches all operation data; params are passed whole.
 */
interface OperatorService {
    @FormUrlEncoded
    @POST("/api/operations/all")
    fun fetchOperators(@FieldMap params: Map<String, String>): Observable<OperatorData>

    /** The name the statistics init task asks for the operations by. */
    fun fetchOperatorData(params: Map<String, String>) = fetchOperators(params)
}
