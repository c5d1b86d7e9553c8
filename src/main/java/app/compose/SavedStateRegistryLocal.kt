package app.compose

import defaults.DefaultFactory
import f1.n1_2
import f1.s2_2
import loaders.LoaderAnchor

/**
 * Looks up the platform composition local by reflection; falls back to a local
 * with a default factory when the lookup fails or the getter carries gf.a_2.
 */
object SavedStateRegistryLocal {

    val localSavedStateRegistryOwner: n1_2<*> =
        runCatching {
            // Any failure in class loading, method lookup or the call falls through to the default
            // local.
            LoaderAnchor::class
                .java
                .classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalSavedStateRegistryOwner")
                .let {
                    // A getter carrying gf.a_2 is not called, and the default local is used
                    // instead.
                    if (!it.annotations.any { annotation -> annotation is gf.a_2 }) {
                        // A return value that is not an n1_2 also falls back to the default.
                        it.invoke(null) as? n1_2<*>
                    } else {
                        null
                    }
                }
        }
            .getOrNull()
            ?: s2_2(DefaultFactory(17))
}
