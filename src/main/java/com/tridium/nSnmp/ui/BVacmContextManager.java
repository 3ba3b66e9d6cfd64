package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.version3.vacm.BVacmContext;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BVacmContextManager manages BVacmContext.
 * When speced to nSnmp:VacmContextTable,
 * it shows all child BVacmContext.
 * 
 */

@NiagaraType(
  agent=@AgentOn( types={"nSnmp:VacmContextTable"},
  requiredPermissions="r")
  )

public class BVacmContextManager
  extends BAbstractManager
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVacmContextManager.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  class SnmpVacmContextModel
    extends MgrModel
  {
    public SnmpVacmContextModel(BAbstractManager manager)
    {
      super(manager);
    }
    protected MgrColumn[] makeColumns()
    {
      return cols;
    }
    
    public MgrTypeInfo[] getNewTypes()
    {
      MgrTypeInfo[] retVal =
        new MgrTypeInfo[] { MgrTypeInfo.make(BVacmContext.TYPE) };
      return retVal;
    }
  }

  protected MgrModel makeModel()
  {
    return new SnmpVacmContextModel(this);
  }

  static Lexicon lex = Lexicon.make("nSnmp");

  MgrColumn colName = new MgrColumn.Name( 7 );
 
  MgrColumn colContextName
    = new MgrColumn.Prop( BVacmContext.vacmContextName, 1 );
 
  protected MgrColumn[] cols = 
  {
    colName,colContextName
  };
}
