// Stand-in for the Mibble MIB parser library: an OBJECT-TYPE macro (a MIB variable).
package net.percederberg.mibble.snmp;

import net.percederberg.mibble.MibType;

public class SnmpObjectType
  extends MibType
{
  public SnmpObjectType(MibType syntax, String access, String status, String description)
  {
    super("OBJECT-TYPE");
    this.syntax = syntax;
    this.access = access;
    this.status = status;
    this.description = description;
  }

  public MibType getSyntax() { return syntax; }

  /**
   * Access and status are plain strings here, where Mibble returns SnmpAccess and SnmpStatus.
   */
  public String getAccess() { return access; }

  public String getStatus() { return status; }

  public String getDescription() { return description; }

  private final MibType syntax;
  private final String access, status, description;
}
