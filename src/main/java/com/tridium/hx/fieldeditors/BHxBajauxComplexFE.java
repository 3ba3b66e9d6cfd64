package com.tridium.hx.fieldeditors;

import com.tridium.webeditors.ux.views.BPropertySheet;

import javax.baja.hx.HxOp;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

/**
 * BHxBajauxComplexFE implements the HtmlViewer api for
 * editing an BComplex in a property sheet.
 */
@NiagaraType
@NiagaraSingleton
public class BHxBajauxComplexFE
  extends BHxBajauxFE
{
  @Generated
  public static final BHxBajauxComplexFE INSTANCE = new BHxBajauxComplexFE();

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxBajauxComplexFE.class);

  protected BHxBajauxComplexFE() {}

//////////////////////////////////////////////////////////////////////////
// Agent
//////////////////////////////////////////////////////////////////////////

  @Override
  public BFacets getFacets(HxOp op)
  {
    BFacets facets = super.getFacets(op);
    facets = BFacets.make(facets, "uxFieldEditor", BString.make("nmodule/webEditors/rc/wb/PropertySheet"));
    facets = BFacets.make(facets, "showHeader", BBoolean.FALSE);
    facets = BFacets.make(facets, "showControls", BBoolean.FALSE);
    return facets;
  }

  @Override
  public BIJavaScript getUxEditor(BObject obj, Context cx)
  {
    return BPropertySheet.INSTANCE;
  }
}
