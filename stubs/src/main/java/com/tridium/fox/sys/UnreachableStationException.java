// Stand-in for the host framework's error of a remote station that cannot be reached.
package com.tridium.fox.sys;

import java.util.Optional;

public class UnreachableStationException
  extends RuntimeException
{
  public UnreachableStationException(String message) { super(message); }

  /** This kind of error in the throwable's chain of causes, if any. */
  public static Optional<Throwable> extractUnoperationalStationException(Throwable t)
  {
    for (Throwable c = t; c != null; c = c.getCause())
      if (c instanceof UnreachableStationException) return Optional.of(c);
    return Optional.empty();
  }
}
