/*
 * Defines the frozen enum of signing request states (pending, rejected, complete, ordinals 0 to 2)
 * and checks moves between them. Moving to the current state is always allowed. Otherwise a static
 * table indexed by the current ordinal decides: pending may go to rejected or complete, and
 * rejected and complete may only go back to pending. Any other move throws
 * SigningServiceException.
 */
package com.tridium.signing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSigningRequestState represents the lifecycle state of a signing request.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("pending"), @Range("rejected"), @Range("complete")},
  defaultValue = "pending"
)
public final class BSigningRequestState extends BFrozenEnum
{
////////////////////////////////////////////////////////////////
// Enum range
////////////////////////////////////////////////////////////////

  public static final int PENDING = 0;
  public static final int REJECTED = 1;
  public static final int COMPLETE = 2;

  public static final BSigningRequestState pending = new BSigningRequestState(PENDING);
  public static final BSigningRequestState rejected = new BSigningRequestState(REJECTED);
  public static final BSigningRequestState complete = new BSigningRequestState(COMPLETE);

  public static BSigningRequestState make(int ordinal)
  {
    return (BSigningRequestState)pending.getRange().get(ordinal, false);
  }

  public static BSigningRequestState make(String tag)
  {
    return (BSigningRequestState)pending.getRange().get(tag);
  }

  private BSigningRequestState(int ordinal)
  {
    super(ordinal);
  }

  // DEFAULT is the same instance as pending, which matches the annotation's defaultValue.
  public static final BSigningRequestState DEFAULT = pending;

////AUTO>
  /*+ ------------ BEGIN AUTO ------------ +*/
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE =
    Sys.loadType(BSigningRequestState.class);

/*+ ------------ END AUTO ------------ +*/
////AUTO<

  public void checkTransitionPermitted(BSigningRequestState newReqState) throws SigningServiceException  {
    // A same-state move returns here before the table lookup, because the table holds no entry
    // mapping a state to itself; for example, complete to complete passes.
    if (newReqState.equals(this)) {
      // already in the requested state
      return;
    }

    int ordinal = getOrdinal();
    // Example: rejected has ordinal 1, and its set holds only pending, so a move from rejected to
    // complete reaches the throw.
    if (permittedTransitions.get(ordinal) != null && permittedTransitions.get(ordinal).contains(newReqState)) {
      // transition is permitted
      return;
    } else {
      throw new SigningServiceException("signingService", "signing.service.transition.illegal", this, newReqState);
    }
  }


  /* Permitted target states, indexed by the ordinal of the current state */
  private static final List<Set<BSigningRequestState>> permittedTransitions = new ArrayList<>();

  static {
    // ArrayList.add(index, element) needs index to be at most the current size, so these three
    // adds must run in ordinal order 0, 1, 2; any other order throws IndexOutOfBoundsException.
    permittedTransitions.add(PENDING, Collections.unmodifiableSet(new HashSet<>(Arrays.asList(rejected, complete))));
    permittedTransitions.add(REJECTED, Collections.singleton(pending));
    permittedTransitions.add(COMPLETE, Collections.singleton(pending));
  }


}
