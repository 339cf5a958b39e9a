/*
 * Tests the path from login through the company list to the dashboard, and on to settings and
 * logout, using the AppTest helpers. Each test logs in a seeded employee, either one with a single
 * company or one with two. It waits with next() for the screen the previous one starts, then
 * checks what LocalSharedStorage holds afterwards. The order matters: next() only finds a start
 * once the tap or server answer that causes it has happened, so each wait follows the action that
 * triggers it.
 */
package com.talriren.tyasuite

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.github.angads25.toggle.widget.LabeledSwitch
import com.talriren.tyasuite.companyList.CompanyListActivity
import com.talriren.tyasuite.dashboard.DashboardActivity
import com.talriren.tyasuite.login.AdminLogin
import com.talriren.tyasuite.notification.AllNotificationActivity
import com.talriren.tyasuite.settings.SettingsActivity
import com.talriren.tyasuite.splashScreen.SplashScreenActivity
import android.widget.ExpandableListView
import com.talriren.tyasuite.dashboard.model.dynamicMenu.GroupMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Company list, dashboard, switch company, settings, log out. */
class CompanyTest : AppTest() {

    @Test
    fun oneCompanyGoesStraightToItsDashboard() {
        val companies = login("asha@erp.example", "asha123")
        // No tap happens here: with a single company, next() finds the dashboard start that the
        // list makes by itself after loading.
        next(companies, DashboardActivity::class.java)
        assertTrue(companies.isFinishing) // so back from the dashboard leaves, and is not sent to it again
        // The company id is stored as a string, so the only company gives "1".
        assertEquals("1", storage.companyId)
        assertEquals("Talriren Traders", storage.companyTitle)
    }

    @Test
    fun pickingACompanyStoresItAndOpensItsDashboard() {
        val companies = login("ravi@erp.example", "ravi123")
        val list = companies.view<RecyclerView>(R.id.rvCompanyList)
        // The adapter fills only after the server answers, so an immediate count would see 0; both
        // companies must arrive before row 1 can be tapped.
        assertTrue(idleUntil { list.adapter!!.itemCount == 2 })
        assertEquals(android.view.View.GONE, companies.view<android.view.View>(R.id.llEmpty).visibility)
        // No listing preference has been stored yet, so the list uses the grid layout; the
        // settings test checks the opposite case.
        assertTrue(list.layoutManager is GridLayoutManager)
        // Position 1 is the second company, which is why storage then holds id "2" and that
        // company's title.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RippleView>(R.id.rpv_company_item).tap()
        next(companies, DashboardActivity::class.java)
        assertEquals("2", storage.companyId)
        assertEquals("Northwind Services", storage.companyTitle)
    }

    @Test
    fun dashboardShowsTheUserTheMenuAndTheCardsAndEveryMenuItemOpensItsScreen() {
        val dashboard = dashboard("ravi@erp.example", "ravi123")
        assertEquals("Ravi Kumar", dashboard.text(R.id.txtUserName))
        assertEquals("Talriren Traders", dashboard.text(R.id.txtCompanyName))
        val menu = dashboard.view<ExpandableListView>(R.id.elvDashboardMenu)
        assertTrue(idleUntil { menu.expandableListAdapter.groupCount > 0 })
        // Reads Robolectric's captured log lines; only those starting with "onRequest Header" are
        // kept.
        val headers = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("onRequest Header") }
        // The last header line must contain the word authorization, and no line may contain the
        // stored token value itself.
        assertTrue("authorization" in headers.last() && headers.none { storage.authHeader in it }) // names, not the token
        val cards = dashboard.view<RecyclerView>(R.id.rvDashboardCards)
        assertTrue(idleUntil { cards.adapter!!.itemCount > 0 })
        val adapter = menu.expandableListAdapter
        var opened = 0
        for (group in 0 until adapter.groupCount) {
            val groupMenu = adapter.getGroup(group) as GroupMenu
            // A group with a submenu contributes one packed child position per child, and a group
            // without one contributes its own packed group position.
            val items = if (groupMenu.has_submenu) groupMenu.submenu!!.indices.map { child ->
                ExpandableListView.getPackedPositionForChild(group, child) to groupMenu.submenu!![child].android_menu!!
            } else listOf(ExpandableListView.getPackedPositionForGroup(group) to groupMenu.android_menu!!)
            // The group is expanded first so its children are part of the flat list that
            // performItemClick indexes.
            menu.expandGroup(group)
            for ((position, screen) in items) {
                menu.performItemClick(null, menu.getFlatListPosition(position), 0)
                // The cast is unchecked, but next() checks that the started component's class name
                // equals the menu's android_menu.
                next(dashboard, Class.forName(screen) as Class<android.app.Activity>)
                opened++
            }
        }
        // 17 is the number of leaf entries in the seeded menu, and each one must have started its
        // screen.
        assertEquals(17, opened)
    }

    @Test
    fun switchCompanyGoesBackToTheListAndIsHiddenWithoutOne() {
        dashboard("ravi@erp.example", "ravi123")
        // Settings is started directly, relying on the company list that the login above stored.
        val settings = start(SettingsActivity::class.java).get()
        settings.view<RippleView>(R.id.rpvSwitchCompany).tap()
        next(settings, CompanyListActivity::class.java)

        storage.clearCompanySize() // no company list stored: nothing to switch to
        // A new instance reads the cleared storage; the first settings screen is left as it was.
        val again = start(SettingsActivity::class.java).get()
        assertEquals(android.view.View.GONE, again.view<RippleView>(R.id.rpvSwitchCompany).visibility)
    }

    @Test
    fun settingsSwitchesStoreTheChoiceAndTheCompanyListFollowsIt() {
        // Only the login flag is set, with no server login, before settings is opened directly.
        storage.saveIsLogin(true)
        val settings = start(SettingsActivity::class.java).get()
        val list = settings.view<LabeledSwitch>(R.id.swtToggleCompanyListView)
        val grid = settings.view<LabeledSwitch>(R.id.swtToggleCompanyGridView)
        assertTrue(grid.isOn)
        // The list and grid switches exclude each other: turning list on turns grid off and stores
        // 1.
        list.performClick()
        assertFalse(grid.isOn)
        assertEquals(1, storage.getPreferredCompanyListingView())
        // The task view switches pair the same way: drag and drop stores 1 and turns the list
        // switch off.
        settings.view<LabeledSwitch>(R.id.swtToggleTaskDragAndDropView).performClick()
        assertEquals(1, storage.preferredTaskView)
        assertFalse(settings.view<LabeledSwitch>(R.id.swtToggleTaskListView).isOn)
        settings.view<LabeledSwitch>(R.id.swtToggleProjectCompanyName).performClick()
        assertEquals(1, storage.getProjectCompanyNamePreferenceFromSettings())

        // The company list opened by this later login reads the stored listing choice, so its
        // layout manager is no longer a grid.
        val companies = login("ravi@erp.example", "ravi123")
        val layoutManager = companies.view<RecyclerView>(R.id.rvCompanyList).layoutManager
        assertFalse(layoutManager is GridLayoutManager)
    }

    @Test
    fun logoutClearsTheSessionAndTheNextStartAsksToLogIn() {
        val companies = login("ravi@erp.example", "ravi123")
        companies.view<RippleView>(R.id.rpvLogout).tap()
        next(companies, AdminLogin::class.java)
        assertFalse(storage.isLogin())
        // Logout empties the stored user id to "" rather than leaving the old one.
        assertEquals("", storage.getUserId())
        // With the login flag cleared, the splash screen's next start is the login screen.
        next(start(SplashScreenActivity::class.java).get(), AdminLogin::class.java)
    }
}
