// Stand-ins for the OAID library's binder side: l_2 reads an ID from a service binder, n (and its alias o)
// is the vendor service's proxy, which asks the service for its ID in one transaction.
package l0

import android.os.IBinder
import android.os.Parcel

interface l_2 {
    fun d(binder: IBinder?): String?
}

class n(@JvmField val descriptor: String) {
    fun b(binder: IBinder?): String? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(descriptor)
            binder!!.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
            reply.readException()
            return reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}

typealias o = n
