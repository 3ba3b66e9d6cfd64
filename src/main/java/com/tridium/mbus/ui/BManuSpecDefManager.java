package com.tridium.mbus.ui;

import com.tridium.mbus.mspec.BManuSpecDef;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

///////////////////////////////////////////////////////////////////////////
// BManuSpecDefManager
///////////////////////////////////////////////////////////////////////////
/**
 * Manager View for ManuSpecDefs 
 */
@NiagaraType(
		agent = @AgentOn(
			types = { "mbus:ManuSpecDataNetworkExt" }
		)
)
public class BManuSpecDefManager 
	extends BAbstractManager
{

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
	
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	@Generated
	public Type getType() { return TYPE; }
	@Generated
	public static final Type TYPE = Sys.loadType(BManuSpecDefManager.class);
	
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	
	/**
	 * Factory method for the Model class, used
	 * to manage rows
	 */
	@Override
	protected MgrModel makeModel()
	{
		return new Model(this);
	}

	/**
	 * Factory method for the Controller class, used
	 * as event handler for grid cells
	 */
	@Override
	protected MgrController makeController()
	{
		return new Controller(this);
	}

	private class Model extends MgrModel
	{
		public Model(BManuSpecDefManager manager)
		{
			super(manager);
		}
		
		@Override
		public Type[] getIncludeTypes()
		{
			return new Type[]{BManuSpecDef.TYPE};
		}
		
		@Override
		public MgrTypeInfo[] getNewTypes()
		{
		  return MgrTypeInfo.makeArray(
		    BManuSpecDef.TYPE
		  );
		}
		
		protected MgrColumn[] makeColumns()
		{
			return cols;
		}
	}

	private class Controller extends MgrController
	{
		public Controller(BManuSpecDefManager manager)
		{
			super(manager);
		}
		
		public void cellDoubleClicked(BMgrTable table, BMouseEvent event, int row, int col)
		{
			BComponent comp = table.getComponentAt(row);		
			BWbShell shell = BManuSpecDefManager.this.getWbShell();
			if (comp != null && shell != null)
			{
				shell.hyperlink(comp.getNavOrd());
			}
		}
	}
	
	//////////////////////////////////////////////////////////////////////////
	// Columns
	//////////////////////////////////////////////////////////////////////////

	private final MgrColumn colName =  new MgrColumn.Name();
	private final MgrColumn colType =  new MgrColumn.Type(2);
	private final MgrColumn[] cols = new MgrColumn[]
	{
			colName,
			colType,
	};
	
}
