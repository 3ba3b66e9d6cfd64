package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.version3.vacm.BVacmAccess;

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
 * BVacmAccessManager manages BVacmAccess.
 * When speced to nSnmp:VacmAccessTable,
 * it shows all child BVacmAccess.
 * 
 */

@NiagaraType(
  agent=@AgentOn( types={"nSnmp:VacmAccessTable"},
    requiredPermissions="r")
)
public class BVacmAccessManager
  extends BAbstractManager
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVacmAccessManager.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  protected MgrModel makeModel()
  {
    return new BVacmAccessModel(this);
  }
  class BVacmAccessModel extends MgrModel
  {
    public BVacmAccessModel(BAbstractManager manager)
      {
        super(manager);
      }
      protected MgrColumn[] makeColumns()
      {
        return columns;
      }
      
      public MgrTypeInfo[] getNewTypes()
      {
        return new MgrTypeInfo[] { MgrTypeInfo.make(BVacmAccess.TYPE) };
      }
  }
  
  static Lexicon lex = Lexicon.make("nSnmp");

  MgrColumn name = new MgrColumn.Name( 7 );
  MgrColumn groupName = new MgrColumn.Prop( BVacmAccess.groupName, 1 );
  MgrColumn contextName = new MgrColumn.Prop( BVacmAccess.contextName , 1 );
  MgrColumn securityModel = new MgrColumn.Prop(BVacmAccess.securityModel , 1 );
  MgrColumn securityLevel = new MgrColumn.Prop(BVacmAccess.securityLevel , 1 );
  MgrColumn readView = new MgrColumn.Prop(BVacmAccess.readView , 1 );
  MgrColumn writeView = new MgrColumn.Prop(BVacmAccess.writeView , 1 );
  MgrColumn notifyView = new MgrColumn.Prop(BVacmAccess.notifyView , 1 );

  
  protected MgrColumn[] columns =
  {
      name, groupName,contextName, securityModel, securityLevel, readView, writeView, notifyView
  };
}
