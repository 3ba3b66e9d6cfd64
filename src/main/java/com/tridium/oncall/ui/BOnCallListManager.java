package com.tridium.oncall.ui;

import com.tridium.oncall.BOnCallList;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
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
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BOnCallListManager is the Wb component manager for OnCallService.
 */
@NiagaraType(
	agent = @AgentOn(
		types = "onCall:OnCallService",
		requiredPermissions = "r"
	)
)
public final class BOnCallListManager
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
	public static final Type TYPE = Sys.loadType(BOnCallListManager.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	protected MgrModel makeModel() { return new Model(this); }
	protected MgrController makeController() { return new Controller(this); }


	class Model
		extends MgrModel
	{
		Model(BOnCallListManager manager) { super(manager); }

		@Override
		protected MgrColumn[] makeColumns() { return cols; }

		public Type[] getIncludeTypes() { return new Type[] { BOnCallList.TYPE }; }

		public MgrTypeInfo[] getNewTypes() { return MgrTypeInfo.makeArray(BOnCallList.TYPE); }

	}


	class Controller
		extends MgrController
	{
		Controller(BOnCallListManager manager)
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

		protected IMgrCommand[] makeCommands()
		{
			return append(super.makeCommands(), new IMgrCommand[] {
				rotateCmd
			});
		}

		public void updateCommands()
		{
			super.updateCommands();
			BMgrTable table = getManager().getModel().getTable();
			boolean hasSelection = table != null && !table.getSelection().isEmpty();
			rotateCmd.setEnabled(hasSelection);
		}


		private RotateCmd rotateCmd;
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
			MgrModel model = getModel();
			BMgrTable table = model.getTable();
			BComponent[] lists = table.getSelectedComponents();
			for(int i=0; i<lists.length; i++)
			{
				((BOnCallList)lists[i]).rotate();
			}

			return null;
		}
	}


	private MgrColumn colPath = new MgrColumn.Path(2);
	private MgrColumn colName = new MgrColumn.Name();
	private MgrColumn colActive = new MgrColumn.Prop(BOnCallList.active, 4);
	private MgrColumn colStatus = new MgrColumn.Prop(BOnCallList.status, 4);

	private MgrColumn[] cols = new MgrColumn[]
		{
			colPath,
			colName,
			colActive,
			colStatus,
		};

	private static final Lexicon lex = Lexicon.make(BOnCallListManager.class);
}
