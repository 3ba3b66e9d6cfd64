package com.tridium.ccn.ui;

import com.tridium.ccn.components.BCcnAlarmHistoryEntry;
import com.tridium.ccn.job.BCcnAlarmHistoryJob;
import com.tridium.ccn.tables.BCcnAHTable;
import com.tridium.ccn.tables.BCcnTable;

import javax.baja.driver.BDevice;
import javax.baja.driver.ui.point.PointController;
import javax.baja.driver.ui.point.PointState;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.BFolderManager;
import javax.baja.workbench.mgr.folder.FolderController;

@NiagaraType(agent = @AgentOn(types = { "ccn:CcnAHTable" }, requiredPermissions = "r"))
public class BCcnAlarmHistoryManager
        extends BFolderManager
{
    public BCcnAHTable getAlarmTable()
    {
        BObject owner = getCurrentValue();
        if (owner instanceof BCcnAHTable)
            return (BCcnAHTable) owner;
        return null;
    }

    void updateLearnData()
    {
        try
        {
            BCcnAlarmHistoryEntry[] ccnAlarms = (BCcnAlarmHistoryEntry[]) getAlarmTable().getLearnedAlarms().getChildren(BCcnAlarmHistoryEntry.class);
            if (ccnAlarms != null && ccnAlarms.length > 0)
            {
                int i;
                for (i = 0; i < ccnAlarms.length; i++)
                    ccnAlarms[i].lease();
            }
            getLearn().updateRoots(ccnAlarms);
            return;
        }
        catch (Exception e)
        {
            return;
        }
    }

    //////////////////////////////////////////////////////////////////
    // MgrModel
    ////////////////////////////////////////////////////////////////

    protected MgrModel makeModel()
    {
        return new TridiumCCNAlarmModel(this);
    }

    protected MgrController makeController()
    {
        return new TridiumCCNAlarmController(this);
    }

    protected MgrLearn makeLearn()
    {
        return new TridiumCCNAlarmLearn(this);
    }

    protected MgrState makeState()
    {
        return new TridiumCCNAlarmState();
    }

    // Inner class TridiumCCNAlarmModel
    class TridiumCCNAlarmModel
            extends MgrModel
    {
        TridiumCCNAlarmModel(BFolderManager manager)
        {
            super(manager);
        }

        public TridiumCCNAlarmModel(BCcnAlarmHistoryEntry[] initList)
        {
            super((BFolderManager) null);
        }

        protected MgrColumn[] makeColumns()
        {
            return cols;
        }

        public MgrTypeInfo[] getNewTypes()
        {
            // Return a list of the new Settings we can add to the given container for that kind of point
            return MgrTypeInfo.makeArray(BCcnTable.TYPE);
        }
    }

    class TridiumCCNAlarmLearn
            extends MgrLearn
    {
        TridiumCCNAlarmLearn(BFolderManager manager)
        {
            super(manager);
        }

        protected MgrColumn[] makeColumns()
        {
            return new MgrColumn[] { new MgrColumn.Prop(BCcnAlarmHistoryEntry.alarmTextSummary) };
        }

        public MgrTypeInfo[] toTypes(Object discovery)
        {
            // generate a type for each entry
            return MgrTypeInfo.makeArray(BCcnAlarmHistoryEntry.TYPE);

        }

        public void toRow(Object discovery, MgrEditRow row)
        {
            learnEntry = (BCcnAlarmHistoryEntry) discovery;
            row.setCell(colAlarmDetail, BString.make(learnEntry.getAlarmTextSummary()));
        }

        public void jobComplete(BJob job)
        {
            super.jobComplete(job);
            if (job instanceof BCcnAlarmHistoryJob)
            {
                updateLearnData();
            }
        }


    }

    class TridiumCCNAlarmController
            extends MgrController
    {
        TridiumCCNAlarmController(BFolderManager mgr)
        {
            super(mgr);
            newCommand.setEnabled(true);
        }

        public CommandArtifact doDiscover(Context cx) throws Exception
        {
            super.doDiscover(cx);
            BOrd ordToAlarmJob = null;

            BCcnAHTable ccnAHTable = getAlarmTable();
            if (ccnAHTable == null)
                throw new Exception("Network null, can not discover devices");
            discover.setEnabled(false);
            ordToAlarmJob = ccnAHTable.submitAlarmHistoryJob();
            getLearn().setJob(ordToAlarmJob);
            return null;
        }
    }

    static class TridiumCCNAlarmState extends PointState
    {

        boolean isAllDescendants;
        MgrController controller;

        protected void restoreForType(BAbstractManager manager)
        {
            MgrController controller = null;
            if (manager.getController() instanceof FolderController)
            {
                controller = (MgrController) manager.getController();
                ((FolderController) controller).allDescendants.setSelected(isAllDescendants);
            }
            else if (manager.getController() instanceof PointController)
            {
                controller = (((PointController) manager.getController()));
                ((PointController) controller).allDescendants.setSelected(isAllDescendants);
            }
        }

        // Save the "all descendants" selection of the controller
        protected void saveForType(BAbstractManager manager)
        {
            MgrController controller = null;
            if (manager.getController() instanceof FolderController)
            {
                controller = (MgrController) manager.getController();
                isAllDescendants = ((FolderController) controller).allDescendants.isSelected();
            }
            else if (manager.getController() instanceof PointController)
            {
                controller = (((PointController) manager.getController()));
                isAllDescendants = ((PointController) controller).allDescendants.isSelected();
            }
        }
    }

    //////////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////////
    MgrColumn colName = new MgrColumn.Name();
    MgrColumn colType = new MgrColumn.Type();
    MgrColumn colStatus = new MgrColumn.Prop(BDevice.status);
    MgrColumn colEnabled = new MgrColumn.Prop(BDevice.enabled, 3);
    MgrColumn colHealth = new MgrColumn.Prop(BDevice.health, 0);
    MgrColumn colAlarmDetail = new MgrColumn.Prop(BCcnAlarmHistoryEntry.alarm, 1);
    MgrColumn[] cols = { colName, colAlarmDetail };
    BCcnAlarmHistoryEntry learnEntry;

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnAlarmHistoryManager.class);

  //endregion Type

}
