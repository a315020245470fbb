/*
 * Hands an OAID result to a waiting thread. Success stores the string in box[0] before counting
 * down the latch; an error only counts down and leaves box[0] as it was.
 */
package com.meltalia.browser

import com.github.gzuliyujiang.oaid.IGetter

import java.util.concurrent.CountDownLatch

class OaidCallback(private val box: Array<String?>, private val latch: CountDownLatch) : IGetter {
    override fun onOAIDGetComplete(result: String) {
        box[0] = result
        latch.countDown()
    }
    override fun onOAIDGetError(error: Exception) {
        latch.countDown()
    }
}
