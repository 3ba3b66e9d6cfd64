package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.version3.vacm.BVacmViewTree;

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
 * BVacmViewTreeManager manages BVacmViewTree subject.
 * When speced to nSnmp:VacmViewTreeTable,
 * it shows all child BVacmViewTree.
 * 
 */

@NiagaraType(
  agent=@AgentOn( types={"nSnmp:VacmViewTreeTable"},
    requiredPermissions="r")
)

public class BVacmViewTreeManager
  extends BAbstractManager
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////// 
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVacmViewTreeManager.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public class BVacmViewTreeModel
    extends MgrModel
  {
    public BVacmViewTreeModel(BAbstractManager manager)
    {
      super(manager);
    }
    public MgrTypeInfo[] getNewTypes()
    {
      return new MgrTypeInfo[] { MgrTypeInfo.make(BVacmViewTree.TYPE) };
    }
    protected MgrColumn[] makeColumns()
    {
      return columns;
    }
  }
  protected MgrModel makeModel(){ return new BVacmViewTreeModel(this); }
  
  static Lexicon lex = Lexicon.make("nSnmp"); 

  MgrColumn name=new MgrColumn.Name(7);
  MgrColumn viewName=new MgrColumn.Prop(BVacmViewTree.viewName,1);
  
  MgrColumn subtree=new MgrColumn.Prop(BVacmViewTree.subtree,1);

  MgrColumn[] columns={name,viewName,subtree}; 
}
