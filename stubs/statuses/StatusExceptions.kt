// Stand-in for Play services: status to exception.
package statuses

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

object StatusExceptions {
    /**
     * Never a ResolvableApiException here, unlike Play services when the status has a resolution.
     */
    @JvmStatic
    fun fromStatus(status: Status): Exception = ApiException(status)
}
