package com.tridium.remoteVideo.nd.ui;

import com.tridium.fox.sys.BFoxSession;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.discover.NiagaraLearnUtil;
import com.tridium.nd.point.BNiagaraPointDeviceExt;
import com.tridium.nd.point.BNiagaraProxyExt;
import com.tridium.nd.point.BPointChannel;
import com.tridium.nd.ui.BNiagaraPointManager;
import com.tridium.nd.ui.NiagaraLearn;
import com.tridium.nv.BSlotInfo;
import com.tridium.remoteVideo.nd.BNiagaraCameraPoint;

import java.util.ArrayList;
import java.util.Optional;

import javax.baja.collection.BITable;
import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BIPointFolder;
import javax.baja.driver.ui.point.BPointManager;
import javax.baja.driver.ui.point.PointController;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.driver.ui.point.PointState;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.space.Mark;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.BFormat;
import javax.baja.util.BNameMap;
import javax.baja.util.BTypeSpec;
import javax.baja.util.BWsAnnotation;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;
import javax.baja.workbench.mgr.MgrTypeInfo;

@NiagaraType(
        agent = @AgentOn(types = {"remoteVideo:NiagaraCameraExt"})
)
public class BNiagaraCameraMgr extends BPointManager {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    @Generated
    @Override
    public Type getType() {
        return TYPE;
    }

    @Generated
    public static final Type TYPE = Sys.loadType(BNiagaraCameraMgr.class);
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
////////////////////////////////////////////////////////////////
// Overrides
////////////////////////////////////////////////////////////////

    protected MgrModel makeModel() {
        return new Model(this);
    }

    protected MgrController makeController() {
        return new Controller(this);
    }

    protected MgrLearn makeLearn() {
        return new Learn(this);
    }

    protected MgrState makeState() {
        return new State();
    }

////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////

    class Model extends PointModel {
        Model(BNiagaraCameraMgr m) {
            super(m);
        }

        protected MgrColumn[] makeColumns() {
            return cols;
        }

        public MgrTypeInfo[] getNewTypes() {
            return MgrTypeInfo.makeArray(BNiagaraCameraPoint.TYPE);
        }

        public CommandArtifact addInstances(MgrEditRow[] newRows, Context cx)
                throws Exception {
            // grab all the names and values, and move into new target
            String[] names = new String[newRows.length];
            BComponent[] values = new BComponent[newRows.length];
            for (int i = 0; i < newRows.length; ++i) {
                names[i] = newRows[i].getName();
                values[i] = newRows[i].getTarget();
            }
            Mark mark = new Mark(values, names);
            BComponent container = newRows[0].getEdit().getAddContainer();
            mark.moveTo(container, null);

            //////////////////////////////
            // display names
            //////////////////////////////

            // get display names map
            BNameMap map = (BNameMap) container.get("displayNames");

            // for each new row obtain discovered point's display name and add it to the
            // container's display names map.
            for (int i = 0; i < newRows.length; ++i) {
                Object pt = newRows[i].getDiscovery();

                BFormat displayName = null;
                if (pt != null) {
                    displayName = ((BNiagaraCameraMgr.LearnNode) pt).displayName;
                }

                if (displayName == null || displayName.equals(BFormat.DEFAULT))
                    continue;

                if (map == null)
                    container.add("displayNames", map = BNameMap.NULL);

                map = BNameMap.make(map, names[i], displayName);
            }
            if (map != null)
                container.set("displayNames", map);

            return null;
        }
    }


////////////////////////////////////////////////////////////////
// Learn
////////////////////////////////////////////////////////////////

    class Learn extends NiagaraLearn {
        Learn(BNiagaraCameraMgr m) {
            super(m);
        }

        protected MgrColumn[] makeColumns() {
            return dcols;
        }

        public boolean isDepthExpandable(int depth) {
            return true;
        }

        public MgrTypeInfo[] toTypes(Object pt) {
            return new MgrTypeInfo[]{CAMERA_POINT};
        }

        protected Optional<BOrd> getDiscoveryQuery(BNiagaraStation station, BTypeSpec filterType, Context cx)
                throws Exception {
            String projection = getBqlProjection();
            return Optional.of(
                    BOrd.make(
                            "station:|slot:/|bql:select " + projection + " from " + filterType + " where type!='remoteVideo:NiagaraCameraPoint'"
                    )
            );
        }

        /**
         * Generate data for each row in table.
         */
        public void toRow(Object discovery, MgrEditRow row)
                throws Exception {
            LearnNode n = (LearnNode) discovery;
            n.loadNode();
            row.setDefaultName(n.name);
            row.setCell(colPointId, BString.make(n.toPointId()));
        }

        /**
         * Create a LearnNode.
         */
        @Override
        protected Node makeNode() {
            return new LearnNode();
        }

        /**
         * Return true if the existing point's point id matches the discovered node.
         */
        public boolean isExisting(Object discovery, BComponent existing) {
            LearnNode node = (LearnNode) discovery;
            if (existing instanceof BControlPoint) {
                BControlPoint pt = (BControlPoint) existing;
                BNiagaraProxyExt ext = (BNiagaraProxyExt) pt.getProxyExt();
                return ext.getPointId().equals(node.toPointId());
            }

            return false;
        }
    }


////////////////////////////////////////////////////////////////
// Learn Node
////////////////////////////////////////////////////////////////

    class LearnNode extends NiagaraLearn.Node {
        LearnNode parent;
        String name;

        public LearnNode() {
        }

        public LearnNode(LearnNode parent, BSlotInfo mySlotInfo, BSlotInfo[] childSlotInfos) {
            this.parent = parent;
            this.mySlotInfo = mySlotInfo;
            this.childSlotInfos = childSlotInfos;
            name = mySlotInfo.getSlotName();
            path = parent.path + "/" + name;

            NiagaraLearnUtil.computeFacets(this.mySlotInfo, this.childSlotInfos);

            facets = this.mySlotInfo.getFacets();
            String ord = "";
            if (mySlotInfo.getIsComponent())
                ord += mySlotInfo.getSlotOrd().relativizeToSession().toString();

            // type spec (falls back to BValue if it can't be made)
            BTypeSpec type = null;
            try {
                type = BTypeSpec.make(mySlotInfo.getTypeSpec());
            } catch (Exception ex) {
                type = BValue.TYPE.getTypeSpec();
            }

            try {
                icon = BImage.make(type.getInstance().getIcon());
            } catch (Exception ex) {
                icon = BImage.make(BIcon.std("object.png"));
            }


            displayName = mySlotInfo.getSlotDisplayName();
            BObject disp = displayName;

            if (disp.equals(BFormat.DEFAULT)) {
                if (mySlotInfo.getIsFrozen()) {
                    try {
                        BTypeSpec parentType = null;
                        Object parentCell = parent.cells[2];
                        if (parentCell instanceof BTypeSpec) {
                            parentType = (BTypeSpec) parentCell;
                        } else {
                            parentType = BTypeSpec.make(parentCell.toString());
                        }

                        if (parentType.equals(BValue.TYPE.getTypeSpec())) {
                            disp = BString.make(TextUtil.toFriendly(SlotPath.unescape(mySlotInfo.getSlotName())));
                        } else {
                            BComplex c = (BComplex) parentType.getInstance();
                            Property p = c.getProperty(mySlotInfo.getSlotName());
                            disp = BString.make(p.getDefaultDisplayName(BNiagaraCameraMgr.this.getCurrentContext()));
                        }

                    } catch (Exception ex) {
                        disp = BString.make(TextUtil.toFriendly(SlotPath.unescape(mySlotInfo.getSlotName())));
                    }
                } else
                    disp = BString.make(SlotPath.unescape(mySlotInfo.getSlotName()));
            }

            // cells: display name (column 0), ord (column 1), and type (column 2)
            cells = new BObject[]{disp, BString.make(ord), type};
        }

        public boolean hasChildren() {
            return false;
        }

        public NiagaraLearn.Node[] getChildren() {
            loadNode();
            if (!mySlotInfo.getIsComponent())
                return new LearnNode[0];

            ArrayList<LearnNode> kids = new ArrayList<LearnNode>(childSlotInfos.length);
            for (int i = 0; i < childSlotInfos.length; ++i) {
                if ((childSlotInfos[i].getSlotFlags() & 4) != 0)
                    continue;

                String typeInfo = childSlotInfos[i].getTypeSpec();
                if (typeInfo.equals(BLink.TYPE.getTypeSpec().toString()))
                    continue;
                if (typeInfo.equals(BWsAnnotation.TYPE.getTypeSpec().toString()))
                    continue;

                BSlotInfo[] slotInfos = null;
                BFoxSession nds = (BFoxSession) (station).getSession();
                BPointChannel ch = (BPointChannel) nds.getConnection().getChannels().get("point", BPointChannel.TYPE);
                try {
                    slotInfos = ch.discoverSlots(station.getStationName(), BOrd.make(
                            "station:|" + childSlotInfos[i].getSlotOrd().relativizeToSession().toString()));
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

                BSlotInfo[] childSlots = new BSlotInfo[slotInfos.length - 1];
                System.arraycopy(slotInfos, 1, childSlots, 0, childSlots.length);

                LearnNode kid = new LearnNode(this, childSlotInfos[i], childSlots);
                kids.add(kid);
            }

            return kids.toArray(new LearnNode[0]);
        }

        void loadNode() {
            loadNodes(new LearnNode[]{this});
        }

        public String toPointId() {
            if (path == null) {
                path = NiagaraLearnUtil.toSlotPathString(cells[0].toString());
            }
            return path;
        }

        BFormat displayName = BFormat.DEFAULT;
        String path;
        BSlotInfo mySlotInfo;
        BSlotInfo[] childSlotInfos;
        BFacets facets;

    }

    void loadNodes(LearnNode[] nodes) {
        for (int i = 0; i < nodes.length; ++i) {
            LearnNode n = nodes[i];
            if (n.mySlotInfo == null) {
                String ord = "slot:" + n.get(dcolPath).toString();

                BSlotInfo[] slotInfos = null;
                BFoxSession nds = (BFoxSession) (station).getSession();
                BPointChannel ch = (BPointChannel) nds.getConnection().getChannels().get("point", BPointChannel.TYPE);
                try {
                    slotInfos = ch.discoverSlots(station.getStationName(), BOrd.make("station:|" + ord));
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

                n.mySlotInfo = slotInfos[0];
                n.childSlotInfos = new BSlotInfo[slotInfos.length - 1];
                System.arraycopy(slotInfos, 1, n.childSlotInfos, 0, n.childSlotInfos.length);
                n.name = n.mySlotInfo.getSlotName();
                n.path = NiagaraLearnUtil.toSlotPathString(n.mySlotInfo.getSlotOrd().relativizeToSession().toString());
                NiagaraLearnUtil.computeFacets(n.mySlotInfo, n.childSlotInfos);

                n.facets = n.mySlotInfo.getFacets();
                n.displayName = n.mySlotInfo.getSlotDisplayName();
            }
        }
    }

////////////////////////////////////////////////////////////////
// State
////////////////////////////////////////////////////////////////

    class State extends PointState {
        @Override
        protected void saveForOrd(BAbstractManager m) {
            super.saveForOrd(m);
        }

        @Override
        protected void restoreForOrd(BAbstractManager m) {
            super.restoreForOrd(m);
            BNiagaraCameraMgr mgr = (BNiagaraCameraMgr) m;
            Learn learn = (Learn) mgr.getLearn();
            if (lastLearn != null)
                learn.updateTable(lastLearn);
        }

        BITable<?> lastLearn;
    }

///////////////////////////////////////////////////////////////////////
// Load Value
///////////////////////////////////////////////////////////////////////

    /**
     * We override doLoadValue to store references to the point folder,
     * its device ext and the station.
     */
    @Override
    public void doLoadValue(BObject value, Context cx) {
        folder = (BIPointFolder) value;
        try {
            points = (BNiagaraPointDeviceExt) folder.getDeviceExt();
            station = (BNiagaraStation) points.getDevice();
        } catch (Exception e) {
        }
        super.doLoadValue(value, cx);
    }

////////////////////////////////////////////////////////////////
// MgrController
////////////////////////////////////////////////////////////////

    class Controller extends PointController {
        Controller(BNiagaraCameraMgr m) {
            super(m);
            cancel.setFlags(0);
        }

        @Override
        public CommandArtifact doDiscover(Context cx)
                throws Exception {
            super.doDiscover(cx);

            Learn learn = (Learn) BNiagaraCameraMgr.this.getLearn();
            learn.bqlDiscover(station, BTypeSpec.make("videoDriver:IVideoCamera"), cx);

            return null;
        }

        // load slot info for the selected nodes before adding them
        @Override
        protected CommandArtifact doAdd(Object[] pts, Context cx)
                throws Exception {
            LearnNode[] nodes = new LearnNode[pts.length];
            System.arraycopy(pts, 0, nodes, 0, pts.length);

            loadNodes(nodes);
            return super.doAdd(pts, cx);
        }

    }


    static class PointIdColumn
            extends MgrColumn.PropPath {
        PointIdColumn(Property[] path, int flags) { super(path, flags); }

        public String toDisplayString(Object row, Object cell, Context cx) {
            return SlotPath.unescape(cell.toString());
        }
    }

////////////////////////////////////////////////////////////////
// Display Names Column
////////////////////////////////////////////////////////////////

    static class DisplayNamesColumn
            extends MgrColumn {
        DisplayNamesColumn(String path, int flags) { super(path, flags); }

        public Object get(Object row) {
            if (row instanceof BComplex) {
                BValue val = ((BComplex) row).get("displayNames");
                if (val instanceof BNameMap)
                    return val;
            }
            return null;
        }

        public BValue load(MgrEditRow row) {
            BValue val = row.getTarget().get("displayNames");
            if (val != null) val = val.newCopy();
            return val;
        }

        public void save(MgrEditRow row, BValue newVal, Context cx) {
            if (newVal == null) return;
            BComponent newTarget = row.getTarget();
            BNameMap map = (BNameMap) newVal;

            // prune display names for slots that no longer exist on the target
            String[] names = map.list();
            if (names != null) {
                for (int i = 0; i < names.length; ++i)
                    if (newTarget.get(names[i]) == null)
                        map = BNameMap.remove(map, names[i]);
            }

            BValue old = newTarget.get("displayNames");
            if (old == null)
                newTarget.add("displayNames", map, 261, cx);
            else if (!old.equivalent(map))
                newTarget.set(newTarget.getProperty("displayNames"), map, cx);
        }

        public BWbEditor toEditor(MgrEditRow[] rows, int col, BWbEditor prev) {
            if (rows.length != 1) return null;
            BValue value = rows[0].getCell(col);
            if (value == null) return null;

            Context cx = rows[0].getManager().getCurrentContext();
            BWbFieldEditor ed = BWbFieldEditor.makeFor(value, cx);
            if (prev != null && prev.getClass() == ed.getClass())
                ed = (BWbFieldEditor) prev;
            ed.loadValue(value, cx);
            return ed;
        }

        public void fromEditor(MgrEditRow[] rows, int col, BWbEditor editor)
                throws Exception {
            BWbFieldEditor ed = (BWbFieldEditor) editor;
            BValue value = (BValue) ed.saveValue();
            for (int i = 0; i < rows.length; ++i)
                rows[i].setCell(col, value);
        }

    }

////////////////////////////////////////////////////////////////
// Display Name Column
////////////////////////////////////////////////////////////////

    static class DisplayNameColumn
            extends MgrColumn {
        DisplayNameColumn(String path, int flags) { super(path, flags); }

        public Object get(Object row) {
            if (row instanceof LearnNode) {
                LearnNode n = (LearnNode) row;
                return n.displayName;
            } else {
                BComplex c = (BComplex) row;
                BComplex parent = c.getParent();
                if (parent == null)
                    return BFormat.DEFAULT;

                // check parent's display names map
                BNameMap map = (BNameMap) parent.get("displayNames");
                if (map == null)
                    return BFormat.DEFAULT;
                BFormat f = map.get(c.getName());  // cell point name
                if (f != null) return f;

                return BFormat.DEFAULT;
            }
        }

        public BValue load(MgrEditRow row) {
            // check for loaded discovered display name
            Object d = row.getDiscovery();
            if (d != null) {
                LearnNode node = (LearnNode) d;
                return node.displayName;
            }

            // must already be a point in folder, so check display names map
            BComplex c = row.getTarget();
            BComplex parent = c.getParent();
            if (parent == null)
                return BFormat.DEFAULT;

            // check parent's display names map
            BNameMap map = (BNameMap) parent.get("displayNames");
            if (map == null)
                return BFormat.DEFAULT;
            BFormat f = map.get(c.getName());  // cell point name
            if (f != null) return f;

            return BFormat.DEFAULT;
        }

        public void save(MgrEditRow row, BValue newVal, Context cx) {
            if (newVal == null) return;

            // check for discovered point
            LearnNode n = (LearnNode) row.getDiscovery();
            if (n != null) {
                n.displayName = (BFormat) newVal;
                return;
            }

            // must already be a point in folder, lets update the parents display names NameMap
            BComplex c = row.getTarget();
            BComponent parent = (BComponent) c.getParent();
            if (parent == null)
                return;

            // get parent's display names map
            BNameMap map = (BNameMap) parent.get("displayNames");
            if (map == null) {
                if (!newVal.equals(BFormat.DEFAULT)) {
                    map = BNameMap.make(BNameMap.DEFAULT, c.getName(), (BFormat) newVal);
                    parent.add("displayNames", map);
                }
                return;
            }

            if (!newVal.equals(BFormat.DEFAULT))
                map = BNameMap.make(map, c.getName(), (BFormat) newVal);
            else  // reverting to default
                map = BNameMap.remove(map, c.getName());
            parent.set("displayNames", map);
        }

        public BWbEditor toEditor(MgrEditRow[] rows, int col, BWbEditor prev) {
            if (rows.length != 1) return null;
            BFormat fmt = (BFormat) rows[0].getCell(col);

            BWbFieldEditor ed = (BWbFieldEditor) prev;
            if (ed == null)
                ed = BWbFieldEditor.makeFor(fmt);
            BFacets facets = BFacets.make(BFacets.FIELD_WIDTH, BInteger.make(30));
            ed.loadValue(fmt, facets);
            return ed;
        }

        public void fromEditor(MgrEditRow[] rows, int col, BWbEditor editor)
                throws Exception {
            BWbFieldEditor ed = (BWbFieldEditor) editor;
            BFormat displayName = BFormat.make(ed.saveValue().toString());
            for (int i = 0; i < rows.length; ++i) {
                rows[i].setCell(col, displayName);
                LearnNode n = (LearnNode) rows[i].getDiscovery();
                if (n != null)
                    n.displayName = displayName;
            }
        }
    }


////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

    public static final MgrTypeInfo CAMERA_POINT = MgrTypeInfo.make(new BNiagaraCameraPoint());

    final Lexicon driverLex = Lexicon.make("driver");
    final String lexOut = driverLex.getText("out");
    final String lexSlotPath = UiLexicon.bajaui().getText("slotPath");
    final String lexHandle = UiLexicon.bajaui().getText("handle");
    final String lexType = UiLexicon.bajaui().getText("type");
    final String lexDisplayNames = UiLexicon.bajaui().getText("displayNames");
    final String lexDisplayName = UiLexicon.bajaui().getText("displayName");

    ////////////////////////////////////////////////////////////////
    // Columns
    ////////////////////////////////////////////////////////////////

    MgrColumn colName = new MgrColumn.Name();
    MgrColumn colPointId = new BNiagaraCameraMgr.PointIdColumn(new Property[]{BControlPoint.proxyExt, BNiagaraProxyExt.pointId}, 1);
    MgrColumn colString = new MgrColumn.ToString(lexOut, 0);
    MgrColumn colSubStatus = new MgrColumn.PropPath(new Property[]{BControlPoint.proxyExt,
            BNiagaraProxyExt.subscriptionStatus}, 0);

    MgrColumn[] cols = {colName, colPointId, colString, colSubStatus};

    MgrColumn dcolPath = new BNiagaraPointManager.DiscoveredPathColumn(lexSlotPath, "toPathString");

    MgrColumn dcolHandle = new NiagaraLearn.Column(lexHandle, "handle", 2);
    MgrColumn dcolType = new NiagaraLearn.Column(lexType, "type");


    MgrColumn[] dcols = {dcolPath, dcolHandle, dcolType};

    ////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////

    BIPointFolder folder;
    BNiagaraStation station;
    BNiagaraPointDeviceExt points;
}
