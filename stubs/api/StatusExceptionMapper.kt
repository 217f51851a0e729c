// Stand-in for Play services: maps a status to an exception.
package api

import com.google.android.gms.common.api.Status

interface StatusExceptionMapper {
    fun getException(status: Status): Exception
}
