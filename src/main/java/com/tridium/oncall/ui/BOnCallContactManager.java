package com.tridium.oncall.ui;

import com.tridium.oncall.BOnCallContact;
import com.tridium.oncall.BOnCallList;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BOnCallContactManager is the Wb component manager for OnCallList container.
 */

@NiagaraType(
  agent = @AgentOn(
    types = "onCall:OnCallList",
    requiredPermissions = "r"
  )
)

public final class BOnCallContactManager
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
  public static final Type TYPE = Sys.loadType(BOnCallContactManager.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	
	protected MgrModel makeModel() { return new Model(this); }
	protected MgrController makeController() { return new Controller(this); }
	
	
	class Model
		extends MgrModel
	{
		Model(BOnCallContactManager manager) { super(manager); }
		
		@Override
		protected MgrColumn[] makeColumns() { return cols; }
		
		public Type[] getIncludeTypes() { return new Type[] { BOnCallContact.TYPE }; }
		
		public MgrTypeInfo[] getNewTypes() { return MgrTypeInfo.makeArray(BOnCallContact.TYPE); }



	}


	class Controller
		extends MgrController
	{
		Controller(BOnCallContactManager manager)
		{
			super(manager);
			rotateCmd = new RotateCmd(manager);
			rotateCmd.setFlags(7);
		}

		public void cellDoubleClicked(BMgrTable table, BMouseEvent event, int row, int col)
		{
			BComponent comp = table.getComponentAt(row);
			BWbShell shell = getWbShell();
			if (comp != null && shell != null)
			{
				shell.hyperlink(comp.getNavOrd());
			}
		}

		public CommandArtifact doNew(Context cx) throws Exception
		{
			String title = newCommand.getLabel();
			MgrTypeInfo[] types = getModel().getNewTypes();
			MgrEdit edit = makeEdit(title);


			edit.addRow(new MgrEditRow(
				getModel().newInstance(types[0]),
				null,
				types));

			return edit.invoke(null);
		}



		protected IMgrCommand[] makeCommands()
		{
			return append(super.makeCommands(), new IMgrCommand[] {
				rotateCmd
			});
		}

		private RotateCmd rotateCmd = null;
	}



	private class RotateCmd
		extends MgrController.MgrCommand
	{
		public RotateCmd(BWidget owner)
		{
			super(owner, lex, "commands.rotate");
		}

		public CommandArtifact doInvoke() throws Exception
		{
			BOnCallList onCallList = (BOnCallList)getCurrentValue();
			onCallList.rotate();
			return null;
		}
	}




	private static class OrdDisplayNameProp
		extends MgrColumn.Prop
	{
		public OrdDisplayNameProp(Property prop, int flags)
		{
			super(prop, flags);
		}

		public String toDisplayString(Object row, Object value, Context cx)
		{
			if (value instanceof BOrd)
			{
				if (((BOrd)value).isNull())
				{
					return "null";
				}

				BWbShell shell = BWbShell.getWbShell(getManager());
				if (shell == null)
				{
					return "no shell";
				}

				BOrd ord = BOrd.make(shell.getActiveOrd(), (BOrd)value).normalize();
				return ((BComponent)ord.get()).getDisplayName(cx);
			}
			return super.toDisplayString(row, value, cx);
		}
	}



	private MgrColumn colPath = new MgrColumn.Path(2);
	private MgrColumn colName = new MgrColumn.Name(5);
	private MgrColumn colStatus = new MgrColumn.Prop(BOnCallContact.status, 4);
	private MgrColumn colEnabled = new MgrColumn.Prop(BOnCallContact.enabled, 1);
	private MgrColumn colPriority = new MgrColumn.Prop(BOnCallContact.priority, 1);
	private MgrColumn colEmployee = new OrdDisplayNameProp(BOnCallContact.user, 1);
	private MgrColumn colUserAlarmReceipient = new OrdDisplayNameProp(BOnCallContact.userAlarmRecipient, 1);
	private MgrColumn colRotationMarked = new MgrColumn.Prop(BOnCallContact.rotationMarker, 6);

	private MgrColumn[] cols = new MgrColumn[]
		{
			colPath,
			colName,
			colStatus,
			colEnabled,
			colPriority,
			colEmployee,
			colUserAlarmReceipient,
			colRotationMarked,
		};

	private static final Lexicon lex = Lexicon.make(BOnCallListManager.class);
}
