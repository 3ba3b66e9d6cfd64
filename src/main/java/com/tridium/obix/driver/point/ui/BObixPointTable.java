package com.tridium.obix.driver.point.ui;

import java.util.ArrayList;
import java.util.HashMap;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.naming.BatchResolve;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BIObject;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.folder.FolderModel;

/**
 * BObixPointTable is the Live view table for the obix point manager.
 * 
 */

@NiagaraType
public class BObixPointTable extends BMgrTable {

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BObixPointTable.class);

  public BObixPointTable() { } // this constructor is really only for Nre, please use the other one
  
  public BObixPointTable(MgrModel model)
  {
    super(model);
    this.manager = model.getManager();
    this.model = model;
    this.folderModel = model instanceof FolderModel ? (FolderModel)model : null;
  }

  /**
   * Override to also subscribe to the loaded rows.
   */
  @Override
  public void reload()
  {
    super.reload();
    myreload();
  }
  
  public void myreload()
  {
    includes = model.getIncludeTypes();
    BComponent[] rows = resolve();    
    mySubscribe(rows);
  }
  
  /**
   * Load our rows. If our model is a FolderModel showing all descendants we query
   * deep, otherwise we'll just iterate over the slots of the folder.
   */
  private BComponent[] resolve()
  {
    if( folderModel != null && folderModel.isAllDescendants() )
        return resolveDeep();
    else
        return resolveFlat();
  }
  
  private BComponent[] resolveFlat()
  {
    BComponent target = manager.getCurrentValue().asComponent();
    
    Array<BComponent> acc = new Array<BComponent>(BComponent.class);
    SlotCursor<Property> propCursor = target.getProperties();
    while(propCursor.nextComponent())
    {
      Property prop = propCursor.property();
      BComponent comp = (BComponent)propCursor.get();
      
      if( Flags.isHidden(target, prop) || !include(comp) )
        continue;
      
      acc.add(comp);
    }
    
    return acc.trim();
  }
  
  private BComponent[] resolveDeep()
  {
    BComponent target = manager.getCurrentValue().asComponent();

    StringBuilder ql = new StringBuilder("bql:select slotPath from ");
    for(int i=0; i<includes.length; i++)
    {
      if( i > 0 )
        ql.append(", ");      
      ql.append(includes[i]);      
    }

    BOrd where = BOrd.make(ql.toString());

    BITable<BIObject> table = (BITable<BIObject>) where.get(target);
    try (TableCursor<BIObject> cursor = table.cursor()) {
      ArrayList<BOrd> ords = new ArrayList<>();

      Column col = table.getColumns().get(0);

      while (cursor.next()) {
        BIObject obj = cursor.cell(col);
        BOrd ord = BOrd.make(obj.toString());
        ords.add(ord);
      }
      return new BatchResolve(ords.toArray(EMPTY_ORDS_ARRAY))
        .resolve(target)
        .getTargetComponents();
    }
  }
  
  private void mySubscribe(BComponent[] rows)
  {
    BAbstractManager mgr = manager;
    Array<BComponent> ptList = new Array<BComponent>(BComponent.class);
    for(BComponent row : rows)
    {
      BComponent p = (BComponent)row.getParent();
      if( row instanceof BControlPoint )
        ptList.add(row);
      subscription.put(p, p);      
    }
    
    if( ptList.isEmpty() )
      return;
    
    BComponent[] pxSub = ptList.trim();
    mgr.registerForComponentEvents(pxSub, 1);
  }

  @Override
  public void handleComponentEvent(BComponentEvent event)
  {
    if( event.getId() == 2 )
    {
      super.reload();
    }
    else
      super.handleComponentEvent(event);
  }
  
  BAbstractManager manager;
  MgrModel model;
  FolderModel folderModel;
  Type[] includes;
  HashMap<BComponent, BComponent> subscription = new HashMap<>();

  public static final BOrd[] EMPTY_ORDS_ARRAY = new BOrd[0] ;
}
