package com.tridium.seriestransform.px.editor.make;

import com.tridium.seriestransform.BTransformQuery;
import com.tridium.seriestransform.graph.BTransformGraph;
import com.tridium.seriestransform.graph.ui.BTransformQueryEditor;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BLabelPane;

@NiagaraType
public class BLabelParamsPane 
  extends BLabelPane
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BLabelParamsPane.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BLabelParamsPane()  {}
  
  public BLabelParamsPane(BWidget owner, BTransformGraph graph)
  {
    BGridPane master = new BGridPane(1);
    master.setValign(BValign.top);
    master.setHalign(BHalign.left);
    
    graph.lease();
    query.setGraphOrd(graph.getSlotPathOrd());
    
    tpe = new BTransformQueryEditor(owner);
    tpe.loadValue(query);
    
    master.add(null,tpe);
    
    BBorderPane bp = new BBorderPane(master,BBorder.groove);

    setLabel(new BLabel(graph.getName()));
    setContent(bp);
  }
  

  public BTransformQuery getTransformQuery() throws Exception
  {
    return (BTransformQuery)tpe.saveValue();
  }
  
  BTransformQuery query = new BTransformQuery();
  private BTransformQueryEditor tpe;
}
