package com.tridium.mbus.ui;

import com.tridium.mbus.mspec.BManuSpecDefElement;
import com.tridium.mbus.mspec.BManuSpecDefElementBit;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.NoSuchSlotException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.commands.ComponentReorderCommand;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

///////////////////////////////////////////////////////////////////////////
// BManuSpecDefElementManager
///////////////////////////////////////////////////////////////////////////
/**
 * Manager View for working with ManuSpecDef Element objects.
 */
@NiagaraType(
		agent = @AgentOn(
			types = { "mbus:ManuSpecDef" }
		)
)
public class BManuSpecDefElementManager 
	extends BAbstractManager
{

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
	
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	@Generated
	public javax.baja.sys.Type getType() { return TYPE; }
	@Generated
	public static final javax.baja.sys.Type TYPE = Sys.loadType(BManuSpecDefElementManager.class);
	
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
		public Model(BManuSpecDefElementManager manager)
		{
			super(manager);
		}
		
		@Override
		public javax.baja.sys.Type[] getIncludeTypes()
		{
			return new javax.baja.sys.Type[]{BManuSpecDefElement.TYPE};
		}
		
		@Override
		public MgrTypeInfo[] getNewTypes()
		{
		  return MgrTypeInfo.makeArray(
		    BManuSpecDefElement.TYPE
		  );
		}
		
		protected MgrColumn[] makeColumns()
		{
			return cols;
		}
	}

	private class Controller extends MgrController
	{
		private final MgrReorderCmd reorderCmd;
		
		public Controller(BManuSpecDefElementManager manager)
		{
			super(manager);
			
			reorderCmd = new MgrReorderCmd(manager, (BComponent)BManuSpecDefElementManager.this.getCurrentValue());
		}
		
		public void cellDoubleClicked(BMgrTable table, BMouseEvent event, int row, int col)
		{
			BComponent comp = table.getComponentAt(row);		
			BWbShell shell = BManuSpecDefElementManager.this.getWbShell();
			if (comp != null && shell != null)
			{
				shell.hyperlink(comp.getNavOrd());
			}
		}
		
		/**
		 * Add reorder cmd to the list
		 */
		@Override
    protected IMgrCommand[] makeCommands()
		{
		   Array<IMgrCommand> commands = new Array<IMgrCommand>(IMgrCommand.class);
		   commands.addAll(super.makeCommands());
		   commands.add(reorderCmd);
		   
		   return commands.trim();
		}
	}
	
	private static class MgrReorderCmd
		extends MgrController.MgrCommand
	{
		private final ComponentReorderCommand reorderCmd;
		
	  public MgrReorderCmd(BWidget owner, BComponent parent)
	  {
        super(owner, UiLexicon.bajaui(), "commands.reorder");
        
        reorderCmd = new ComponentReorderCommand(owner, parent);
        setFlags(7);
	  }

	  public CommandArtifact doInvoke() throws Exception
	  {
	    return reorderCmd.doInvoke();
	  }
	}
	
	//////////////////////////////////////////////////////////////////////////
	// Prop Column
	//////////////////////////////////////////////////////////////////////////
		
	/**
	 * Subclass for a value column.
	 */
	private static class Prop
		extends MgrColumn.Prop
	{
		public Prop(Property prop, int flags)
		{
			super(prop, flags);
			
			this.prop = prop;
		}
		
		@Override
		public Object get(Object row)
		{
			try
			{
				return super.get(row);
			}
			
			// If a manager contains components of multiple derived types,
			// getter from common property will throw NoSuchSlootEx for components
			// which do not contain the property being displayed in the current column. 
			// We catch here and simply return a Default String and ignore.
			catch (NoSuchSlotException nsse)
			{
			  return BString.DEFAULT;
			}
		}
		
                @Override
		public BValue load(MgrEditRow row)
		{
			try
			{
				return super.load(row);
			} 
			
			// If a manager contains components of multiple derived types,
			// getter from common property will throw NoSuchSlootEx for components
			// which do not contain the property being displayed in the current column. 
			// We catch here and simply return a Default String and ignore.
			catch(NoSuchSlotException nsse)
			{
			  return BString.DEFAULT;
			}
		}
                
		@Override
		public void save(MgrEditRow row, BValue value, Context cx)
		{
			try
			{
				super.save(row, value, cx);
			} 
			
			// If a manager contains components of multiple derived types,
			// Setter from common property will throw NoSuchSlootEx for components
			// which do not contain the property being set in the current column. 
			// We catch here and do nothing
			catch(NoSuchSlotException nsse)
			{
			}
		}
		
		
		@Override
           	public BWbEditor toEditor(MgrEditRow[] rows, int colIndex,
	        BWbEditor currentEditor) 
		{
		    boolean exists = true;
		    
	    	try
		    {
		    	// Test getting the property. We will return null if it fails
		    	// in order to set the cell to read-only
		    	for(int i=0; i < rows.length; ++i)
		    	{
		    		rows[i].getTarget().get(prop);
		    	}
		    }
		    catch(NoSuchSlotException nsse)
		    {
		    	exists = false;
		    }
		    		    
		    if (exists)
		    {
		      return super.toEditor(rows, colIndex, currentEditor);
		    }
		    else
		    {
		      return null;
		    }
		}		
		private final Property prop;
	}

	//////////////////////////////////////////////////////////////////////////
	// Columns
	//////////////////////////////////////////////////////////////////////////

	private final MgrColumn colName =  new MgrColumn.Name();
	private final MgrColumn colType =  new MgrColumn.Type();
	private final MgrColumn colOffset =  new MgrColumn.Prop(BManuSpecDefElement.offset, 1);
	private final MgrColumn colLength =  new MgrColumn.Prop(BManuSpecDefElement.length, 1);
	private final MgrColumn colByteMask =  new Prop(BManuSpecDefElementBit.byteMask, 1);
	private final MgrColumn colBitMask =  new Prop(BManuSpecDefElementBit.bitMask, 1);
	private final MgrColumn colOrFlag =  new Prop(BManuSpecDefElementBit.orFlag, 1);

	private final MgrColumn[] cols = new MgrColumn[]
	{
		colName,
		colType,
		colOffset,
		colLength,
		colByteMask,
		colBitMask,
		colOrFlag,
	};
	
}
