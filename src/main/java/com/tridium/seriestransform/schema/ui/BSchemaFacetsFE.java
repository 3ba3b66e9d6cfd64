package com.tridium.seriestransform.schema.ui;

import com.tridium.workbench.fieldeditors.BDialogFE;
import com.tridium.workbench.fieldeditors.facets.BFacetsEditor;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.options.BMruButton;
import javax.baja.ui.pane.BFlowPane;

/**
 * BSchemaFacetsFE is a field editor appropriate for the gui display
 * and editing of a Facets value for a schema field element.
 */
@NiagaraType
public class BSchemaFacetsFE
  extends BDialogFE
{

//region /*+ ------------- BEGIN BAJA AUTO GENERATED CODE ------------- +*/
//@formatter:off

  /** The type for this class */
  @Generated
  public static final Type TYPE = Sys.loadType(BSchemaFacetsFE.class);

  /** @return the type for this object, or if a slot the type for the parent object. */
  @Generated
  public Type getType() { return TYPE; }

//@formatter:on
//endregion /*+ ------------- END BAJA AUTO GENERATED CODE -------------- +*/

    /**
     * Constructor
     */
    public BSchemaFacetsFE()
    {
        history.setMruController(new MruController());
        history.setButtonStyle(BButtonStyle.toolBar);
        BFlowPane pane = new BFlowPane();
        pane.add(null, getEditButton());
        pane.add(null, history);
        setContent(pane);
    }

    /**
     * doSetReadonly
     */
    @Override
    protected void doSetReadonly(boolean readonly)
    {
        history.setEnabled(!readonly);
    }

    /**
     * doLoadValue
     */
    @Override
    protected void doLoadValue(BObject value, Context cx)
    {
        this.facets = (BFacets)value;
    }

    /**
     * doSaveValue
     */
    @Override
    protected BObject doSaveValue(BObject curValue, Context cx)
            throws Exception
    {
        try
        { history.getMruOptions().save(facets.encodeToString()); }
        catch (Exception e)
        { e.printStackTrace(); }

        return facets;
    }

    public String getFacetString()
    {
        try
        {
            if (null == facets)
            { return ""; }

            return facets.toString(facets);
        }
        catch (RuntimeException re)
        {
            log.log(Level.SEVERE, re.getMessage(), re);
            return "";
        }
    }

    /**
     * Called when the Edit button is pressed.
     */
    @Override
    public void doEditPressed()
    {
        try
        {
            BFacets temp = BFacetsEditor.open(this, facets, isReadonly());
            if (temp != null)
            {
                loadValue(temp, getCurrentContext());
                setModified();
            }
        }
        catch (Exception e)
        { BDialog.error(this, "Error", e.getMessage(), e); }
    }

    ////////////////////////////////////////////////////////////////
// Private
////////////////////////////////////////////////////////////////

    class MruController
            extends BMruButton.MruController
    {

        public String toDisplayString(String key)
        {
            try
            { return BFacets.make(key).toString(null); }
            catch (Exception e)
            {
                log.log(Level.SEVERE, e.getMessage(), e);
                return key;
            }
        }

        public void select(String key)
        {
            try
            {
                BSchemaFacetsFE.this.loadValue(BFacets.make(key), BSchemaFacetsFE.this.getCurrentContext());
                BSchemaFacetsFE.this.setModified();
            }
            catch (Exception e)
            { log.log(Level.SEVERE, e.getMessage(), e); }
        }
    }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

    private BFacets facets;
    private final BMruButton history = new BMruButton("facetsFE");

    private final static Logger log = Logger.getLogger("seriesTransformUI");
}
