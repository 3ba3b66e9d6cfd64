// Stand-in for the host's text controller that accepts only edits whose resulting text is valid.
package com.tridium.ui.util;

import java.util.function.Predicate;

import javax.baja.ui.text.TextController;

public abstract class ValidatingTextController
  extends TextController
{
  public static ValidatingTextController make(Predicate<String> rule)
  {
    return new ValidatingTextController() { protected boolean valid(String text) { return rule.test(text); } };
  }

  /** Whether the text the edit would give is acceptable. */
  protected abstract boolean valid(String text);

  /** Apply an edit: the new text where valid, else the old one. */
  public String edit(String oldText, String newText) { return valid(newText) ? newText : oldText; }
}
