package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.version3.vacm.BVacmGroup;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BVacmGroupManager manages BVacmGroup.
 * When speced to nSnmp:VacmGroupTable,
 * it shows all child BVacmGroup.
 * 
 */

@NiagaraType(
  agent=@AgentOn( types={"nSnmp:VacmGroupTable"},
    requiredPermissions="r")
)
public class BVacmGroupManager
  extends BAbstractManager
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVacmGroupManager.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

public class VacmGoupModel extends MgrModel
{
  public VacmGoupModel(BAbstractManager manager)
  {
    super(manager);
  }

  public MgrTypeInfo[] getNewTypes()
  {
    return new MgrTypeInfo[] { MgrTypeInfo.make(BVacmGroup.TYPE) };
  }
  protected MgrColumn[] makeColumns()
  {
    return columns;
  }
}

protected MgrModel makeModel(){ return new VacmGoupModel(this); }

//////////////////////////////////////////////////////////////////////
// MgrController
//////////////////////////////////////////////////////////////////////
  
public class VacmGroupController extends MgrController
{
  public VacmGroupController(BAbstractManager manager)
  {
    super(manager);
  }
}
  
protected MgrController makeController()
{
  return super.makeController();
}  
  
static Lexicon lex = Lexicon.make("nSnmp");

MgrColumn name=new MgrColumn.Name(7);

MgrColumn securityModel=new MgrColumn.Prop(BVacmGroup.securityModel.getDefaultDisplayName(null),BVacmGroup.securityModel,1);

MgrColumn securityName=new MgrColumn.Prop(BVacmGroup.securityName.getDefaultDisplayName(null),BVacmGroup.securityName,1);

MgrColumn vacmGroupName=new MgrColumn.Prop(BVacmGroup.vacmGroupName.getDefaultDisplayName(null),BVacmGroup.vacmGroupName,1);

MgrColumn[] columns={ name,securityModel ,securityName,vacmGroupName};


}
