package com.tridium.modbusTcpSlaveMigrator;

import com.tridium.modbusTcpSlave.BModbusTcpSlaveNetwork;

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
 * This class is responsible for migrating properties from the ModbusTcpSlaveNetwork.
 *
 */
@NiagaraType
public class BModbusTcpSlaveConverter extends BObject implements BIBogElementConverter {

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BModbusTcpSlaveConverter.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private static final List<String> convertTypes = new ArrayList<String>();
  static
  {
    convertTypes.add("modbusTcpSlave:ModbusTcpSlaveNetwork");
  }
  public List<String> getConvertTypes() { return convertTypes; }

  public XElem convertXElem(XElem x, String typeSpecName, Version sourceVersion)
          throws Exception
  {
    XElem[] kids = x.elems();
    for (XElem kid : kids)
    {
      String name = kid.get("n", "-");
      if (name.equals("httpPort"))
      {
        if (kid.get("t", "null").endsWith(":ServerPort"))
          port = -1;
        else
        {
          port = kid.geti("v", 502);
          x.removeContent(kid);
        }
      }
    }
    return x;
  }

  public void convertComplex(BComponent root, ValueDocDecoder.ITypeResolver resolver, BComplex toConvert, Version sourceVersion)
  {
    if (!(toConvert instanceof BModbusTcpSlaveNetwork))
      return;

    BModbusTcpSlaveNetwork network = (BModbusTcpSlaveNetwork) toConvert;
    if (port != -1)
      network.getPort().setPublicServerPort(port);
  }

  // Port read from the old slot; -1 means the slot is already a ServerPort and is left alone.
  private int port = 502;

}
