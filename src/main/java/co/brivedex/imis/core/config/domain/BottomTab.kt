/*
 * Serializable settings models. A bottom tab must have a type and a route, and its title is
 * optional. Every AppConfig field has a default, so a key missing from the JSON decodes to an
 * empty list, false or an empty string.
 */
package co.brivedex.imis.core.config.domain

import kotlinx.serialization.Serializable

@Serializable
data class BottomTab(val type: String, val route: String, val title: String? = null)

/** The app's settings, shipped as res/raw/app_config.json. */
@Serializable
data class AppConfig(
    val bottomTabs: List<BottomTab> = emptyList(),
    val favoritesEnabled: Boolean = false,
    val neshanEnabled: Boolean = false,
    val wholesalePricingEnabled: Boolean = false,
    val showProductMarketTitle: Boolean = false,
    val currencyUnit: String = "",
)
