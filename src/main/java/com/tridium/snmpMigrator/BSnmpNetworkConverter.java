package com.tridium.snmpMigrator;

import com.tridium.snmp.BSnmpNetwork;

import java.util.ArrayList;
import java.util.List;

import javax.baja.io.ValueDocDecoder;
import javax.baja.migration.BIBogElementConverter;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;
import javax.baja.xml.XElem;

/**
 * Converts SNMP Network elements whose receive ports are stored as plain
 * integers into the ServerPort form.
 */
@NiagaraType
public class BSnmpNetworkConverter extends BObject implements BIBogElementConverter
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpNetworkConverter.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private static final List<String> convertTypes = new ArrayList<>();

  @Override
  public List<String> getConvertTypes()
  {
    return convertTypes;
  }

  public XElem convertXElem(XElem x, String typeSpecName, Version sourceVersion) throws Exception
  {
    XElem[] kids = x.elems();
    for (XElem kid : kids)
    {
      String name = kid.get("n", "-");
      if (name.equals("snmpReceivePort"))
      {
        // -1 marks a port that is already a ServerPort and needs no conversion
        if (kid.get("t", "null").endsWith(":ServerPort"))
        {
          port = -1;
        }
        else
        {
          port = kid.geti("v", 161);
          x.removeContent(kid);
        }
      }
      if (name.equals("snmpReceiveTrapPort"))
      {
        if (kid.get("t", "null").endsWith(":ServerPort"))
        {
          trapsPort = -1;
        }
        else
        {
          trapsPort = kid.geti("v", 162);
          x.removeContent(kid);
        }
      }
    }
    return x;
  }

  public void convertComplex(BComponent root, ValueDocDecoder.ITypeResolver resolver, BComplex toConvert, Version sourceVersion)
  {
    if (!(toConvert instanceof BSnmpNetwork))
      return;
    BSnmpNetwork network = (BSnmpNetwork)toConvert;
    if (port != -1)
    {
      network.getSnmpReceivePort().setPublicServerPort(port);
    }
    if (trapsPort != -1)
    {
      network.getSnmpReceiveTrapsPort().setPublicServerPort(trapsPort);
    }
  }

  private int port = 161;
  private int trapsPort = 162;

  static 
  {
    convertTypes.add("snmp:SnmpNetwork");
  }
}
