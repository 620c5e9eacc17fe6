/*
 * Hosts the app's navigation shell: it collects tab configuration, cart, session and feature-flag
 * state from MainShellViewModel, derives from the current back-stack entry whether a bottom
 * navigation bar is shown, and renders the nav host inside a Scaffold. Route decisions rely on
 * plain string equality, prefix checks and back-stack lookups, with extra rules for the categories
 * and blog tabs. Whether the bottom bar is shown also decides where the snackbar host sits and
 * whether the content takes navigation-bar padding. Flags collected from the view model reach the
 * screens through composition locals, and a login-required sheet is drawn over everything when the
 * view model asks for it.
 */
package co.brivedex.imis.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import co.brivedex.imis.core.config.domain.BottomTab
import co.brivedex.imis.core.designsystem.R
import co.brivedex.imis.core.designsystem.theme.ImisColors
import co.brivedex.imis.core.navigation.route.AppRoutes
import co.brivedex.imis.core.ui.component.ImisConfirmBottomSheet
import co.brivedex.imis.core.ui.component.ImisCountBadge
import co.brivedex.imis.core.ui.component.LocalCurrencyUnit
import co.brivedex.imis.core.ui.component.LocalFavoritesEnabled
import co.brivedex.imis.core.ui.component.LocalNeshanEnabled
import co.brivedex.imis.core.ui.component.LocalShowProductMarketTitle
import co.brivedex.imis.core.ui.component.LocalWholesalePricing
import co.brivedex.imis.core.ui.snackbar.ImisSnackbarHost
import co.brivedex.imis.core.ui.snackbar.LocalImisSnackbar
import co.brivedex.imis.core.ui.snackbar.rememberImisSnackbarController

// Route prefixes on which the bottom bar is never shown.
private val routesWithoutBottomBar = setOf(
    "checkout",
    "payment",
    "product/",
    "order/",
    "market/",
    "survey/",
    "support/chat",
    "support/faqs",
    "about",
    "rules",
    "contact",
)

@Composable
fun MainShell(
    navController: NavHostController,
    neshanApiKey: String,
    modifier: Modifier = Modifier,
    startDestination: String = "home",
    showLoginSheetInitial: Boolean = false,
    viewModel: MainShellViewModel = hiltViewModel(),
) {
    val bottomTabs by viewModel.bottomTabs.collectAsState()
    val cartCount by viewModel.cartCount.collectAsState()
    val showLoginSheet by viewModel.showLoginSheet.collectAsState()
    val favoritesEnabled by viewModel.favoritesEnabled.collectAsState()
    val wholesalePricingEnabled by viewModel.wholesalePricingEnabled.collectAsState()
    val showProductMarketTitle by viewModel.showProductMarketTitle.collectAsState()
    val currencyUnit by viewModel.currencyUnit.collectAsState()
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    val neshanEnabled = viewModel.neshanEnabled

    val backStackEntry by navController.currentBackStackEntryAsState()
    // With no back-stack entry the route is the empty string, which matches no tab, no hidden
    // prefix and no categories or blog rule, so no bottom bar is shown.
    val currentRoute = backStackEntry?.destination?.route.orEmpty()
    val tabRoutes = bottomTabs.map { it.route }.toSet()
    val isTopLevelRoute = currentRoute in tabRoutes
    // Hierarchy includes the destination and its parent graphs, so a screen nested in a graph
    // whose route is a tab route still counts as being inside that tab.
    val isInTabHierarchy =
        backStackEntry?.destination?.hierarchy?.any { it.route in tabRoutes } == true
    // A route needs a tab context and must not start with a hidden prefix. For example,
    // "products?cat=3" with "categories" on the back stack shows the bar, because "products" does
    // not start with "product/", while "product/12" is always hidden by its prefix.
    val hasBottomBar = tabRoutes.isNotEmpty() && !shouldHideBottomBar(currentRoute) &&
        (isInTabHierarchy || isInCategoriesBrowse(navController, currentRoute) || isBlogListRoute(currentRoute))

    // If the user reaches the login screen some other way while the sheet is pending, the request
    // is cleared. The effect is keyed on both values, so it runs again when either changes.
    LaunchedEffect(currentRoute, showLoginSheet) {
        if (showLoginSheet && currentRoute == "auth/login") {
            viewModel.dismissLoginSheet()
        }
    }

    // The host state is remembered so it survives recomposition, and the controller built on it is
    // handed to screens through LocalImisSnackbar below.
    val snackbarHostState = remember { SnackbarHostState() }
    val imisSnackbar = rememberImisSnackbarController(snackbarHostState)

    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            if (hasBottomBar && bottomTabs.isNotEmpty()) {
                // The column paints the system navigation area white and pads for it. The
                // NavigationBar's own insets are zeroed so that padding is not applied twice.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ImisColors.surfaceWhite)
                        .navigationBarsPadding(),
                ) {
                    NavigationBar(
                        containerColor = ImisColors.surfaceWhite,
                        windowInsets = WindowInsets(0, 0, 0, 0),
                    ) {
                        bottomTabs.forEach { tab ->
                            val title = tab.localizedTitle()
                            // The categories tab stays selected while browsing categories or a
                            // product reached from them, and the blog tab only on the blog list.
                            // Other tabs are selected when any destination in the hierarchy has
                            // exactly the tab's route.
                            val selected = when (tab.route) {
                                "categories" -> isCategoriesTabActive(navController, currentRoute)
                                "blog" -> isBlogListRoute(currentRoute)
                                else -> backStackEntry?.destination?.hierarchy?.any { it.route == tab.route } == true
                            }
                            NavigationBarItem(
                                selected = selected,
                                onClick = {
                                    if (tab.type == "basket" && !isLoggedIn) {
                                        // A logged-out user tapping the basket is sent to login
                                        // instead of the cart. Single-top keeps repeated taps from
                                        // stacking login screens.
                                        navController.navigate("auth/login") {
                                            launchSingleTop = true
                                        }
                                    } else if (tab.route == "categories" && selected) {
                                        // Tapping the categories tab while it is already selected
                                        // returns to the categories root instead of re-navigating.
                                        resetToCategoriesRoot(navController)
                                    } else {
                                        // The blog tab navigates to a list route built from the
                                        // tab's resolved title rather than to its raw route.
                                        val targetRoute = if (tab.route == "blog") {
                                            AppRoutes.blogList(title)
                                        } else {
                                            tab.route
                                        }
                                        // This is the usual tab switch: pop to the graph's start
                                        // destination while saving the popped tabs' state, restore
                                        // any saved state for the target, and avoid duplicating it
                                        // when it is already on top.
                                        navController.navigate(targetRoute) {
                                            popUpTo(navController.graph.findStartDestination().id) {
                                                saveState = true
                                            }
                                            launchSingleTop = true
                                            restoreState = true
                                        }
                                    }
                                },
                                icon = {
                                    if (tab.type == "basket" && cartCount > 0) {
                                        // The badge appears only on the basket tab and only for a
                                        // positive cart count; a zero count shows the bare icon.
                                        BadgedBox(
                                            badge = {
                                                ImisCountBadge(cartCount)
                                            },
                                        ) {
                                            Icon(painterResource(iconResId(tab)), contentDescription = title)
                                        }
                                    } else {
                                        Icon(painterResource(iconResId(tab)), contentDescription = tab.localizedTitle())
                                    }
                                },
                                label = {
                                    Text(title, style = MaterialTheme.typography.labelSmall)
                                },
                                alwaysShowLabel = false,
                                colors = NavigationBarItemDefaults.colors(
                                    selectedIconColor = ImisColors.brand,
                                    selectedTextColor = ImisColors.brand,
                                    unselectedIconColor = ImisColors.onSurfaceVariant,
                                    unselectedTextColor = ImisColors.onSurfaceVariant,
                                    indicatorColor = ImisColors.surfaceWhite,
                                ),
                            )
                        }
                    }
                }
            }
        },
        snackbarHost = { ImisSnackbarHost(snackbarHostState, Modifier, hasBottomBar) },
        contentWindowInsets = WindowInsets.statusBars,
    ) { innerPadding ->
        CompositionLocalProvider(
            LocalImisSnackbar provides imisSnackbar,
            LocalFavoritesEnabled provides favoritesEnabled,
            LocalNeshanEnabled provides neshanEnabled,
            LocalWholesalePricing provides wholesalePricingEnabled,
            LocalShowProductMarketTitle provides showProductMarketTitle,
            LocalCurrencyUnit provides currencyUnit,
        ) {
        // When the bottom bar is visible it already pads for the navigation bar, so the content
        // pads itself only when the bar is absent.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .then(if (!hasBottomBar) Modifier.navigationBarsPadding() else Modifier),
        ) {
            // Login requests from screens go to the view model's requestLogin. Route navigation
            // requested by screens runs only inside the view model's navigateIfLoggedIn block, and
            // then as single-top.
            ImisNavHost(
                navController,
                neshanApiKey,
                Modifier,
                startDestination,
                showLoginSheetInitial,
                viewModel::requestLogin,
            ) { route ->
                viewModel.navigateIfLoggedIn {
                    navController.navigate(route) { launchSingleTop = true }
                }
            }
        }
        }
    }

    // The sheet is suppressed on the login route itself. Confirming clears the request before
    // navigating to login, and closing only clears it.
    if (showLoginSheet && currentRoute != "auth/login") {
        ImisConfirmBottomSheet(
            stringResource(R.string.session_login_required_title),
            stringResource(R.string.auth_login_required),
            stringResource(R.string.profile_login),
            stringResource(R.string.common_close),
            {
                viewModel.dismissLoginSheet()
                navController.navigate("auth/login") { launchSingleTop = true }
            },
            viewModel::dismissLoginSheet,
        )
    }
}

@Composable
private fun BottomTab.localizedTitle(): String {
    // An explicit non-blank title wins. Otherwise the type picks a string resource, and an unknown
    // type shows the raw type text; for example, type "wallet" with no title gives the nav_wallet
    // string, while type "coupons" gives "coupons".
    if (!title.isNullOrBlank()) return title
    val res = titleResId(this) ?: return type
    return stringResource(res)
}

/**
 * Unknown types fall back to the home icon, and "gift" and "gifts" share one icon.
 */
private fun iconResId(tab: BottomTab): Int = when (tab.type) {
    "support" -> co.brivedex.imis.R.drawable.ic_supp
    "favorites" -> co.brivedex.imis.R.drawable.ic_bookmark
    "product_category" -> co.brivedex.imis.R.drawable.ic_categories
    "basket" -> co.brivedex.imis.R.drawable.ic_cart
    "orders" -> co.brivedex.imis.R.drawable.ic_orders
    "search" -> co.brivedex.imis.R.drawable.ic_search
    "wallet" -> co.brivedex.imis.R.drawable.ic_wallet
    "profile" -> co.brivedex.imis.R.drawable.ic_profile
    "map" -> co.brivedex.imis.R.drawable.ic_map
    "blog" -> co.brivedex.imis.R.drawable.ic_blog
    "gift" -> co.brivedex.imis.R.drawable.ic_gift
    "home" -> co.brivedex.imis.R.drawable.ic_home
    "brand" -> co.brivedex.imis.R.drawable.ic_brand
    "gifts" -> co.brivedex.imis.R.drawable.ic_gift
    "markets" -> co.brivedex.imis.R.drawable.ic_markets
    "notifications" -> co.brivedex.imis.R.drawable.ic_notification
    "checkout" -> co.brivedex.imis.R.drawable.ic_checkout
    else -> co.brivedex.imis.R.drawable.ic_home
}

/**
 * Returning null for unknown types is what makes localizedTitle fall back to the type string.
 */
private fun titleResId(tab: BottomTab): Int? = when (tab.type) {
    "support" -> R.string.nav_support
    "favorites" -> R.string.nav_favorites
    "product_category" -> R.string.nav_categories
    "basket" -> R.string.nav_cart
    "orders" -> R.string.nav_orders
    "search" -> R.string.nav_search
    "wallet" -> R.string.nav_wallet
    "profile" -> R.string.nav_profile
    "map" -> R.string.nav_map
    "blog" -> R.string.nav_blog
    "gift", "gifts" -> R.string.nav_gifts
    "home" -> R.string.nav_home
    "brand" -> R.string.nav_brands
    "markets" -> R.string.nav_markets
    "notifications" -> R.string.nav_notifications
    "checkout" -> R.string.nav_checkout
    else -> null
}

/**
 * Matches "blog" and "blog?..." with query arguments, but not "blog/5", so a blog detail screen
 * leaves the blog tab unselected.
 */
private fun isBlogListRoute(route: String): Boolean =
    route == "blog" || route.startsWith("blog?")

// The categories tab also stays active on a product opened from the categories flow.
private fun isCategoriesTabActive(navController: NavController, route: String): Boolean {
    // For example, "product/7" keeps the categories tab selected only when "categories" is on the
    // back stack; a product opened from elsewhere does not select it.
    if (isInCategoriesBrowse(navController, route)) return true
    if (route.startsWith("product/")) return isRouteOnBackStack(navController, "categories")
    return false
}

private fun isCategoryRootOrDetailRoute(route: String): Boolean =
    route == "categories" || route.startsWith("categories/")

/**
 * The categories root and its detail routes always count as categories browsing, while a product
 * list counts only when it was reached with "categories" still on the back stack.
 */
private fun isInCategoriesBrowse(navController: NavController, route: String): Boolean {
    if (isCategoryRootOrDetailRoute(route)) return true
    if (isProductListRoute(route)) return isRouteOnBackStack(navController, "categories")
    return false
}

/**
 * The prefix check matches "products" itself, "products?..." and "products/..." alike.
 */
private fun isProductListRoute(route: String): Boolean = route.startsWith("products")

// getBackStackEntry throws when the route is not on the back stack.
private fun isRouteOnBackStack(navController: NavController, route: String): Boolean =
    runCatching { navController.getBackStackEntry(route) }.isSuccess

// Pops back to the categories root when possible, otherwise navigates to it.
private fun resetToCategoriesRoot(navController: NavController) {
    // popBackStack returns true only if something was popped. The destination is then checked
    // again, so the method returns early only when it really landed on "categories", and navigates
    // there otherwise.
    if (navController.popBackStack("categories", inclusive = false) &&
        navController.currentDestination?.route == "categories"
    ) {
        return
    }
    navController.navigate("categories") {
        popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
    }
}

/**
 * Matching is by prefix. "order/5" is hidden, but an "orders" tab route is not, because it does
 * not start with "order/".
 */
private fun shouldHideBottomBar(route: String): Boolean =
    routesWithoutBottomBar.any { route.startsWith(it) }
