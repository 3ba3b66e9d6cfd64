// Stand-in for the host framework's permissions: operator and admin read/write/invoke bits, or super user.
package javax.baja.security;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPermissions
  extends BSimple
{
  public static final int OPERATOR_READ = 0x01;
  public static final int OPERATOR_WRITE = 0x02;
  public static final int OPERATOR_INVOKE = 0x04;
  public static final int ADMIN_READ = 0x10;
  public static final int ADMIN_WRITE = 0x20;
  public static final int ADMIN_INVOKE = 0x40;
  private static final int ALL = 0x77;
  private static final String LETTERS = "rwiRWI";
  private static final int[] BITS = { OPERATOR_READ, OPERATOR_WRITE, OPERATOR_INVOKE, ADMIN_READ, ADMIN_WRITE, ADMIN_INVOKE };

  public static BPermissions make(int mask) { return new BPermissions(mask & ALL, false); }

  /** From letters "rwiRWI" (operator lower case, admin upper case), or "super". */
  public static BPermissions make(String s)
  {
    if (s.equals("super")) return SUPER_USER;
    int mask = 0;
    for (char c : s.toCharArray())
    {
      int i = LETTERS.indexOf(c);
      if (i < 0) throw new IllegalArgumentException("Invalid permissions: " + s);
      mask |= BITS[i];
    }
    return make(mask);
  }

  private BPermissions(int mask, boolean superUser) { this.mask = mask; this.superUser = superUser; }

  public int getMask() { return mask; }
  public boolean isSuperUser() { return superUser; }
  public boolean has(int bits) { return (mask & bits) == bits; }
  public boolean has(BPermissions p) { return has(p.mask); }
  public boolean hasOperatorRead() { return has(OPERATOR_READ); }
  public boolean hasOperatorWrite() { return has(OPERATOR_WRITE); }
  public boolean hasOperatorInvoke() { return has(OPERATOR_INVOKE); }
  public boolean hasAdminRead() { return has(ADMIN_READ); }
  public boolean hasAdminWrite() { return has(ADMIN_WRITE); }
  public boolean hasAdminInvoke() { return has(ADMIN_INVOKE); }
  public boolean includes(BPermissions p) { return superUser || (!p.superUser && (mask & p.mask) == p.mask); }
  public BPermissions or(BPermissions p) { return superUser || p.superUser ? SUPER_USER : make(mask | p.mask); }

  public String encodeToString()
  {
    if (superUser) return "super";
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < BITS.length; i++) if (has(BITS[i])) sb.append(LETTERS.charAt(i));
    return sb.toString();
  }

  public BObject decodeFromString(String s) { return make(s); }
  public Type getType() { return TYPE; }

  private final int mask;
  private final boolean superUser;

  /** The permissions in the categories of the mask: a user's permissions here are the same in every category. */
  public BPermissions getCategoryPermissions(javax.baja.category.BCategoryMask mask) { return this; }

  public static final BPermissions none = new BPermissions(0, false);
  public static final BPermissions operatorRead = make(OPERATOR_READ);
  public static final BPermissions operatorWrite = make(OPERATOR_READ | OPERATOR_WRITE);
  public static final BPermissions operatorInvoke = make(OPERATOR_READ | OPERATOR_INVOKE);
  public static final BPermissions adminRead = make(OPERATOR_READ | ADMIN_READ);
  public static final BPermissions adminWrite = make(OPERATOR_READ | OPERATOR_WRITE | ADMIN_READ | ADMIN_WRITE);
  public static final BPermissions adminInvoke = make(OPERATOR_READ | OPERATOR_INVOKE | ADMIN_READ | ADMIN_INVOKE);
  public static final BPermissions all = make(ALL);
  public static final BPermissions SUPER_USER = new BPermissions(ALL, true);
  public static final BPermissions DEFAULT = none;
  public static final Type TYPE = Sys.loadType(BPermissions.class);
}
