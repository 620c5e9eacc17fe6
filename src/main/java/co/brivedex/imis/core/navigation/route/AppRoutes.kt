/*
 * The blog list route pattern, and a builder that URI-encodes the title, e.g. "a b" gives
 * blog?title=a%20b.
 */
package co.brivedex.imis.core.navigation.route

import android.net.Uri

object AppRoutes {
    const val BLOG_LIST = "blog?title={title}"

    fun blogList(title: String): String = "blog?title=${Uri.encode(title)}"
}
