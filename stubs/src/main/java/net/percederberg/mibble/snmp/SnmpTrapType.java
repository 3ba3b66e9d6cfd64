// Stand-in for the Mibble MIB parser library: an SNMPv1 TRAP-TYPE macro.
package net.percederberg.mibble.snmp;

import java.util.List;
import net.percederberg.mibble.MibType;
import net.percederberg.mibble.MibValue;

public class SnmpTrapType
  extends MibType
{
  public SnmpTrapType(MibValue enterprise, List<MibValue> variables, String description, String reference)
  {
    super("TRAP-TYPE");
    this.enterprise = enterprise;
    this.variables = variables;
    this.description = description;
    this.reference = reference;
  }

  public MibValue getEnterprise() { return enterprise; }

  public List<MibValue> getVariables() { return variables; }

  public String getDescription() { return description; }

  public String getReference() { return reference; }

  private final MibValue enterprise;
  private final List<MibValue> variables;
  private final String description, reference;
}
