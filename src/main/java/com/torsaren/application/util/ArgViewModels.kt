package com.torsaren.application.util

import android.app.Application
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels

/** Builds view models through their (Application, argument) constructor. */
class NavArgsViewModelFactory(
    private val application: Application,
    private val argument: Any,
    private val viewModelClass: Class<out ViewModel>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = viewModelClass.constructors.first {
            it.parameterTypes.size == 2 && it.parameterTypes[1].isInstance(argument)
        }
        return modelClass.cast(constructor.newInstance(application, argument))
    }
}

/** A view model of this fragment, built from the fragment's navigation arguments. */
inline fun <reified VM : ViewModel, reified A : NavArgs> Fragment.argsViewModels(): Lazy<VM> {
    val args = navArgs<A>()
    return createViewModelLazy(VM::class, ArgsViewModelStoreProvider(ArgsFragmentProvider(this)),
        factoryProducer = { NavArgsViewModelFactory(requireActivity().application, args.value, VM::class.java) })
}

/** A view model shared by the navigation graph [graphId], built from this fragment's arguments. */
inline fun <reified VM : ViewModel, reified A : NavArgs> Fragment.argsNavGraphViewModels(@IdRes graphId: Int): Lazy<VM> {
    val args = navArgs<A>()
    return navGraphViewModels(graphId) { NavArgsViewModelFactory(requireActivity().application, args.value, VM::class.java) }
}

/** A view model of this fragment, built from the argument [argument] gives. */
inline fun <reified VM : ViewModel> Fragment.customArgViewModels(noinline argument: () -> Any): Lazy<VM> =
    createViewModelLazy(VM::class, CustomArgViewModelStoreProvider(CustomArgFragmentProvider(this)),
        factoryProducer = { NavArgsViewModelFactory(requireActivity().application, argument(), VM::class.java) })
