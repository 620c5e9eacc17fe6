/*
 * Drives MainActivity through ShellDriver to check the bottom bar, tab handling, the login sheet
 * and the values given to screen content. The shell reads cart count and session token from the
 * SharedPreferences named PREFS_NAME, so tests write there before the step that must see the
 * value.
 */
package co.brivedex.imis

import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.rememberNavController
import co.brivedex.imis.core.navigation.route.AppRoutes
import co.brivedex.imis.core.ui.component.*
import co.brivedex.imis.core.ui.snackbar.LocalImisSnackbar
import co.brivedex.imis.navigation.MainShell
import co.brivedex.imis.navigation.MainShellViewModel.Companion.KEY_CART_COUNT
import co.brivedex.imis.navigation.MainShellViewModel.Companion.KEY_SESSION_TOKEN
import co.brivedex.imis.navigation.MainShellViewModel.Companion.PREFS_NAME
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * Mode 0 is Context.MODE_PRIVATE; these are the preferences the shell reads from.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PREFS_NAME, 0)

    @Test
    fun startShowsTheShippedTabsAndTheCartBadge() {
        // commit writes synchronously, so the count is stored before the activity is started by
        // ShellDriver.
        prefs.edit().putInt(KEY_CART_COUNT, 3).commit()
        val shell = ShellDriver()
        // Prints the visible labels to help when the assertions below fail.
        println("Screen of MainActivity: " + shell.labels())
        assertEquals("home", shell.route)
        // The 3 is the badge drawn from the stored cart count.
        assertTrue(shell.labels().containsAll(listOf("Home", "Categories", "Magazine", "Cart", "Profile", "3")))
    }

    @Test
    fun barHidesOnHiddenPrefixesAndShowsInTheCategoriesFlow() {
        val shell = ShellDriver()
        shell.navigate("products")
        // Routes such as products hide the bar when opened directly.
        assertFalse("Home" in shell.labels())
        shell.navigate("categories")
        shell.navigate("categories/2")
        assertTrue("Home" in shell.labels())
        shell.navigate("products")
        // After entering the categories flow, products keeps the bar shown; a product detail route
        // hides it again.
        assertTrue("Home" in shell.labels())
        shell.navigate("product/7")
        assertFalse("Home" in shell.labels())
    }

    @Test
    fun tabTapsSwitchHighlightAndResetCategories() {
        val shell = ShellDriver()
        shell.click("Magazine")
        assertEquals(AppRoutes.BLOG_LIST, shell.route)
        // Only the tapped tab is marked selected.
        assertTrue(shell.selected("Magazine") && !shell.selected("Home"))
        shell.click("Categories")
        shell.navigate("categories/2")
        assertTrue(shell.selected("Categories"))
        // Tapping Categories again while inside categories/2 returns to the categories route.
        shell.click("Categories")
        assertEquals("categories", shell.route)
    }

    @Test
    fun loggedOutRequestsGoThroughTheLoginSheet() {
        val shell = ShellDriver()
        shell.click("Cart")
        // With no session token, the Cart tab leads to the login route.
        assertEquals("auth/login", shell.route)
        shell.navigate("home")
        shell.click("Checkout")
        assertTrue("Login required" in shell.labels())
        shell.click("Close")
        assertFalse("Login required" in shell.labels())
        shell.click("Checkout")
        // Log in both closes the sheet and opens the login route.
        shell.click("Log in")
        assertEquals("auth/login", shell.route)
        assertFalse("Login required" in shell.labels())
        prefs.edit().putString(KEY_SESSION_TOKEN, "token").commit()
        shell.navigate("home")
        shell.click("Checkout")
        // Once a token is stored, Checkout goes straight to checkout with no sheet.
        assertEquals("checkout", shell.route)
        // Replaces the whole content so the sheet starts open via showLoginSheetInitial.
        shell.activity.setContent { MaterialTheme { MainShell(rememberNavController(), "", showLoginSheetInitial = true) } }
        shell.idle()
        assertTrue("Login required" in shell.labels())
    }

    @Test
    fun contentGetsTheSnackbarAndTheConfiguredValues() {
        val shell = ShellDriver()
        val nav = shell.activity.navController
        var values = listOf<Any>()
        nav.graph.addDestination(
            ComposeNavigator.Destination(nav.navigatorProvider.getNavigator(ComposeNavigator::class.java)) {
                values = listOf(LocalFavoritesEnabled.current, LocalNeshanEnabled.current, LocalWholesalePricing.current,
                    LocalShowProductMarketTitle.current, LocalCurrencyUnit.current)
                val snackbar = LocalImisSnackbar.current
                LaunchedEffect(Unit) { snackbar.show("Saved") }
            }.apply { route = "probe" },
        )
        shell.navigate("probe")
        // The expected configured values, in the order they were read.
        assertEquals(listOf(true, false, false, true, "Toman"), values)
        assertTrue("Saved" in shell.labels())
    }
}
