package com.tridium.opcUaClient.ui;

import com.tridium.ndriver.ui.NMgrLearn;
import com.tridium.opcUaClient.alarm.BOpcUaClientAlarmDeviceExt;
import com.tridium.opcUaClient.alarm.BOpcUaClientAlarmSource;
import com.tridium.opcUaClient.point.BOpcUaNodeLearnEntry;

import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BOpcUaClientAlarmManager is used to manage BOpcUaClientAlarmSource's, these exist as children of the
 * BOpcUaClientAlarmDeviceExt. We handle discovery of alarm nodes on the OPC UA Server.
 */
@NiagaraType(agent = @AgentOn(types = "opcUaClient:OpcUaClientAlarmDeviceExt"))
public class BOpcUaClientAlarmManager extends BAbstractManager
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BOpcUaClientAlarmManager.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    @Override
    public void doLoadValue(BObject value, Context cx) {
        value.asComponent().lease(2);
        super.doLoadValue(value, cx);
        this.alarmDeviceExt = (BOpcUaClientAlarmDeviceExt) value;
    }

    protected MgrModel makeModel()
    {
        return new Model(this);
    }
    protected MgrController makeController()
    {
        return new Controller(this);
    }

    /////////////////////////////////////////////////////////////////
    // Learn
    /////////////////////////////////////////////////////////////////

    protected MgrLearn makeLearn()
    {
        return new Learn(this);
    }
    /**
     * Custom model for the BOpcUaClientAlarmManager. Describes the columns and allows creation of new
     * BOpcUaClientAlarmSource's.
     */
    class Model extends MgrModel
    {
        Model(BAbstractManager manager)
        {
            super(manager);
        }

        protected MgrColumn[] makeColumns()
        {
            return columns;
        }

        public MgrTypeInfo[] getNewTypes()
        {
            return new MgrTypeInfo[]{MgrTypeInfo.make(BOpcUaClientAlarmSource.TYPE)};

        }

        public Type[] getIncludeTypes(){
            return new Type[]{BOpcUaClientAlarmSource.TYPE};
        }
    }

    /**
     * Custom learn for the BOpcUaClientAlarmManager, used to discover alarm nodes within the OPC UA Server.
     */
    class Learn extends NMgrLearn
    {
        Learn(BAbstractManager manager)
        {
            super(manager);
        }

        public boolean isExisting(Object dis, BComponent db)
        {
            return ((BOpcUaClientAlarmSource)db).getUaNodeId().equals(((BOpcUaNodeLearnEntry) dis).getUaNodeId());
        }

        public boolean isMatchable(Object dis, BComponent db)
        {
            if (dis instanceof BOpcUaNodeLearnEntry && db instanceof BOpcUaClientAlarmSource)
            {
                return ((BOpcUaClientAlarmSource) db).getUaNodeId().isEmpty();
            }
            return false;
        }

        public MgrTypeInfo[] toTypes(Object discovery)
        {
            return MgrTypeInfo.makeArray(BOpcUaClientAlarmSource.TYPE);
        }

        public void toRow(Object discovery, MgrEditRow row)
        {
            BOpcUaNodeLearnEntry alarmNode = (BOpcUaNodeLearnEntry) discovery;

            row.setName(SlotPath.escape(alarmNode.getUaNodeName()));
            row.setCell(uaNodeIdCol, BString.make(alarmNode.getUaNodeId()));
        }
    }

    /**
     * Controller for the BOpcUaClientAlarmManager. Explicitly enables the new command, and on discover
     * submits the alarm discovery job of the BOpcUaClientAlarmDeviceExt and hands it to the learn.
     */
    class Controller extends MgrController
    {
        Controller(BAbstractManager mgr)
        {
            super(mgr);
            newCommand.setEnabled(true);
        }

        @Override
        public CommandArtifact doDiscover(Context cx) throws Exception {

            super.doDiscover(cx);
            BOrd jobOrd = alarmDeviceExt.submitAlarmDiscoveryJob();
            if (jobOrd != null && !jobOrd.equals(BOrd.DEFAULT)) {
                getLearn().setJob(jobOrd);
            }

            return null;
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // Attributes
    //////////////////////////////////////////////////////////////////////////

    BOpcUaClientAlarmDeviceExt alarmDeviceExt = null;

    MgrColumn colName      = new MgrColumn.Name();
    MgrColumn uaNodeIdCol  = new MgrColumn.Prop(BOpcUaClientAlarmSource.uaNodeId, 1);
    MgrColumn enabledCol   = new MgrColumn.Prop(BOpcUaClientAlarmSource.enabled, 1);
    MgrColumn alarmClass  = new MgrColumn.PropPath(new Property[]{BOpcUaClientAlarmSource.alarmSourceInfo, BAlarmSourceInfo.alarmClass}, 1);
    MgrColumn subscribedCol = new MgrColumn.Prop(BOpcUaClientAlarmSource.subscribed, 0);
    MgrColumn lastEventCol = new MgrColumn.Prop(BOpcUaClientAlarmSource.lastEvent, 0);


    MgrColumn[] columns = new MgrColumn[] {
            colName,
            uaNodeIdCol,
            enabledCol,
            alarmClass,
            subscribedCol,
            lastEventCol
    };
}
