// Stand-in for the host framework's user event: a user added, removed or renamed in the user service.
package javax.baja.user;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUserEvent
  extends BStruct
{
  public static final int USER_ADDED = 0;
  public static final int USER_REMOVED = 1;
  public static final int USER_MODIFIED = 2;
  public static final int USER_RENAMED = 3;

  public BUserEvent() {}

  public BUserEvent(int id, String userName, String oldName) { this.id = id; this.userName = userName; this.oldName = oldName; }

  public int getId() { return id; }
  public String getUserName() { return userName; }
  public String getOldName() { return oldName; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUserEvent.class);

  private int id;
  private String userName;
  private String oldName;
}
