package com.tridium.opcUaClient.ui;

import com.prosysopc.ua.stack.builtintypes.NodeId;
import com.prosysopc.ua.stack.core.ObjectIdentifiers;
import com.tridium.ndriver.discover.BINDiscoveryLeaf;
import com.tridium.ndriver.ui.NMgrLearn;
import com.tridium.ndriver.ui.point.BNPointManager;
import com.tridium.ndriver.ui.point.NPointController;
import com.tridium.ndriver.ui.point.NPointModel;
import com.tridium.opcUaClient.BOpcUaDevice;
import com.tridium.opcUaClient.point.BOpcUaClientPointFolder;
import com.tridium.opcUaClient.point.BOpcUaClientProxyExt;
import com.tridium.opcUaClient.point.BOpcUaLearnBase;
import com.tridium.opcUaClient.point.BOpcUaMethod;
import com.tridium.opcUaClient.point.BOpcUaMethodProxyExt;
import com.tridium.opcUaClient.point.BOpcUaNodeLearnEntry;
import com.tridium.opcUaClient.point.BOpcUaObject;
import com.tridium.opcUaCore.util.OpcUaCoreUtil;
import com.tridium.util.CompUtil;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.driver.point.BIPointFolder;
import javax.baja.driver.point.BProxyExt;
import javax.baja.gx.RectGeom;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.treetable.TreeTableModel;
import javax.baja.ui.treetable.TreeTableNode;
import javax.baja.ui.treetable.TreeTableSubject;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BLearnTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

@NiagaraType(
  agent = @AgentOn( types = { "opcUaClient:OpcUaClientPointDeviceExt", "opcUaClient:OpcUaClientPointFolder", "opcUaClient:OpcUaClientArrayFolder" } )
)
/*
 I'm the Point Manager for the OPC UA Client network
 */
public class BOpcUaClientPointManager
  extends BNPointManager
{
////////////////////////////////////////////////////////////////
// BNPointManager
////////////////////////////////////////////////////////////////

  /**
   * Create the model for this point manager
   */
  protected MgrModel makeModel()
  {
    return new Model( this );
  }

  /**
   * Create the controller for this point manager
   */
  protected MgrController makeController()
  {
    return new Controller( this );
  }

  /**
   * Create the learn sub-class
   */
  protected MgrLearn makeLearn()
  {
    return new Learn( this );
  }

////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////

  class Model
    extends NPointModel
  {
    Model( BNPointManager manager )
    {
      super( manager );
    }

    /**
     * Make the columns which will be used to create the table
     *
     * @return Array of manager columns for this model
     */
    protected MgrColumn[] makeColumns()
    {
      return cols;
    }

    /**
     * Create a new component and give control points an OPC UA proxy extension.
     */
    public BComponent newInstance( MgrTypeInfo type )
      throws Exception
    {
      BComponent newComp = type.newInstance();
      BAbstractProxyExt pt = new BOpcUaClientProxyExt();
      if ( newComp instanceof BOpcUaMethod )
      {
        pt = new BOpcUaMethodProxyExt();
      }
      if ( newComp instanceof BControlPoint )
      {
        BControlPoint pt2 = ( BControlPoint ) newComp;
        BAbstractProxyExt ext = pt;
        pt2.setProxyExt( ext );
      }
      return newComp;
    }
  }

////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////

  /**
   * Controller builds the popup menu over the learn table
   */
  class Controller
    extends NPointController
  {

    Controller( BNPointManager mgr )
    {
      super( mgr );
    }

    // Create popup commands
    public BMenu makePopup( BLearnTable table, TreeTableSubject subject, BMenu menu )
    {
      menu = super.makePopup( table, subject, menu );
      menu.add( "sync", new SyncDiscovered( table, subject != null, "syncDisovered" ) );
      return menu;
    }

    /**
     * Add the selected discovery objects, creating whole folders for OPC UA objects.
     *
     * @param discovery is the array of objects included in drag operation
     * @return CommandArtifact
     * @throws Exception If an error occurs
     */

    protected CommandArtifact doAdd( Object[] discovery, Context cx )
      throws Exception
    {
      MgrEdit edit = makeEdit( add.getLabel() );
      for ( Object o : discovery )
      {
        BOpcUaLearnBase dis = ( BOpcUaLearnBase ) o;
        MgrTypeInfo[] types = getManager().getLearn().toTypes( dis );
        String discoveryName = dis.getDiscoveryName();

        if ( types == null || types.length == 0 )
        {
          if ( LOGGER.isLoggable( Level.FINE ) )
          {
            LOGGER.log( Level.FINE, "Skipping " + discoveryName + " - no learn types found" );
          }
          continue;
        }
        BComponent newComp = types[0].newInstance();
        if ( newComp.getType().is( BOpcUaObject.TYPE ) )
        {
          int confirm = BDialog.confirm( getManager(), LEX.getText( "opcUaDevice.pointManager.doAdd.addFolderDialog.msg.folderName", new Object[]{discoveryName} ) );

          BComponent target = getManager().getTarget();

          // Add the nodeId to the object
          ( ( BOpcUaObject ) newComp ).setUaNodeId( dis.getUaNodeId() );

          // Only add folder if the user clicks YES.
          if ( confirm == BDialog.YES )
          {
            target.add( SlotPath.escape( discoveryName ), newComp );

            target.lease();
            dis.lease();
            BOpcUaObject folder = ( ( BOpcUaObject ) target.get( SlotPath.escape( discoveryName ) ) );

            boolean isArrayFolderSupported = ( ( Version ) folder.fw( 404, "opcUaClient", "rt", null, null ) ).compareTo( OpcUaCoreUtil.ADDING_ARRAYS_DIRECTLY_FIRST_VERSION ) >= 0;
            addPointFolder( folder, dis, isArrayFolderSupported );
          }
        }
        else
        {
          MgrEditRow row = edit.addRow( dis, types );
          getLearn().toRow( dis, row );
        }
      }
      return edit.invoke( cx );
    }

    private void addPointFolder( BOpcUaClientPointFolder folder, BOpcUaLearnBase dis, boolean isArrayFolderSupported )
    {
      dis.lease();
      for ( BOpcUaLearnBase child : ( BOpcUaLearnBase[] ) dis.getChildren( BOpcUaLearnBase.class ) )
      {
        if ( child.isArray() && !isArrayFolderSupported )
        {
          for ( BOpcUaLearnBase addEntry : ( BOpcUaLearnBase[] ) child.getArray() )
          {
            BControlPoint addPoint = addEntry.makePoint();
            if ( addPoint != null )
            {
              folder.add( SlotPath.escape( addEntry.getDiscoveryName() ), addPoint );
            }
          }
        }
        else
        {
          BControlPoint addPoint = child.makePoint();
          if ( addPoint != null )
          {
            folder.add( SlotPath.escape( child.getDiscoveryName() ), addPoint );
          }
        }
        BOpcUaClientPointFolder childFolder = child.makePointFolder( isArrayFolderSupported );
        if ( childFolder != null )
        {
          String childFolderName = child.getDiscoveryName();
          folder.add( SlotPath.escape( childFolderName ), childFolder );

          BOpcUaClientPointFolder subFolder = ( BOpcUaClientPointFolder ) folder.get( SlotPath.escape( childFolderName ) );
          addPointFolder( subFolder, child, isArrayFolderSupported );

        }
      }
    }

    /**
     * Enable or disable the commands. The Add command stays enabled only if every
     * selected learn entry is an object, a method or has a type spec.
     */
    public void updateCommands()
    {
      try
      {
        super.updateCommands();
      }
      catch ( Exception e )
      {
      }

      MgrLearn learn = getLearn();
      BLearnTable table = learn.getTable();

      if ( table == null )
      {
        return;
      }

      Object[] selectedObjects = table.getSelectedObjects();

      if ( selectedObjects.length ==0 )
      {
        return;
      }

      boolean enable = true;
      for (  Object selectedObject : selectedObjects )
      {
        if ( !( selectedObject instanceof BOpcUaLearnBase ) )
        {
          continue;
        }

        BOpcUaLearnBase selObj = ( BOpcUaLearnBase ) selectedObject;
        String typeSpec = selObj.getTypeSpec();
        String nodeClass = selObj.getNodeClass();

        boolean isUaObject = nodeClass.equals( "Object" ) || nodeClass.equals( "Method" );
        if ( !isUaObject && typeSpec.isEmpty() )
        {
          enable = false;
          break;
        }

      }
      add.setEnabled( add.isEnabled() && enable );

    }

    private class SyncDiscovered
      extends MgrController.MgrCommand
    {
      SyncDiscovered( BWidget owner, boolean enable, String label )
      {
        super( owner, label );
        setEnabled( enable );
      }

      public CommandArtifact doInvoke()
        throws Exception
      {
        return doSyncDiscovered();
      }

      public Command doMerge( Command c )
      {
        return this;
      }
    }

    public CommandArtifact doSyncDiscovered()
      throws Exception
    {
      BComponent selectedComponent = BOpcUaClientPointManager.this.getModel().getTable().getSelectedComponent();
      if ( selectedComponent instanceof BControlPoint )
      {
        BControlPoint pt = ( BControlPoint ) selectedComponent;
        BAbstractProxyExt proxyExt = pt.getProxyExt();
        if ( proxyExt instanceof BOpcUaClientProxyExt )
        {
          BOpcUaClientProxyExt opcProxy = ( BOpcUaClientProxyExt ) proxyExt;
          Learn learn = ( Learn ) getLearn();
          learn.syncTo( opcProxy );
        }
      }
      return null;
    }

    public CommandArtifact doDiscover( Context cx )
      throws Exception
    {
      BComponent target = getTarget();
      if ( target instanceof BIPointFolder )
      {
        BOpcUaDevice device = ( BOpcUaDevice ) ( ( BIPointFolder ) target ).getDevice();

        // Ask for the starting node id before discovering; cancelling the dialog
        // cancels the discovery.
        NodeId loadedNodeId;
        try
        {
          loadedNodeId = NodeId.parseNodeId( device.getLearnRootNodeIdString() );
        }
        catch ( IllegalArgumentException ignored )
        {
          loadedNodeId = ObjectIdentifiers.RootFolder;
        }
        BNodeIdDialog dialog = new BNodeIdDialog( getManager(), loadedNodeId, useDefaultDiscovery );
        dialog.setBoundsCenteredOnOwner();
        dialog.setResizable( true );

        dialog.open();
        if ( dialog.wasCancelled() )
        {
          return null;
        }
        useDefaultDiscovery = dialog.getLastUseDefault();
        device.setLearnRootNodeIdString( dialog.getNodeId().toString() );
      }
      return super.doDiscover( cx );
    }

    boolean useDefaultDiscovery = true;
  }

////////////////////////////////////////////////////////////////
// Learn
////////////////////////////////////////////////////////////////

  /**
   * Learn support for the discovered OPC UA node tree.
   */
  class Learn
    extends NMgrLearn
  {
    public Learn( BAbstractManager manager )
    {
      super( manager );
    }

    /**
     * Are there any depth levels to this tree table model?
     */
    public boolean isDepthExpandable( int depth )
    {
      return true;
    }

    /**
     * Check if a discovery leaf in the learn results in TreeTableModel has any children.
     */
    public boolean hasChildren( Object discovery )
    {
      Object[] children = getChildren( discovery );
      return children.length > 0;
    }

    /**
     * Return the discovery leaf's children.
     */
    public Object[] getChildren( Object discovery )
    {
      ArrayList<BOpcUaLearnBase> list = new ArrayList<>();
      BOpcUaLearnBase[] children = ( BOpcUaLearnBase[] ) ( ( BComponent ) discovery ).getChildren( BOpcUaLearnBase.class );
      if ( children == null )
      {
        return new Object[0];
      }

      for ( BOpcUaLearnBase child : children )
      {
        if ( child.isAddable() || child.getHasAddableDescendant() )
        {
          list.add( child );
        }
      }

      return list.toArray();
    }

    /**
     * Expand the root node once the learn job is complete.
     */
    @Override
    public void jobComplete( BJob work )
    {
      super.jobComplete( work );
      BLearnTable table = getTable();
      TreeTableModel model = table.getTreeTableModel();
      TreeTableNode root = model.getRoot( 0 );
      root.setExpanded( true );
    }

    /**
     * Load the learn data for the target.
     */
    public void load( BComponent target )
    {
      loadLearnData();
    }

    private BOrd getLearnOrd()
    {
      BComponent target = getTarget();
      if ( target instanceof BIPointFolder )
      {
        BOpcUaDevice device = ( BOpcUaDevice ) ( ( BIPointFolder ) target ).getDevice();
        device.lease( Integer.MAX_VALUE );
        BValue learnRoot = device.get( "serverRoot" );
        if ( learnRoot != null && learnRoot instanceof BOpcUaNodeLearnEntry )
        {
          return ( ( BOpcUaNodeLearnEntry ) learnRoot ).getSlotPathOrd();
        }
      }
      return BOrd.NULL;
    }

    /**
     * Load table with discoveries if root node is not Null.
     */
    public void loadLearnData()
    {
      BComponent target = getTarget();
      if ( target instanceof BIPointFolder )
      {
        BOpcUaDevice device = ( BOpcUaDevice ) ( ( BIPointFolder ) target ).getDevice();
        device.lease( Integer.MAX_VALUE );
        BValue learnRoot = device.get( "serverRoot" );
        if ( learnRoot != null && learnRoot instanceof BOpcUaNodeLearnEntry )
        {
          updateRoots( device.getLearnedPoints() );
        }
        BLearnTable table = getTable();
        TreeTableModel model = table.getTreeTableModel();
        int rootCount = model.getRootCount();
        if ( rootCount > 0 )
        {
          TreeTableNode root = model.getRoot( 0 ); // go to first, and should be only, root folder
          root.setExpanded( true );
        }
      }
    }

    /**
     * Return the database types valid for the discovery leaf.
     */
    public MgrTypeInfo[] toTypes( Object discovery )
    {
      if ( discovery instanceof BINDiscoveryLeaf )
      {
        BINDiscoveryLeaf discoveryLeaf = ( BINDiscoveryLeaf ) discovery;
        TypeInfo[] validDbTypes = discoveryLeaf.getValidDatabaseTypes();
        return MgrTypeInfo.makeArray( validDbTypes );
      }
      return MgrTypeInfo.makeArray( new TypeInfo[0] );
    }

    public void syncTo( BOpcUaClientProxyExt proxyExt )
    {
      BLearnTable table = getTable();
      TreeTableModel model = table.getTreeTableModel();
      TreeTableNode root = model.getRoot( 0 ); // go to first, and should be only, root folder
      root.setExpanded( true );

      Object[] roots = getRoots();
      BOpcUaLearnBase matchNodeId = null;
      for ( BOpcUaLearnBase learnBase : ( BOpcUaLearnBase[] ) CompUtil.getDescendants( ( ( BComponent ) roots[0] ), BOpcUaLearnBase.class ) )
      {
        String arrayIndex = proxyExt.getArrayIndex();
        if ( learnBase.getUaNodeId().equals( proxyExt.getUaNodeId() ) && ( arrayIndex.isEmpty() || arrayIndex.equals( learnBase.getArrayIndex() ) ) )
        {
          matchNodeId = learnBase;
          matchNodeId.getSlotPath();
          break;
        }
      }
      if ( matchNodeId != null )
      {

        ArrayList<String> names = new ArrayList<>();
        names.add( matchNodeId.getUaNodeName() );
        BComplex parent = matchNodeId.getParent();
        while ( parent != null && parent instanceof BOpcUaLearnBase )
        {
          String name = ( ( BOpcUaLearnBase ) parent ).getUaNodeName();
          names.add( name );
          parent = parent.getParent();
        }
        int start = names.size() - 1;
        StringBuilder sb = new StringBuilder();
        for ( int i = start; i >= 0; i-- )
        {
          String nodeName = names.get( i );
          sb.append( nodeName ).append( '/' );
        }

        String s = sb.toString();
        String[] namePath = s.split( "/" );
        boolean done = false;
        boolean found = false;
        int depth = 0;
        // walk down the tree one level per pass; stop when a level has no match
        while ( !done && !found )
        {
          if ( depth == 0 )
          {
            String name = namePath[depth];
            String valueAt = root.getValueAt( 0 ).toString();
            if ( valueAt.equals( name ) )
            {
              root.setExpanded( true );
              depth++;
            }
            else
            {
              done = true;
            }
          }
          else
          {
            int childCount = root.getChildCount();
            boolean matched = false;
            // start at 0, because this code should examine all children
            for ( int i = 0; i < childCount; i++ )
            {
              TreeTableNode child = root.getChild( i );
              String valueAt = child.getValueAt( 0 ).toString();
              if ( valueAt.equals( namePath[depth] ) )
              {
                child.setExpanded( true );
                root = child;
                depth++;
                matched = true;
                if ( depth == namePath.length )
                {
                  found = true;
                  // have found the node - scroll to this one and highlight it
                  int row = model.nodeToRow( child );
                  table.getSelection().deselectAll();
                  table.getSelection().select( row );
                  model.isNodeVisibleRow( child );
                  RectGeom r = new RectGeom( 0, 0, BOpcUaClientPointManager.this.getWidth(), BOpcUaClientPointManager.this.getHeight() );
                  table.scrollToVisible( r );
                }
                break; // found that level - go down to the next level
              }
            }
            if ( !matched )
            {
              done = true;
            }
          }
        }
      }
    }
  }

////////////////////////////////////////////////////////////////
// Instance Data
////////////////////////////////////////////////////////////////

  private static final Lexicon LEX      = Lexicon.make( BOpcUaClientPointManager.class );
  private static final Logger  LOGGER   = Logger.getLogger( "opcUaClient.opcUaClientPointManager" );
  MgrColumn                    colPath  = new MgrColumn.Path( 2 );
  MgrColumn                    colName  = new MgrColumn.Name();
  MgrColumn                    colType  = new MgrColumn.Type();
  MgrColumn                    colToString = new MgrColumn.ToString( "Out", 0 );

  MgrColumn colNodeId = new MgrColumn.PropPath(
    new Property[]{BControlPoint.proxyExt, BOpcUaClientProxyExt.uaNodeId},
    1 );

  MgrColumn colArrayDimensions = new MgrColumn.PropPath(
    new Property[]{BControlPoint.proxyExt, BOpcUaClientProxyExt.arrayDimensions}, 3 );

  MgrColumn colArrayIndex = new MgrColumn.PropPath(
    new Property[]{BControlPoint.proxyExt, BOpcUaClientProxyExt.arrayIndex}, 1 );

  MgrColumn colStatusCode = new MgrColumn.PropPath(
    new Property[]{BControlPoint.proxyExt, BOpcUaClientProxyExt.uaStatusCode},
    4 );

  MgrColumn colEnabled = new MgrColumn.PropPath(
    new Property[]{BControlPoint.proxyExt, BProxyExt.enabled}, 3 );

  MgrColumn colFacets = new MgrColumn.PropPath(
    new Property[]{BControlPoint.facets}, 3 );

  MgrColumn colTuning = new MgrColumn.PropPath(
    new Property[]{BControlPoint.proxyExt, BProxyExt.tuningPolicyName}, 1 );

  MgrColumn colDeviceFacets = new MgrColumn.PropPath(
    new Property[]{BControlPoint.proxyExt, BProxyExt.deviceFacets}, 3 );

  MgrColumn colConversion = new MgrColumn.PropPath(
    new Property[]{BControlPoint.proxyExt, BProxyExt.conversion}, 3 );

  MgrColumn colFaultCause = new MgrColumn.PropPath(
    new Property[]{BControlPoint.proxyExt, BProxyExt.faultCause}, 2 );

  MgrColumn colReadValue = new MgrColumn.PropPath(
    new Property[]{BControlPoint.proxyExt, BProxyExt.readValue}, 2 );

  MgrColumn colWriteValue = new MgrColumn.PropPath(
    new Property[]{BControlPoint.proxyExt, BProxyExt.writeValue}, 2 );

  MgrColumn[] cols =
    {colPath, colName, colType, colToString, colNodeId, colArrayDimensions, colArrayIndex, colStatusCode, colEnabled, colFacets, colTuning, colDeviceFacets, colConversion, colFaultCause, colReadValue, colWriteValue};

  Type proxyExtType = BOpcUaClientProxyExt.TYPE;

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType( BOpcUaClientPointManager.class );
}
