package com.tridium.videoDriver.ui.multistream;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.transfer.BTransferWidget;
import javax.baja.ui.transfer.SimpleDragRenderer;
import javax.baja.ui.transfer.TransferContext;
import javax.baja.ui.transfer.TransferEnvelope;

/**
 * The Class BVideoMultistreamCameraChooserList.
 * Holds the list of cameras to choose from and starts a drag
 * when one of its BVideoMultistreamDragAndDropCamera labels is dragged.
 */
@NiagaraType
//Property holding child widgets
@NiagaraProperty(
  name = "content",
  type = "BWidget",
  defaultValue = "new BNullWidget()"
)
public class BVideoMultistreamCameraChooserList extends BTransferWidget
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  //Property holding child widgets
  /* Generated Property: content */
  @Generated
  public static final Property content = newProperty(0, new BNullWidget(), null);
  //Property holding child widgets
  @Generated
  public BWidget getContent() { return (BWidget)get(content); }
  //Property holding child widgets
  @Generated
  public void setContent(BWidget v) { set(content, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
@Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVideoMultistreamCameraChooserList.class);

/*+ ------------------------------------------------------------
    END GENERATED CODE
   ------------------------------------------------------------ */

  public static final String DRAG_FROM_CHOOSER_LIST = "dragFromChooserList:";

  /**
   * do layout
   *
   * @see javax.baja.ui.BWidget#doLayout(javax.baja.ui.BWidget[])
   */
  @Override
  public void doLayout(BWidget[] layout)
  {
    BWidget w = getContent();
    w.computePreferredSize();
    w.setBounds(0, 0, getWidth(), w.getPreferredHeight());

  }

/**
 * compute Preferred Size
 *
 * @see javax.baja.ui.BWidget#computePreferredSize()
 */
  @Override
  public void computePreferredSize()
  {
    getContent().computePreferredSize();
    setPreferredSize(getContent().getPreferredWidth(),getContent().getPreferredHeight());
  }


  // Not supported by this widget.
  @Override
  public TransferEnvelope getTransferData() throws Exception
  {
    throw new UnsupportedOperationException();
  }

  // Not supported by this widget.
  @Override
  public CommandArtifact insertTransferData(TransferContext cx) throws Exception
  {
    throw new UnsupportedOperationException();
  }

  // Not supported by this widget.
  @Override
  public CommandArtifact removeTransferData(TransferContext cx) throws Exception
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Called when a drag is initiated from a camera in the chooser list.
   * encodes the ord of the camera as the data and initiates a drag and drop
   * rendered with the camera's image and text.
   * @param event - the mouse event that is triggering the drag.
   * @param dragDropCamera - the camera to initiate a drag and drop from
   */
  public void mouseDragStarted(BMouseEvent event, BVideoMultistreamDragAndDropCamera dragDropCamera)
  {
    startDrag(event, TransferEnvelope.make(DRAG_FROM_CHOOSER_LIST + dragDropCamera.getCameraOrd().toString()),
            new SimpleDragRenderer(dragDropCamera.getImage(), dragDropCamera.getText()));
  }

}
