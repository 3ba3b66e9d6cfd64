package com.tridium.seriestransform.px.editor.make;

import com.tridium.px.editor.make.BMwBoundLabel;
import com.tridium.px.editor.make.WidgetCopier;
import com.tridium.seriestransform.BTransformQuery;
import com.tridium.seriestransform.binding.ui.BTransformLabelBinding;
import com.tridium.seriestransform.graph.BTransformGraph;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;
import javax.baja.workbench.CannotSaveException;

@NiagaraType(agent = @AgentOn(types= {"seriesTransform:TransformGraph"}))
public class BMwTransformBoundLabel 
  extends BMwBoundLabel
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMwTransformBoundLabel.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public BTypeSpec getSuperceedingType()
  {
     return BMwBoundLabel.TYPE.getTypeSpec();
  }

  public void load()
  {
    super.load();
    
    setBindingType(BTransformLabelBinding.TYPE.getTypeSpec().toString());
    
    BGridPane cellEd = new BGridPane(2);
    cellEd.add(null, new BLabel(LBL_CELL_ROW));
    cellEd.add(null, cellRow);
    cellEd.add(null, new BLabel(LBL_CELL_COL));
    cellEd.add(null, cellCol);
    
    BComponent[] childComponents = content.getChildComponents();
    for ( BComponent comp : childComponents )
    {
      content.remove(comp);
    }
    
    final BGridPane container = new BGridPane(2);
    container.add(null, childComponents[0]);
    container.add(null, cellEd);
    container.setColumnGap(15);
    container.setRowAlign(BValign.top);
    container.setColumnAlign(BHalign.left);
      
    content.add(null, container);
    content.add(null, childComponents[1]);
      
    BObject[] drawingObjects = mw.getDrawingObjects();
    for ( BObject o : drawingObjects )
    {
      if ( o instanceof BTransformGraph )
      {
        BTransformGraph graph = (BTransformGraph)o;
        tabPane.addPane(new BLabelParamsPane(mw.getEditor(),graph));
      }
    }
      
    tabPane.setShowSingleTab(false);
    BConstrainedPane cp = new BConstrainedPane(tabPane);
    cp.setMinHeight(150);
    cp.setMinWidth(450);
    content.add(null, cp);  
  }

  /**
   * Calls super, then applies the query params and the cell target
   * to the transform label binding.
   */
  public BWidget[] makePxWidgets(WidgetCopier wc)
  {
    BWidget[] createdWidgets = super.makePxWidgets(wc);
    // a label for each dropped graph, in the order of the graphs' tabs
    BLabelParamsPane[] paramsTabs = tabPane.getChildren(BLabelParamsPane.class);
    for (int i = 0; i < createdWidgets.length; i++)
    {
      BWidget widget = createdWidgets[i];
      /*
       * TODO:  Enumerate the bindings rather than hard-code
       * the bindings[0] index.
       */
      
      BBinding[] bindings = widget.getBindings();
      if ( bindings.length > 0 )
      {
        BBinding binding = bindings[0];
        if (binding instanceof BTransformLabelBinding)
        {
          BTransformLabelBinding tlb = (BTransformLabelBinding)binding;
          
          try
          {
            BTransformQuery transformQuery = paramsTabs[i].getTransformQuery();
            tlb.setQuery(transformQuery);
            
            BOrd targetOrd = binding.getOrd();
            String target = "cell:"+cellCol.getText()+","+cellRow.getText();
            targetOrd = BOrd.make(targetOrd,target);
            binding.setOrd(targetOrd);
          }
          catch(CannotSaveException cse)
          {
            log.severe("Failed to save transform label binding parameters for graph: " + binding.getOrd().toString());
          }
          catch (Exception e)
          {
            log.severe("Failed to create transform label bindings for PX Make Widget editor: " + e.getMessage());
            log.log(Level.SEVERE, e.getMessage(), e);
          }
        }
      }
    }
    return createdWidgets;
  }


  private static final Lexicon lex = Lexicon.make(BMwTransformBoundLabel.class);
  private static final String LBL_CELL_ROW = lex.getText("mw.boundlabel.cellrow");
  private static final String LBL_CELL_COL = lex.getText("mw.boundlabel.cellcol");
  private static final Logger log = Logger.getLogger("seriesTransform.MakeWidget");

  private final BTextField cellRow = new BTextField("0",5);
  private final BTextField cellCol = new BTextField("0",5);
  
  private final BTabbedPane tabPane = new BTabbedPane();

}
