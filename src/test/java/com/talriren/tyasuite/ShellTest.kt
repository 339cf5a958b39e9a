/*
 * Drives the app's entry screens under Robolectric. The splash screen routes by the stored login
 * flag. The admin login checks its fields on the device before any request, and on success stores
 * the session and the remembered form. The login screen also links to the forgot-password and
 * privacy-policy screens. Each test starts an activity through the shared AppTest helpers, acts on
 * its views, and then checks the last toast, the next started activity or what the storage holds.
 */
package com.talriren.tyasuite

import com.andexert.library.RippleView
import com.talriren.tyasuite.companyList.CompanyListActivity
import com.talriren.tyasuite.forgotPassword.ForgotPasswordActivity
import com.talriren.tyasuite.login.AdminLogin
import com.talriren.tyasuite.privacyPolicy.PrivacyPolicyActivity
import com.talriren.tyasuite.splashScreen.SplashScreenActivity
import com.talriren.tyasuite.utility.AES
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Start, log in, forgot password, privacy policy. */
class ShellTest : AppTest() {

    @Test
    fun startGoesToLoginOrToCompaniesOnceLoggedIn() {
        // With no login flag saved, the splash hands over to the login screen. Setting the flag
        // and starting a second splash must route past login to the company list, so the flag is
        // the only thing that differs between the two starts.
        next(start(SplashScreenActivity::class.java).get(), AdminLogin::class.java)
        storage.saveIsLogin(true)
        next(start(SplashScreenActivity::class.java).get(), CompanyListActivity::class.java)
    }

    @Test
    fun loginRefusesEmptyOrMalformedFieldsBeforeSending() {
        val login = start(AdminLogin::class.java).get()
        val button = login.view<RippleView>(R.id.rpvLogin)
        // Both fields are empty on this tap, and the user-name warning must be the one shown, so
        // the email is checked before the password.
        button.tap()
        assertEquals(login.getString(R.string.war_no_user_name), toast)
        login.type(R.id.edtEmail, "asha@erp.example")
        button.tap()
        assertEquals(login.getString(R.string.war_no_password), toast)
        // A filled password and an address with no at sign isolate the format check, the last of
        // the three local rules.
        login.type(R.id.edtEmail, "asha.erp.example")
        login.type(R.id.edtPassword, "asha123")
        button.tap()
        assertEquals(login.getString(R.string.war_enter_valid_email), toast)
        // The second of idling gives any request that got past validation time to open a screen or
        // set the login flag; neither may happen.
        idle(1000)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(storage.isLogin())
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = start(AdminLogin::class.java).get()
        login.type(R.id.edtEmail, "asha@erp.example")
        login.type(R.id.edtPassword, "wrong")
        login.view<RippleView>(R.id.rpvLogin).tap()
        // The expected text is the stub server's reply, not a string resource, so the screen must
        // show the server's message as it came.
        assertTrue(idleUntil { toast == "Invalid email or password" })
        assertFalse(storage.isLogin())
    }

    @Test
    fun loginStoresTheSessionAndRemembersTheForm() {
        val login = start(AdminLogin::class.java).get()
        // Remember is switched on before the tap, and that is what lets the second login screen
        // prefill both fields.
        login.view<androidx.appcompat.widget.SwitchCompat>(R.id.swtRemember).isChecked = true
        login.type(R.id.edtEmail, "ravi@erp.example")
        login.type(R.id.edtPassword, "ravi123")
        login.view<RippleView>(R.id.rpvLogin).tap()
        next(login, CompanyListActivity::class.java)
        assertTrue(storage.isLogin())
        assertEquals("102", storage.getUserId())
        assertEquals("Ravi Kumar", storage.getUserName())
        // The storage keeps the password encrypted: it must decrypt with AES to the typed value
        // while not being equal to it as stored.
        assertEquals("ravi123", AES.decrypt(storage.password, "SECRET_KEY_PLACEHOLDER"))
        assertFalse(storage.password == "ravi123")

        // Only the login flag is cleared and the remembered credentials stay, so a fresh login
        // screen shows them again instead of routing away.
        storage.saveIsLogin(false)
        val again = start(AdminLogin::class.java).get()
        assertEquals("ravi@erp.example", again.text(R.id.edtEmail))
        assertEquals("ravi123", again.text(R.id.edtPassword))
    }

    @Test
    fun passwordShowsHidesAndClears() {
        val login = start(AdminLogin::class.java).get()
        login.type(R.id.edtPassword, "secret")
        val password = login.view<android.widget.EditText>(R.id.edtPassword)
        login.view<android.view.View>(R.id.imgTogglePassword).performClick()
        // The first tap on the toggle removes the transformation, which shows the password as
        // plain text; the second tap puts the dot mask back.
        assertNull(password.transformationMethod)
        login.view<android.view.View>(R.id.imgTogglePassword).performClick()
        assertTrue(password.transformationMethod is android.text.method.PasswordTransformationMethod)
        login.view<android.view.View>(R.id.imgClearPassword).performClick()
        assertEquals("", password.text.toString())
    }

    @Test
    fun forgotPasswordSendsTheEmailAndShowsTheAnswer() {
        val login = start(AdminLogin::class.java).get()
        login.view<android.view.View>(R.id.txtForgotPassword).performClick()
        val forgot = next(login, ForgotPasswordActivity::class.java)
        val submit = forgot.view<RippleView>(R.id.rpvSubmit)
        // An empty address is refused on the device with a resource warning, before any request is
        // made.
        submit.tap()
        assertEquals(forgot.getString(R.string.war_enter_email), toast)
        forgot.type(R.id.edtEmailAddress, "nobody@erp.example")
        submit.tap()
        // An unknown address gets the server's reply as a toast and the screen stays open. A known
        // address finishes the screen, and its toast repeats the address.
        assertTrue(idleUntil { toast?.contains("No account") == true })
        forgot.type(R.id.edtEmailAddress, "asha@erp.example")
        submit.tap()
        assertTrue(idleUntil { forgot.isFinishing })
        assertTrue(toast!!.contains("asha@erp.example"))
    }

    @Test
    fun privacyPolicyOpensFromTheLogin() {
        val login = start(AdminLogin::class.java).get()
        login.view<android.view.View>(R.id.txtPrivacyPolicy).performClick()
        val policy = next(login, PrivacyPolicyActivity::class.java)
        assertTrue(policy.text(R.id.txtPrivacyPolicy).isNotEmpty())
    }
}
