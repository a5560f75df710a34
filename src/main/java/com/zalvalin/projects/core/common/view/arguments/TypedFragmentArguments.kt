package com.zalvalin.projects.core.common.view.arguments

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.property.LazyArgumentSingletons
import kotlin.reflect.KClass

/**
 * Helper class to create typed arguments for a [Fragment] so their properties can be extracted
 * with [typedArguments] method.
 *
 * @param FragmentType the type of the [Fragment] for which the arguments will be provided
 * @param ArgumentsType the type object contained within [FragmentType] arguments
 */
abstract class TypedFragmentArguments<out FragmentType : Fragment, ArgumentsType : Parcelable> {

    /**
     * Class of the fragment built by newFragment and named in the missing-arguments error.
     */
    abstract val fragmentKClass: KClass<out FragmentType>

    open val fragmentClass: Class<out FragmentType>
        get() = fragmentKClass.java


    /**
     * The bundle is read on first access of the Lazy, not here. Access it only after the
     * fragment's arguments are set, or it throws IllegalArgumentException.
     */
    fun Fragment.typedArguments(): Lazy<ArgumentsType> {
        return LazyArgumentSingletons.createLazy {
            readArguments(arguments)
        }
    }

    fun newFragment(args: ArgumentsType): FragmentType {
        // Reflective creation needs a public no-argument constructor on fragmentClass.
        val fragment = fragmentClass.newInstance()
        fragment.arguments = Bundle().apply {
            // This key must equal KEY_ARGUMENTS in ArgumentsBundles, or readArguments finds
            // nothing.
            putParcelable("_ARGS", args)
        }
        return fragment
    }

    /**
     * The name the screens call [newFragment] by.
     */
    fun newInstance(args: ArgumentsType): FragmentType = newFragment(args)

    private fun readArguments(bundle: Bundle?): ArgumentsType {
        return bundle.requireArguments {
            "Typed arguments must be passed to ${fragmentClass.name}"
        }
    }
}
