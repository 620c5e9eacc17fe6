/*
 * Builds the navigation graph. Every pattern in plainRoutes gets a placeholder screen titled with
 * that pattern, while home, profile, map and the blog list get their own entries. The host never
 * logs anyone in. It only calls back: onLoginRequired asks for login, and onNavigateWithLogin
 * hands over a guarded destination. On first composition it asks for the login sheet when
 * showLoginSheetInitial is set.
 */
package co.brivedex.imis.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import co.brivedex.imis.core.designsystem.R
import co.brivedex.imis.core.navigation.route.AppRoutes

// Routes whose screen shows only the route: the tabs, the categories flow, login and the screens
// that hide the bottom bar.
private val plainRoutes = listOf(
    "categories", "categories/{id}", "products", "product/{id}", "cart", "auth/login", "checkout", "payment",
    "order/{id}", "market/{id}", "survey/{id}", "support/chat", "support/faqs", "about", "rules", "contact",
)

@Composable
fun ImisNavHost(
    navController: NavHostController,
    neshanApiKey: String,
    modifier: Modifier,
    startDestination: String,
    showLoginSheetInitial: Boolean,
    onLoginRequired: () -> Unit,
    onNavigateWithLogin: (String) -> Unit,
) {
    // Keyed on Unit, the effect runs once each time the host enters composition. A later change to
    // showLoginSheetInitial does not ask again.
    LaunchedEffect(Unit) {
        if (showLoginSheetInitial) onLoginRequired()
    }
    NavHost(navController, startDestination, modifier) {
        // Placeholders do not read arguments, so the screen for product/5 is titled product/{id}.
        plainRoutes.forEach { route -> composable(route) { RouteScreen(route) } }
        composable("home") {
            RouteScreen("home") {
                // The destination goes to the caller by name, and the caller chooses whether to
                // navigate or ask for login first.
                TextButton({ onNavigateWithLogin("checkout") }) { Text(stringResource(R.string.nav_checkout)) }
            }
        }
        composable("profile") {
            RouteScreen("profile") {
                TextButton(onLoginRequired) { Text(stringResource(R.string.profile_login)) }
            }
        }
        // An empty key changes only the title; the map route can still be reached.
        composable("map") { RouteScreen(if (neshanApiKey.isEmpty()) "map (no Neshan key)" else "map") }
        // title is nullable with no default, so a bare blog route and a missing title both fall
        // back to the text blog.
        composable(AppRoutes.BLOG_LIST, listOf(navArgument("title") { nullable = true })) {
            RouteScreen(it.arguments?.getString("title") ?: "blog")
        }
    }
}

@Composable
private fun RouteScreen(title: String, actions: @Composable () -> Unit = {}) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        actions()
    }
}
