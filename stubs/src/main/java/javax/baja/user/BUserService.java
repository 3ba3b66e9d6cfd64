// Stand-in for the host framework's user service: the station's users are its children.
package javax.baja.user;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUserService
  extends BComponent
{
  public BUser getUser(String username)
  {
    Object u = get(username);
    return u instanceof BUser ? (BUser)u : null;
  }

  public BUser[] getUsers() { return getChildren(BUser.class); }

  /** Fired when a user is added, removed or renamed. */
  public static final javax.baja.sys.Topic userEvent = newTopic(0, null);

  public void added(javax.baja.sys.Property p, javax.baja.sys.Context cx)
  {
    if (get(p) instanceof BUser) fire(userEvent, new BUserEvent(BUserEvent.USER_ADDED, p.getName(), null), cx);
  }

  public void removed(javax.baja.sys.Property p, javax.baja.sys.BValue old, javax.baja.sys.Context cx)
  {
    if (old instanceof BUser) fire(userEvent, new BUserEvent(BUserEvent.USER_REMOVED, p.getName(), null), cx);
  }

  public void renamed(javax.baja.sys.Property p, String oldName, javax.baja.sys.Context cx)
  {
    if (get(p) instanceof BUser) fire(userEvent, new BUserEvent(BUserEvent.USER_RENAMED, p.getName(), oldName), cx);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUserService.class);
}
