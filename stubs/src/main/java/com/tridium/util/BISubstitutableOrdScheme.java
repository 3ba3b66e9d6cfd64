// Stand-in for the host's ord scheme whose ords carry tokens replaced when resolved (e.g. %facets.x%).
package com.tridium.util;

import java.util.Arrays;
import java.util.Optional;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdScheme;

public interface BISubstitutableOrdScheme
{
  /** The first scheme of the ord's queries that substitutes tokens, if any. */
  static Optional<BISubstitutableOrdScheme> findSubstitutableOrdScheme(BOrd ord)
  {
    return Arrays.stream(ord.parse())
      .map(q -> BOrdScheme.lookup(q.getScheme()))
      .filter(s -> s instanceof BISubstitutableOrdScheme)
      .map(s -> (BISubstitutableOrdScheme)s)
      .findFirst();
  }
}
