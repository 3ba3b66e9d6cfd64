package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.BSnmpNetwork;
import com.tridium.nSnmp.alarm.BTrapType;
import com.tridium.nSnmp.enums.BSnmpMibEntryTypeEnum;
import com.tridium.nSnmp.enums.BSnmpVariableTypeEnum;
import com.tridium.nSnmp.mib.OidElement;
import com.tridium.nSnmp.mib.OidEntry;

import java.util.List;

import net.percederberg.mibble.Mib;
import net.percederberg.mibble.MibSymbol;
import net.percederberg.mibble.MibValue;
import net.percederberg.mibble.MibValueSymbol;
import net.percederberg.mibble.snmp.SnmpNotificationType;
import net.percederberg.mibble.snmp.SnmpObjectType;
import net.percederberg.mibble.snmp.SnmpTrapType;

/**
 * Builds the OID entries of compiled MIBs.
 */
public class OidUtil
{
  /**
   * An entry for each OID the MIB and the modules loaded with it assign: objects with their syntax,
   * access and status; v1 traps and v2 notifications with their v1 generic and specific type (RFC
   * 2576: a trap of the snmp enterprise is a generic trap, any other is enterprise specific with
   * its number; a v1 trap's OID is enterprise.0.number).
   */
  public static OidElement createOidEntries(Mib mib, BSnmpNetwork network)
  {
    // Entries of every module the loader holds go into one base, not only the given MIB's own.
    OidElement base = new OidElement();
    for (Mib m : mib.getLoader().getAllMibs())
    {
      for (MibSymbol symbol : m.getAllSymbols())
      {
        // Only symbols that assign a value carry an OID; type definitions and other symbols are
        // skipped.
        if (!(symbol instanceof MibValueSymbol)) continue;
        MibValueSymbol s = (MibValueSymbol)symbol;
        if (s.getType() instanceof SnmpTrapType)
        {
          SnmpTrapType trap = (SnmpTrapType)s.getType();
          // A v1 trap's value is its number; a value that is not an integer throws here and ends
          // the whole build.
          int number = Integer.parseInt(s.getValue().toString());
          String enterprise = trap.getEnterprise().toString();
          // Only the snmp group's own enterprise marks a generic trap; any other enterprise, even
          // one under it, is enterprise specific.
          boolean generic = enterprise.equals(SNMP);
          // Example: generic trap 0 gives 1.3.6.1.6.3.1.1.5.1, since the v2 generic OIDs count
          // from 1; specific trap 3 gives enterprise.0.3.
          OidEntry e = new OidEntry(s.getName(), generic ? SNMP_TRAPS + "." + (number + 1) : enterprise + ".0." + number,
            BSnmpMibEntryTypeEnum.trap);
          // An enterprise specific trap is GENERIC=6 with its own number as SPECIFIC; a generic
          // one has SPECIFIC=0.
          e.setDesc("GENERIC=" + (generic ? number : 6) + "; SPECIFIC=" + (generic ? 0 : number)
            + "; VARIABLES=" + names(trap.getVariables()) + "; DESCRIPTION=" + trap.getDescription() + "; REFERENCE=" + trap.getReference());
          base.add(e);
        }
        else if (s.getType() instanceof SnmpNotificationType)
        {
          SnmpNotificationType n = (SnmpNotificationType)s.getType();
          String oid = s.getValue().toString();
          OidEntry e = new OidEntry(s.getName(), oid, BSnmpMibEntryTypeEnum.notification);
          e.setStatus(n.getStatus());
          e.setDesc("GENERIC=" + BTrapType.v1GenericType(oid) + "; SPECIFIC=" + BTrapType.v1SpecificType(oid)
            + "; OBJECTS=" + names(n.getObjects()) + "; DESCRIPTION=" + n.getDescription() + "; REFERENCE=" + n.getReference());
          base.add(e);
        }
        else
        {
          OidEntry e = new OidEntry(s.getName(), s.getValue().toString(), BSnmpMibEntryTypeEnum.object);
          if (s.getType() instanceof SnmpObjectType)
          {
            SnmpObjectType o = (SnmpObjectType)s.getType();
            String syntax = o.getSyntax().toString();
            e.setObjSyntax(syntax, variableType(syntax));
            e.setAccess(o.getAccess());
            e.setStatus(o.getStatus());
            e.setDesc(o.getDescription());
          }
          base.add(e);
        }
      }
    }
    // A base that got no entry may hold a null array; it is logged as 0 OIDs.
    network.log().fine("MIB " + mib.getName() + ": " + (base.getOidEntries() == null ? 0 : base.getOidEntries().length) + " OIDs");
    return base;
  }

  private static String names(List<MibValue> values)
  {
    StringBuilder sb = new StringBuilder();
    for (MibValue v : values)
      sb.append(sb.length() > 0 ? ", " : "").append(((net.percederberg.mibble.value.ObjectIdentifierValue)v).getName());
    return sb.toString();
  }

  /** The base type of an object's syntax, by its first word; null for a sequence or a type the SMI does not name. */
  private static BSnmpVariableTypeEnum variableType(String syntax)
  {
    // Only the first word is matched: "OCTET STRING (SIZE (0..255))" gives "OCTET", and an empty
    // syntax gives "", which falls to null.
    String w = syntax.split(" ")[0];
    switch (w)
    {
      case "INTEGER": case "Integer32": return BSnmpVariableTypeEnum.integer;
      case "OCTET": case "DisplayString": return BSnmpVariableTypeEnum.octetString;
      case "OBJECT": return BSnmpVariableTypeEnum.objectIdentifier;
      case "IpAddress": return BSnmpVariableTypeEnum.ipAddress;
      case "Counter": case "Counter32": return BSnmpVariableTypeEnum.counter;
      case "Gauge": case "Gauge32": case "Unsigned32": return BSnmpVariableTypeEnum.gauge;
      case "TimeTicks": return BSnmpVariableTypeEnum.timeTicks;
      case "Opaque": return BSnmpVariableTypeEnum.opaque;
      case "Counter64": return BSnmpVariableTypeEnum.counter64;
      default: return null;
    }
  }

  static final String SNMP = "1.3.6.1.2.1.11";
  static final String SNMP_TRAPS = "1.3.6.1.6.3.1.1.5";
}
