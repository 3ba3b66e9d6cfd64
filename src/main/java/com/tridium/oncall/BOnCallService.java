package com.tridium.oncall;

import com.tridium.oncall.util.BOnCallContactUserEventInfo;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOnCallService is the station's on-call service: its children are the on-call lists.
 */
@NiagaraType
public class BOnCallService
  extends BAbstractService
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOnCallService.class);

  /**
   * The user report of info's ord (a contact, or a user): a row for each contact of the
   * user in the service's lists, and the user's name.
   */
  public BComponent createUserReport(BComponent info)
  {
    // info must have an "ord" slot holding a BOrd; it is resolved relative to the service.
    BObject target = ((BOrd)info.get("ord")).get(this);
    // A contact stands for its user, which is null when none can be resolved.
    BObject user = target instanceof BOnCallContact ? userOf((BOnCallContact)target) : target;
    BComponent result = new BComponent();
    // The user's name, or the target's where no user was found; either must be a component.
    result.add("userName", BString.make(((BComponent)(user != null ? user : target)).getName()));
    for (BOnCallList list : getChildren(BOnCallList.class))
      for (BOnCallContact c : list.getChildren(BOnCallContact.class))
        if (c == target || user != null && userOf(c) == user)
          result.add("event?", new BOnCallContactUserEventInfo(list, c));
    return result;
  }

  private static BObject userOf(BOnCallContact c)
  {
    if (c.getUser().isNull()) return null;
    // A user ord that fails to resolve counts as no user rather than failing the report.
    try { return c.getUser().get(c); }
    catch (RuntimeException e) { return null; }
  }
}
