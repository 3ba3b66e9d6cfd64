package com.tridium.seriestransform.graph.ui;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.pane.BEdgePane;

/**
 * BConfigItem is the base class to be used for a Filter's or a Transform's config table row.
 */
@NiagaraType

@NiagaraTopic(name = "modified", eventType = "BWidgetEvent")

public class BConfigItem extends BEdgePane {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Topic "modified"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code modified} topic.
   * @see com.tridium.seriestransform.graph.ui.BConfigItem#fireModified(BWidgetEvent event)
   */
  @Generated
  public static final Topic modified = newTopic(0, null);
  
  /**
   * Fire an event for the {@code modified} topic.
   * @see com.tridium.seriestransform.graph.ui.BConfigItem#modified
   */
  @Generated
  public void fireModified(BWidgetEvent event) { fire(modified, event, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** The {@code Type} for the {@code com.tridium.seriestransform.graph.ui.BConfigItem} class. */
  @Generated
  public static final Type TYPE = Sys.loadType(BConfigItem.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public void setDisplayWarningStatus(boolean isWarning)
  {
    statusIcon.setImage(isWarning ? BConfigEditor.IMG_WARNING : BConfigEditor.IMG_BLANK);
    repaint();
  }

  protected BLabel statusIcon = new BLabel(BConfigEditor.IMG_BLANK);
}
