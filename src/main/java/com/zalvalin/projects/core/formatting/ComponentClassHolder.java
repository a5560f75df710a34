/*
 * A singleton that hands out the text filter switcher presenter class with a wildcard type
 * argument.
 */
package com.zalvalin.projects.core.formatting;

import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter;

/** Holds a class for a text filtering component. */
public final class ComponentClassHolder {

  public static final ComponentClassHolder instance = new ComponentClassHolder();

  /**
   * A class literal cannot carry type arguments, so the raw cast is what yields this parameterized
   * Class type.
   */
  private static final Class<TextFilterSwitcherPresenter<?>> componentClass
      = (Class) TextFilterSwitcherPresenter.class;

  private ComponentClassHolder() {
    ;
  }

  public final Class<TextFilterSwitcherPresenter<?>> getComponentClass() {
    return componentClass;
  }
}
