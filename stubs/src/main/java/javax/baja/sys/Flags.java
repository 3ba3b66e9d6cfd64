// Stand-in for the host framework's slot flag bits.
package javax.baja.sys;

public final class Flags
{
  public static final int READONLY = 0x1;
  public static final int TRANSIENT = 0x2;
  public static final int HIDDEN = 0x4;
  public static final int SUMMARY = 0x8;
  public static final int ASYNC = 0x10;
  public static final int NO_RUN = 0x20;
  public static final int DEFAULT_ON_CLONE = 0x40;
  public static final int CONFIRM_REQUIRED = 0x80;
  public static final int OPERATOR = 0x100;
  public static final int EXECUTE_ON_CHANGE = 0x200;
  public static final int FAN_IN = 0x400;
  public static final int NO_AUDIT = 0x800;
  public static final int COMPOSITE = 0x1000;
  public static final int REMOVE_ON_CLONE = 0x2000;
  public static final int METADATA = 0x4000;
  public static final int USER_DEFINED_1 = 0x10000;
  public static final int USER_DEFINED_2 = 0x20000;

  /** The names of the set flags, comma-separated. */
  public static String toDisplayString(int flags, Context cx)
  {
    String[] names = { "readonly", "transient", "hidden", "summary", "async", "noRun", "defaultOnClone", "confirmRequired",
      "operator", "executeOnChange", "fanIn", "noAudit", "composite", "removeOnClone", "metadata", "", "userDefined1", "userDefined2" };
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < names.length; i++) if ((flags & (1 << i)) != 0 && !names[i].isEmpty()) sb.append(sb.length() == 0 ? "" : ",").append(names[i]);
    return sb.toString();
  }

  public static boolean isReadonly(BComplex c, Slot s) { return (c.getFlags(s) & READONLY) != 0; }
  public static boolean isUserDefined1(BComplex c, Slot s) { return (c.getFlags(s) & USER_DEFINED_1) != 0; }
  public static boolean isUserDefined2(BComplex c, Slot s) { return (c.getFlags(s) & USER_DEFINED_2) != 0; }
  public static boolean isHidden(BComplex c, Slot s) { return (c.getFlags(s) & HIDDEN) != 0; }
  public static boolean isTransient(BComplex c, Slot s) { return (c.getFlags(s) & TRANSIENT) != 0; }
  public static boolean isSummary(BComplex c, Slot s) { return (c.getFlags(s) & SUMMARY) != 0; }
  public static boolean isAsync(BComplex c, Slot s) { return (c.getFlags(s) & ASYNC) != 0; }
  public static boolean isConfirmRequired(BComplex c, Slot s) { return (c.getFlags(s) & CONFIRM_REQUIRED) != 0; }
  public static boolean isExecuteOnChange(BComplex c, Slot s) { return (c.getFlags(s) & EXECUTE_ON_CHANGE) != 0; }

  private Flags() {}
}
