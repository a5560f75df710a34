/*
 * Abstract base that adds no members and only passes a Fragment type and a Parcelable argument
 * type on to TypedFragmentArguments.
 */
package com.zalvalin.projects.core.common.entity.viewer.view;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments;

public abstract class EntityViewerFragment<FragmentType extends Fragment,
        ArgumentsType extends Parcelable> extends TypedFragmentArguments<FragmentType, ArgumentsType> {

}
