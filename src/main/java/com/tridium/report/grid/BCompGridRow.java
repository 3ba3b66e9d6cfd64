package com.tridium.report.grid;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.IPropertyValidator;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Subclasses supply the source ords; each ord becomes one grid row.
 */
@NiagaraType
/**
 * BCompGridRow is abstract and must be inherited from.
 */
public abstract class BCompGridRow extends BStruct
{
//region validate
   
  public IPropertyValidator getPropertyValidator(Property p, Context cx)
  {
    // Edits to a row are validated against its parent component's modify permissions.
    return GridCompUtil.getPropertyModifyValidator(getParentComponent(), cx);
  }

  public IPropertyValidator getPropertyValidator(Property[] p, Context cx)
  {
    return GridCompUtil.getPropertyModifyValidator(getParentComponent(), cx);
  }

//endregion validate

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCompGridRow.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   abstract public BOrd[] getOrds(BObject base, Context cx);
}
