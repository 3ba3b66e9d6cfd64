package com.tridium.ace.ui;

import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.kit.AceType;
import com.tridium.ace.kit.CatalogKit;
import com.tridium.ace.kit.KitRegistry;
import com.tridium.ace.kit.LocalKitRegistry;
import com.tridium.ace.sys.BAceFolder;
import com.tridium.ui.theme.custom.nss.StyleUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.space.BSpace;
import javax.baja.sys.Action;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BTreePane;
import javax.baja.ui.tree.TreeNode;
import javax.baja.ui.tree.TreeSelection;
import javax.baja.util.Lexicon;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.DefaultNavTreeModel;
import javax.baja.workbench.nav.tree.NavTreeModel;
import javax.baja.workbench.sidebar.BWbSideBar;

/**
 *  SideBar that shows a tree of the ACE kit types of the selected catalog.
 */
@NiagaraType
// flags 4: hidden action
@NiagaraAction(
  name = "updateTree",
  flags = 4
)
public class BAcePaletteSideBar
  extends BWbSideBar
{
  //region Action "updateTree"

  /**
   * Slot for the {@code updateTree} action.
   * @see com.tridium.ace.ui.BAcePaletteSideBar#updateTree()
   */
  @Generated
  public static final Action updateTree = newAction(4,null);

  /**
   * Invoke the {@code updateTree} action.
   * @see com.tridium.ace.ui.BAcePaletteSideBar#updateTree
   */
  @Generated
  public void updateTree() { invoke(updateTree,null,null); }

  //endregion Action "updateTree"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAcePaletteSideBar.class);

  //endregion Type

////////////////////////////////////////////////////////
// constructor
////////////////////////////////////////////////////////

  public BAcePaletteSideBar()
  {
    openPals = new BListDropDown();
    linkTo(null, openPals, BListDropDown.listActionPerformed, updateTree);

    BEdgePane top = new BEdgePane();
    top.setCenter(new BBorderPane(openPals, 0, 0, 0, 5));
    
    BBorderPane topPane = new BBorderPane(top, 5, 5, 5, 5);
    
    content = new BEdgePane();
    content.setTop(topPane);
    
    tree = new BNavTree(new EmptyModel());
    tree.setMultipleSelection(true);
    treePane = new BTreePane(tree);
    StyleUtils.addStyleClass(treePane, "sidebar-scroll-pane");
    content.setCenter(treePane);
    setContent(content);
    
    loadPalette();
    int itemCount = openPals.getList().getItemCount();
    if (itemCount > 0) 
    {
      int index = 0;
      openPals.getList().setSelectedIndex(index);
      doUpdateTree();
    }
  }

////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////

  public void doUpdateTree()
  {
    int index = openPals.getList().getSelectedIndex();
    String defName = catalogList.getItem(index);
    String catalogAddress = Sys.getRegistry().getDef(defName);
    
    try 
    {
      BOrd moduleCatalogOrd = (BOrd)BOrd.make(catalogAddress);
      BIFile catalogFile = (BIFile)moduleCatalogOrd.resolve().get();
      
      BAceFolder root = new BAceFolder();
      
      KitRegistry registry = new LocalKitRegistry(catalogFile);
      ArrayList<CatalogKit> kits = new ArrayList<>(registry.kits());
      kits.sort(Comparator.comparing(CatalogKit::name));
      
      for (CatalogKit kit : kits)
      {
        BAceFolder kitFolder = new BAceFolder();
        
        for (AceType aceType : kit.types())
        {
          if (aceType.getTypeName().equalsIgnoreCase("app")) { continue; }
          
          BAceComponent typeNode = aceType.newInstance(true);
          kitFolder.add(SlotPath.escape(aceType.getTypeName()), 
                        typeNode,
                        Context.decoding);
        }
        
        root.add(SlotPath.escape(kit.displayName()), 
                 kitFolder, 
                 Context.decoding);
      }
      
      DefaultNavTreeModel model = new DefaultNavTreeModel(root);
      tree.setModel(model);
      if (content.getParent() == null) { setContent(content); }
      TreeSelection sel = tree.getSelection();
      if (sel != null) {
        sel.deselectAll();
      }
      tree.relayout();
    
    }
    catch (Exception e)
    {
      setContent(new BLabel(LEX.getText("ace.palette.cannotLoadCatalog", new Object[] {e.getLocalizedMessage()})));
      LOG.log(Level.FINE, "Cannot load ACE Catalog", e);
    }
  }
  
  private void loadPalette()
  {
    openPals.getList().removeAllItems();
    catalogList.addItemToCatalogList(openPals);
  }

////////////////////////////////////////////////////////
// Nav Behavior
////////////////////////////////////////////////////////

  /**
   * Return the tab's label.
   */
  public String getLabel()
  {
    return LEX.getText("ace.palette.label");
  }

////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////

  private BNavTree tree;
  private BTreePane treePane;
  private BEdgePane content;
  private BSpace lastAppSpace;
  private BListDropDown openPals;
  private CatalogListUtil catalogList = new CatalogListUtil();

////////////////////////////////////////////////////////
// EmptyModel
////////////////////////////////////////////////////////
  
  /**
   * EmptyModel is used to make sure the tree is clear of nodes if there
   * is no space to show.
   */
  static class EmptyModel
    extends NavTreeModel
  {
    public int getRootCount() { return 0; }
    public TreeNode getRoot(int index) { return null; }
  }
  
////////////////////////////////////////////////////////
// Logger
////////////////////////////////////////////////////////
  
  private static final Logger LOG = Logger.getLogger("AceNetwork");
  
////////////////////////////////////////////////////////
// Lexicon
////////////////////////////////////////////////////////
  private static final Lexicon LEX = Lexicon.make("ace");
}
