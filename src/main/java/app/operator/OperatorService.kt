package app.operator

import io.reactivex.Observable as ApiCall
import com.zalnevan.weather.operator.OperatorData
import ma.d_2
import ma.e_2
import ma.o_2

/**
 * One call fetches all operation data; params are passed whole.
 */
interface OperatorService {
    @e_2
    @o_2("/api/operations/all")
    fun fetchOperators(@d_2 params: Map<String, String>): ApiCall<OperatorData>
}
