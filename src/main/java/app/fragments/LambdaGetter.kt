/*
 * Returns the fragment's activity ViewModelStore for id 0 and its default ViewModel factory for
 * any other id; both need the fragment to be attached.
 */
package app.fragments

import kotlin.jvm.internal.Lambda

class LambdaGetter(
    private val fragment: ElementListFragment,
    private val id: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (id) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
