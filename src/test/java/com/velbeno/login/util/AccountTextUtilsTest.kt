/*
 * Checks the masking of an 11-digit phone number and how the simple-password dialog reacts to a
 * weak and a strong password.
 */
package com.velbeno.login.util

import com.velbeno.gifshow.activity.GifshowActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A phone number shows masked; an easy password asks first, a strong one goes on at once. */
@RunWith(RobolectricTestRunner::class)
class AccountTextUtilsTest {
    @Test
    fun masksPhonesAndWarnsOfSimplePasswords() {
        // The first three and the last four digits are kept, and the middle four become asterisks.
        assertEquals("138****5678", AccountTextUtils.maskMiddleDigits("13812345678"))
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val heard = ArrayList<String>()
        val callback = object : AccountTextUtils.SimplePasswordCallback {
            override fun onContinue() { heard.add("continue") }
            override fun onCancel() { heard.add("cancel") }
        }
        AccountTextUtils.showSimplePasswordDialog(activity, "", "123456", callback)
        // A weak password shows the dialog, so neither callback has fired yet.
        assertEquals(emptyList<String>(), heard)
        AccountTextUtils.showSimplePasswordDialog(activity, "", "k7Vq2mPz!", callback)
        // A strong password skips the dialog and calls onContinue at once.
        assertEquals(listOf("continue"), heard)
    }
}
