// Stand-in for the Mibble MIB parser library: an SNMPv2 NOTIFICATION-TYPE macro.
package net.percederberg.mibble.snmp;

import java.util.List;
import net.percederberg.mibble.MibType;
import net.percederberg.mibble.MibValue;

public class SnmpNotificationType
  extends MibType
{
  public SnmpNotificationType(List<MibValue> objects, String status, String description, String reference)
  {
    super("NOTIFICATION-TYPE");
    this.objects = objects;
    this.status = status;
    this.description = description;
    this.reference = reference;
  }

  public List<MibValue> getObjects() { return objects; }

  /**
   * Status is a plain string here, where Mibble returns an SnmpStatus object.
   */
  public String getStatus() { return status; }

  public String getDescription() { return description; }

  public String getReference() { return reference; }

  private final List<MibValue> objects;
  private final String status, description, reference;
}
