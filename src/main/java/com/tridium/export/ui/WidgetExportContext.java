package com.tridium.export.ui;

import com.tridium.export.ExportContext;

import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;

/**
 * Provides information about a {@link BWidget} from which to create an export file.
 *
 * @see ExportContext
 */
public class WidgetExportContext
extends BasicContext
implements ExportContext<BWidget>
{

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
  
   /**
    * Creates a new context that wraps the base context, but includes information about the 
    * widget that is to be exported.
    *
    * @param widget the widget to export.
    * @param base Base context. This object will be used as the parent context from which this
    *  one will extend in the call to {@code super(base)}.
    * @throws IllegalArgumentException if {@code widget} is {@code null}.
    */
   public WidgetExportContext(BWidget widget, Context base)
   {
     // Java requires super(base) first, so the base context is wrapped before widget is checked.
     super(base);
     // The null check for widget lives in the BWidgetOwnerDetails constructor, which throws the
     // documented IllegalArgumentException.
     this.ownerDetails = new BWidgetOwnerDetails(widget);
   }

////////////////////////////////////////////////////////////////
// ExportContext
////////////////////////////////////////////////////////////////
  
   @Override
   public BWidgetOwnerDetails getOwnerDetails()
   {
     // Returns the same instance on every call, and it is never null.
     return ownerDetails;
   }
   
   private final BWidgetOwnerDetails ownerDetails;
}
