package com.tridium.seriestransform.cleanser.ui;

import com.tridium.seriestransform.cleanser.BCleanserNode;
import com.tridium.workbench.fieldeditors.BTypeSpecFE;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.popup.BIPopupEditor;

/**
 * BCleanserPE is a popup editor for cleanser objects.
 *
 */
@NiagaraType(
        agent = @AgentOn(types = "seriesTransform:CleanserNode")
)
public class BCleanserPE extends BWbEditor implements BIPopupEditor
{
    @Override
    public BWbEditor getEditor()
    {
        return this;
    }


    @Override
    protected BObject doSaveValue(BObject value, Context cx) throws Exception
    {
        BCleanserNode node = (BCleanserNode)value;

        detectorSpec.saveValue();
        BTypeSpec newDetectorSpec = (BTypeSpec)detectorSpec.getCurrentValue();
        node.setDetectorType(newDetectorSpec);

        replacerSpec.saveValue();
        BTypeSpec newReplacerSpec = (BTypeSpec)replacerSpec.getCurrentValue();
        node.setReplacerType(newReplacerSpec);

        return node;

    }

    @Override
    protected void doLoadValue(BObject value, Context context) throws Exception
    {
        BCleanserNode node = (BCleanserNode)value;
        node.lease(3);

        BFacets detectorFacets = node.getSlotFacets(node.getSlot("detectorType"));
        detectorSpec.loadValue(node.getDetectorType(), detectorFacets);

        BFacets replacerFacets = node.getSlotFacets(node.getSlot("replacerType"));
        BTypeSpec replacerSpecification = node.getReplacerType();
        replacerSpec.loadValue(replacerSpecification ,replacerFacets);

        linkTo(detectorSpec, setModified, setModified);
        linkTo(replacerSpec, setModified, setModified);

        BGridPane typePane = new BGridPane(2);
        typePane.add(null, new BLabel(chooseDetectorStirng));
        typePane.add(null, detectorSpec);
        typePane.add(null, new BLabel(chooseReplacerString));
        typePane.add(null, replacerSpec);

        BEdgePane display = new BEdgePane();
        display.setCenter(typePane);

        setContent(display);

    }

    private final BTypeSpecFE detectorSpec = new BTypeSpecFE();

    private final BTypeSpecFE replacerSpec = new BTypeSpecFE();

    private static final Lexicon lex = Lexicon.make(BCleanserPE.class);

    private static final String chooseDetectorStirng = lex.getText("cleanser.poupupEditor.chooseDetector");

    private static final String chooseReplacerString = lex.getText("cleanser.poupupEditor.chooseDetector");

//region Generated
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCleanserPE.class);

//endregion Generated

}
