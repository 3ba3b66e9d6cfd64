package com.tridium.mbus.ui;

import com.tridium.mbus.BMbusNetwork;
import com.tridium.mbus.utils.MbusToolkit;

import java.util.Comparator;
import java.util.HashMap;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.naming.BatchResolve;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.SortUtil;
import javax.baja.status.BIStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.list.BList;
import javax.baja.ui.list.ListRenderer;
import javax.baja.workbench.BWbShell;

/**
 * BDualComponentOrdFE is a WbFieldEditor for Components of a parent component
 * It has two drop down lists one for the parent component the second for the child component
 * For example this is for an Ord to the AI point of the Logical Net:AI Points::Slave Net 1::AI Points>AI 10.
 * It is comprised of 2 drop downs:
 * 1.  Logical Net:AI Points::Slave Net 1
 * 2.  AI 10
 *
 *
 **/
@NiagaraType
@NiagaraAction(name="parentDropDownChanged", override=true)
public class BDualComponentOrdFE
    extends BAbstractDualDropDownFE
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code parentDropDownChanged} action.
   */
  @Generated
  public static final Action parentDropDownChanged = newAction(0, null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Override
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BDualComponentOrdFE.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Default Constructor.
   */
  public BDualComponentOrdFE()
  {
    // Set custom renderers
    parentDropDown.getList().setRenderer(new Renderer());
    childDropDown.getList().setRenderer(new Renderer());
  }

  /**
   * Sets the value in this drop down based on the passed in Ord.
   * @param  value        Ord that should point to child component in tree.
   * @param cx Context of this object.
   */
  @Override
  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
    super.doLoadValue(value, cx);

    // Release subscriptions held from a previous load
    sub.unsubscribeAll();

    // Need to check the workbench shell is valid
    if (BWbShell.getWbShell(this) == null)
    {
      return;
    }

    // Store the top level of Ord
    currentOrd = (BOrd) value;

    try
    {
      // Get full ord for this wrapped Component FE
      BOrd activeOrd = BWbShell.getWbShell(this).getActiveOrd();

    // Build query that will get the child component by handleOrd, also get the parent component
    StringBuilder buff = new StringBuilder();
    buff.append(getMbusNetwork().getSlotPathOrd().toString());
    buff.append("|bql:select handleOrd, name from ");
    buff.append(getChildType(cx).toString());
    buff.append(" where parent.type = '");
    buff.append(getParentType(cx).toString());
    buff.append("'");
    if (exPredicate.length() > 0)
    {
      buff.append(" and (");
      buff.append(exPredicate);
      buff.append(")");
    }
      buff.append(" order by parent.handleOrd");

      // Query table for the child Component
      BITable<?> result = (BITable<?>) BOrd.make(activeOrd, buff.toString()).get();

      // If there are no tables then we can return
      if (result != null)
      {
        ColumnList columns = result.getColumns();
        Column ordColumn = columns.get(0);
        TableCursor<?> cursor = result.cursor();
        Array<BOrd> ordArray = new Array<BOrd>(BOrd.class);

        // Walk through the result of our Query
        while (cursor.next())
        {
          // Create the BOrd for child component
          BOrd newOrd = BOrd.make(activeOrd, cursor.cell(ordColumn).toString()).normalize();
          ordArray.add(newOrd);
        }

        BatchResolve batch = new BatchResolve(ordArray.trim());
      batch.resolve(BLocalHost.INSTANCE);

      // Try and get the array of resovled Ords. If this produces an error we can return
      BComponent[] comps = batch.getTargetComponents();
      
      // Store these in a HashMap where keys are the parent components.
      HashMap<BComplex, Array<BComponent>> compHash = new HashMap<BComplex, Array<BComponent>>();
      for (int i = 0; i < comps.length; i++)
      {
        Array<BComponent> compArray = compHash.get(comps[i].getParent());
        if (compArray == null)
        {
          compArray = new Array(BComponent.class);
        }
        compArray.add(comps[i]);
        compHash.put(comps[i].getParent(), compArray);
      }
      
      Object[] keys = compHash.keySet().toArray();
      
      try 
      {
        Comparator<Object> cmp = new Comparator<Object>()
        {
        
          @Override
          public int compare(Object v1, Object v2)
          {
            return ((BComponent)v1).getName().compareTo(((BComponent)v2).getName());
          }
        };
        
        SortUtil.sort(keys, keys, cmp);
        for (int i = 0; i < keys.length; ++i)
        {
          BComponent parent = (BComponent)keys[i];
          parent.loadSlots();
          sub.subscribe(parent);
          
          BComponent[] children = compHash.get(parent).trim();
          for (int j = 0; j < children.length; ++j)
          {
            children[j].loadSlots();
          }
          
          SortUtil.sort(children, children, cmp);
          sub.subscribe(children, 0, null);
          
          ParentComponentItem parComp = new ParentComponentItem(parent, children);
          parentDropDown.getList().addItem(parComp.getImage(), parComp);
        }
      }
      catch (Exception e)
      {
        sub.unsubscribeAll();
      }

      selectCurrentOrd();
      }

    }
    catch (Exception e)
    {
      if (MbusToolkit.getLogger() != null)
        MbusToolkit.error("Error could not load information in dual component field editor", e);
    }
  }

  /**
   * Uses selected index to return the absolute Ord.
   * @param cx Context of this object.
   * @return The component Ord
   */
  protected BObject doSaveValue(BObject value, Context cx)
  {
    // Try to get the selected component item
    ComponentItem item = (ComponentItem)childDropDown.getList().getSelectedItem();
    if (item != null)
    {
      // Go get the handleOrd for this selected component and set to currentOrd
      currentOrd = item.getComponent().getHandleOrd();
    }
    else
    {
      // No selected so set to NULL
      currentOrd = BOrd.NULL;
    }


    // Return the handleOrd
    return BOrd.make(currentOrd.toString());
  }

  /**
   * Selects the item in the first drop down list based on the Ord that was loaded in.
   */
  private void selectCurrentOrd()
  {
    // If the drop down has items.
    if (parentDropDown.getList().getItemCount() > 0)
    {
      try
      {
        int newIndex = -1;
        BList list = parentDropDown.getList();

        // Resolve the component for the current Ord and get parent.
        BComponent comp = null;
        if (currentOrd != null && currentOrd.isNull() == false)
        {
          comp = (BComponent)BOrd.make(BWbShell.getWbShell(this).getActiveOrd(), currentOrd).get();
          BComponent parentComp = (BComponent)comp.getParent();
          
          for (int i = 0; i < list.getItemCount(); i++)
          {
            if (((ComponentItem)list.getItem(i)).getComponent().equals(parentComp))
            {
              newIndex = i;
              break;
            }
          }
        }
        
        if (selectFirstItemInList && newIndex == -1)
        {
            // No match found and the selectFirstItem flag is set
            newIndex = 0;
            setModified();
        }
        
        if (newIndex > -1)
        {
          // Select the correct index for these items
          list.setSelectedIndex(newIndex);
          updateChildDropDown(comp);
        }
      }
      catch (Exception e)
      {
        if (MbusToolkit.getLogger() != null)
          MbusToolkit.error("Could not resolve component for current Ord", e);

        try
        {
          // On error set to null selected item
          parentDropDown.getList().setSelectedItem(null);
        }
        catch (Exception e2)
        {
          if (MbusToolkit.getLogger() != null)
            MbusToolkit.error("Fatal error selecting no list argument", e2);
        }
      }
    }
  }

  /**
   * ComponentItem to represent a single row in the drop down list.
   */
  private static class ComponentItem
  {
    /**
     * Construct with a BComponent
     * @param comp
     */
    ComponentItem(BComponent comp)
    {
      this.comp = comp;
    }

    /**
     * Retrun this BComponent
     * @return BComponent representation of this item.
     */
    BComponent getComponent()
    {
      return comp;
    }

    /**
     * Overrride of toString which gives back the display name of the BComponent.
     */
    @Override
    public String toString()
    {
      if (comp instanceof BIStatus)
      {
        StringBuilder buff = new StringBuilder();
        buff.append(comp.getDisplayName(null));
        buff.append(" {");
        buff.append(((BIStatus)comp).getStatus().flagsToString(null));
        buff.append("}");
        return buff.toString();
      }
      return comp.getDisplayName(null);
    }
    
    public BImage getImage()
    {
      if (comp instanceof BIStatus)
      {
        BIStatus status = (BIStatus)comp;
        if (status.getStatus().isDisabled())
        {
          return BImage.make(comp.getIcon()).getDisabledImage();
        }
      }
      return BImage.make(comp.getIcon());
    }

    private BComponent comp = null;
  }
  
  private final static class ParentComponentItem extends ComponentItem
  {
    ParentComponentItem(BComponent comp, BComponent[] children)
    {
      super(comp);
      this.children = children;
    }
    
    BComponent[] getChildren()
    {
      return children;
    }

    private final BComponent[] children;
  }

  /**
   * On a parent drop down event we will update the child drop down.
   */
  @Override
  public void onParentDropDownChanged()
  {
    updateChildDropDown(null);
  }

  private void updateChildDropDown(BComponent comp)
  {
    try
    {
          // Clear out children
      childDropDown.getList().setSelectedItem(null);
      childDropDown.getList().removeAllItems();

      ParentComponentItem parentItem = (ParentComponentItem)parentDropDown.getList().getSelectedItem();
      if (parentItem != null)
        {
      BComponent[] childComps = parentItem.getChildren();
            int indexCount = 0;
            int newIndex = 0;
        for (int i = 0; i < childComps.length; i++)
        {
        if (comp != null)
        {
          if (comp.equals(childComps[i]))
              {
                newIndex = indexCount;
              }
        }
              ComponentItem childItem = new ComponentItem(childComps[i]);
        childDropDown.getList().addItem(childItem.getImage(), childItem);
              indexCount++;
        }

              // select the correct index for these items. if no item selected then select first
            if (childDropDown.getList().getItemCount() > 0)
            {
              childDropDown.getList().setSelectedIndex(newIndex);
            }
            
            if (parentDropDown.getList().getItemCount() == 1)
      {
          hideParentDropDown();
        }
        }

        BWidget parentWidget = (BWidget)getParent();
        if (parentWidget != null)
        {
          parentWidget.relayout();
        }
    }
    catch (Exception e)
    {
      if (MbusToolkit.getLogger() != null)
        MbusToolkit.error("Error updating child drop down list", e);
    }
  }

  /**
   * Selects the first item in the list when the loaded Ord matches no item.
   */
  public void setSelectFirstItem()
  {
    selectFirstItemInList = true;
  }
  
  public void setExtendedPredicate(String exPredicate)
  {
    this.exPredicate = exPredicate;
  }

  private static class Renderer
    extends ListRenderer
  {
    public BBrush getBackground(Item item)
    {
      ComponentItem compItem = (ComponentItem)item.value;

      // We will also going to color this item based on its status
      if (compItem.getComponent() instanceof BIStatus)
      {
        BColor c = (BColor)(((BIStatus)compItem.getComponent()).getStatus().getBackgroundColor(BColor.black));
        if (c == BColor.black)
        {
          return null;
        }
         return c.toBrush();
      }

      return null;
    }

    @Override
    public BBrush getForeground(Item item)
    {
      ComponentItem compItem = (ComponentItem)item.value;
      if (compItem.getComponent() instanceof BIStatus)
      {
        BColor c = (BColor)(((BIStatus)compItem.getComponent()).getStatus().getForegroundColor(BColor.black));
        return c.toBrush();
      }
      return super.getForeground(item);
    }
  }
  
  private static class Sub extends Subscriber
  {
    public void event(BComponentEvent event)
    {
      
    }
  }

  @Override
  public void stopped()
      throws Exception
  {
    sub.unsubscribeAll();
    super.stopped();
  }

  protected Type getParentType(Context cx)
      throws Exception
  {
    if (cx != null)
    {
      BString parentType = (BString) cx.getFacet(PARENT_TYPE_FACETS_KEY);
      if (parentType != null)
      {
        return Sys.getType(parentType.getString());
      }
    }
    throw new UnsupportedOperationException("Parent type not implemented in facets");
  }

  protected Type getChildType(Context cx)
      throws Exception
  {
    if (cx != null)
    {
      BString childType = (BString) cx.getFacet(CHILD_TYPE_FACETS_KEY);
      if (childType != null)
      {
        return Sys.getType(childType.getString());
      }
    }
    throw new UnsupportedOperationException("Child type not implemented in facets");
  }
  
  private BMbusNetwork getMbusNetwork()
  {
    BWbShell shell = BWbShell.getWbShell(this);
    if (shell == null)
    {
      return null;
    }
    return findNetwork(shell.getActiveOrdTarget().getComponent());
  }
  
  private static BMbusNetwork findNetwork(BComponent comp)
  {
    if (comp == null)
    {
      return null;
    }
    
    if (comp instanceof BMbusNetwork)
    {
      return (BMbusNetwork)comp;
    }
    
    return findNetwork((BComponent)comp.getParent());
  }

  // Current Ord that is displayed for this picker
  private BOrd currentOrd = BOrd.NULL;

  // TRUE: When a picker is loaded with out an ord value then select the first item in the list else select nothing
  private boolean selectFirstItemInList = false;
  
  private String exPredicate = "";

  private final Sub sub = new Sub();
  
  public static final String PARENT_TYPE_FACETS_KEY = "parentType";
  public static final String CHILD_TYPE_FACETS_KEY = "childType";

}
