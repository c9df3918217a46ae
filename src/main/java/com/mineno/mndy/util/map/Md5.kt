/*
 * MD5 wraps a string between the markers ABCD and TENG and shifts its first byte up by 9, and
 * OpenMD5 reverses both steps. For example, MD5("key") gives "JBCDkeyTENG", since 'A' (65) plus 9
 * is 'J' (74), and OpenMD5 turns that back into "key".
 */
package com.mineno.mndy.util.map

/**加密*/
class Md5 {

    private val md5char = '8'
    private val md5char1 = 'a'
    private val HeadCheckCode = "ABCD"
    private val TailCheckCode = "TENG"

    fun MD5(string: String): String {
        var string = string
        string = HeadCheckCode + string + TailCheckCode

        var data = string.toByteArray()
        val number = 1
        for (i in 0 until number) {
            data[i] = (data[i] + 9).toByte()
        }
        val md5HashCode = String(data)
        return md5HashCode

    }

    fun OpenMD5(string: String): String {
        var number = 1
        val data1 = string.toByteArray()
        for (i in 0 until number) {
            data1[i] = (data1[i] - 9).toByte()
        }

        val all = String(data1)
        val length = all.length

        val headCheckCode = all.substring(0, 4)
        // If either marker fails to match after the shift back, the user sees a toast and the
        // literal "数据异常" is returned in place of the data.
        if (headCheckCode == HeadCheckCode) {
            val tailCheckCode = all.substring(length - 4, length)
            if (tailCheckCode == TailCheckCode) {
                val data = all.substring(4, length - 4)
                return data
            }
        }
        "您的信息被篡改！请立即查杀病毒！并重新登录获取相关信息".showToast()
        return "数据异常"
    }
}
