/*
 * Hilt-provided shell state. It decodes the bundled JSON config once, at construction, and exposes
 * its values as flows. Login state and cart count are copied from SharedPreferences at start and
 * again on every change. It also tracks whether the login sheet is requested. navigateIfLoggedIn
 * gates an action on the copied login state and requests the sheet instead when logged out.
 */
package co.brivedex.imis.navigation

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import co.brivedex.imis.R
import co.brivedex.imis.core.config.domain.AppConfig
import co.brivedex.imis.core.config.domain.BottomTab
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

/**
 * The shell's state: tabs and feature values from the app's settings (res/raw/app_config.json),
 * the session and cart from the app's SharedPreferences, where login and cart write them.
 */
@HiltViewModel
class MainShellViewModel @Inject constructor(@ApplicationContext context: Context) : ViewModel() {
    /**
     * Decoded on the constructing thread. A missing resource, malformed JSON or an unknown key
     * makes the default Json throw, and the view model is not created. Absent keys take
     * AppConfig's defaults.
     */
    private val config: AppConfig = context.resources.openRawResource(R.raw.app_config)
        .bufferedReader().use { Json.decodeFromString(it.readText()) }
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val loggedIn = MutableStateFlow(false)
    private val cart = MutableStateFlow(0)
    private val loginSheet = MutableStateFlow(false)

    // SharedPreferences hold their listeners weakly, so this one is kept in a field.
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { p, _ -> readSession(p) }

    /**
     * Nothing updates these config flows after construction, so each holds the decoded value for
     * the view model's life.
     */
    val bottomTabs: StateFlow<List<BottomTab>> = MutableStateFlow(config.bottomTabs)
    val favoritesEnabled: StateFlow<Boolean> = MutableStateFlow(config.favoritesEnabled)
    val wholesalePricingEnabled: StateFlow<Boolean> = MutableStateFlow(config.wholesalePricingEnabled)
    val showProductMarketTitle: StateFlow<Boolean> = MutableStateFlow(config.showProductMarketTitle)
    val currencyUnit: StateFlow<String> = MutableStateFlow(config.currencyUnit)
    /**
     * A plain value rather than a flow, fixed at construction.
     */
    val neshanEnabled: Boolean = config.neshanEnabled
    val isLoggedIn: StateFlow<Boolean> = loggedIn
    val cartCount: StateFlow<Int> = cart
    val showLoginSheet: StateFlow<Boolean> = loginSheet

    /**
     * The first read fills the flows from what is already stored, because the listener fires only
     * on later writes.
     */
    init {
        readSession(prefs)
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    private fun readSession(p: SharedPreferences) {
        // isNullOrEmpty treats a missing token and an empty one alike, as logged out.
        loggedIn.value = !p.getString(KEY_SESSION_TOKEN, null).isNullOrEmpty()
        // A missing count reads as 0. Any change to the file, even to an unrelated key, rereads
        // both values.
        cart.value = p.getInt(KEY_CART_COUNT, 0)
    }

    fun requestLogin() {
        loginSheet.value = true
    }

    fun dismissLoginSheet() {
        loginSheet.value = false
    }

    /** Runs the action when logged in; otherwise asks for the login sheet. */
    fun navigateIfLoggedIn(action: () -> Unit) {
        // Checks the login value at call time and runs the action synchronously on the caller's
        // thread.
        if (loggedIn.value) action() else requestLogin()
    }

    /**
     * Unregisters the same instance that init registered, so later writes no longer reach a
     * cleared view model.
     */
    override fun onCleared() {
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    companion object {
        /**
         * These names must match the ones the login and cart code write. Otherwise the shell
         * always sees a logged-out user and a zero count.
         */
        const val PREFS_NAME = "imis_session"
        const val KEY_SESSION_TOKEN = "session_token"
        const val KEY_CART_COUNT = "cart_count"
    }
}
