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

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUserService.class);
}
