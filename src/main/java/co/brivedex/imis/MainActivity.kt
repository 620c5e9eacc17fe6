/*
 * Entry activity with Hilt injection. On creation it composes the app shell inside MaterialTheme,
 * passing it a navigation controller and an API key read from string resources.
 */
package co.brivedex.imis

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import co.brivedex.imis.navigation.MainShell
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /** The shell's navigation controller, set once the content is composed. */
    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                // rememberNavController returns the same controller on every recomposition, so
                // reassigning the field keeps one instance. Reading the field before the first
                // composition throws, because it is lateinit.
                navController = rememberNavController()
                MainShell(navController, getString(R.string.neshan_api_key))
            }
        }
    }
}
