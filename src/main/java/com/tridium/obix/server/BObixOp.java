package com.tridium.obix.server;

import com.tridium.obix.util.Obj;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.io.ObixEncoder;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BObixOp is an oBIX operation of a station object: written as an op under the encoder's name
 * and href, with the contracts of its input and output.
 */
@NiagaraType
public class BObixOp
  extends BComponent
{
  public static final Property opName = newProperty(0, "", null);
  public String getOpName() { return getString(opName); }
  public void setOpName(String v) { setString(opName, v, null); }

  public static final Property opIn = newProperty(0, "", null);
  public String getOpIn() { return getString(opIn); }
  public void setOpIn(String v) { setString(opIn, v, null); }

  public static final Property opOut = newProperty(0, "", null);
  public String getOpOut() { return getString(opOut); }
  public void setOpOut(String v) { setString(opOut, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixOp.class);

  public BObixOp() {}

  public BObixOp(String name, String in, String out)
  {
    setOpName(name);
    setOpIn(in);
    setOpOut(out);
  }

  public void encode(ObixEncoder out, Context cx)
  {
    Obj op = new Obj();
    op.setElement("op");
    op.setName(out.getName());
    op.setHref(out.getHref());
    op.setAttr("displayName", getOpName());
    op.setAttr("in", getOpIn());
    op.setAttr("out", getOpOut());
    op.write(out, false);
  }
}
