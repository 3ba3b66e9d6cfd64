package com.tridium.seriestransform.schema.ui;

import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.graph.ui.BSchemaConfigItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.ModuleInfo;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDropDown;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.util.BTypeSpec;
import javax.baja.workbench.BWbPlugin;

/**
 * User interface for a BSchemaElement.
 *
 */
@NiagaraType
@NiagaraActions(
  {
    @NiagaraAction(name = "mboxChanged"),
    @NiagaraAction(name = "tboxChanged"),
    @NiagaraAction(name = "facetsChanged")
  })
public class BSchemaElement
  extends BSchemaConfigItem
{

//region /*+ ------------- BEGIN BAJA AUTO GENERATED CODE ------------- +*/
//@formatter:off

  @Generated
  public static final Action mboxChanged = newAction(0, null);
  ///Method to access the mboxChanged Action.
  @Generated
  public void mboxChanged() { invoke(mboxChanged, null, null); }
  @Generated
  public static final Action tboxChanged = newAction(0, null);
  ///Method to access the tboxChanged Action.
  @Generated
  public void tboxChanged() { invoke(tboxChanged, null, null); }
  @Generated
  public static final Action facetsChanged = newAction(0, null);
  ///Method to access the facetsChanged Action.
  @Generated
  public void facetsChanged() { invoke(facetsChanged, null, null); }

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSchemaElement.class);

  //endregion Type

//@formatter:on
//endregion /*+ ------------- END BAJA AUTO GENERATED CODE -------------- +*/

    /**
     * Constructor
     */
    public BSchemaElement()
    { this(DEF_MODULE, DEF_TYPE, null); }

    /**
     * Constructor
     */
    public BSchemaElement(String moduleName, String typeName)
    { this(moduleName, typeName, null); }

    /**
     * Constructor
     */
    public BSchemaElement(String moduleName, String typeName, String elemName)
    { this(moduleName, typeName, elemName, BFacets.NULL); }

    /**
     * Constructor
     */
    public BSchemaElement(String moduleName, String typeName, String elemName, BFacets fieldFacets)
    {
        linkTo("lk1", mbox, BDropDown.valueModified, mboxChanged);
        linkTo("lk2", tbox, BDropDown.valueModified, tboxChanged);
        linkTo("lk3", outputField, BTextEditor.textModified, modified);
        linkTo("lk4", facetsFE, BWbPlugin.setModified, facetsChanged);

        if (null != elemName)
        { outputField.setText(SlotPath.unescape(elemName)); }

        if (null != fieldFacets)
        { facetsFE.loadValue(fieldFacets); }

        facetsDisplay = BConfigEditor.makeNoteLabel(facetsFE.getFacetString());

        loadType(BTypeSpec.make(moduleName, typeName));
    }

    /**
     * Load a type into the display
     */
    private void loadType(BTypeSpec spec)
    {
        mbox.getList().removeAllItems();

        SortedSet<String> moduleNames = new TreeSet<>();

        for (ModuleInfo mi : Sys.getRegistry().getModules())
        {
            if (mi.getTypes().length > 0)
            {
                moduleNames.add(mi.getModuleName());
            }
        }

        moduleNames.forEach(mbox.getList()::addItem);

        isNull.setSelected(spec.isNull());

        String m = selModule = spec.getModuleName();
        String t = selType = spec.getTypeName();

        if (m == null)
        {
            selModule = DEF_MODULE;
            selType = DEF_TYPE;
            toNull();
        }
        else
        {
            fromNull();

            mbox.getList().setSelectedItem(m);
            loadTypes(m);
            tbox.getList().setSelectedItem(t);
            if (tbox.getList().getItemCount() > 0 && tbox.getList().getSelectedIndex() == -1)
            {
                tbox.getList().setSelectedIndex(0);
                selType = (String)tbox.getList().getSelectedItem();
            }
        }

        if (pane != null)
        {
            if (pane.get("isNull") != null)
            {
                pane.remove("isNull");
            }
            pane.remove("mbox");
            pane.remove("tbox");
            pane.remove("element");
        }

        if (mbox.getList().getSelectedIndex() == -1) { mbox.getList().setSelectedIndex(0); }
        if (tbox.getList().getSelectedIndex() == -1)
        {
            loadTypes((String) mbox.getList().getSelectedItem());
            tbox.getList().setSelectedIndex(0);
        }

        pane = new BGridPane(allowNull ? 5 : 4);
        pane.setHalign(BHalign.left);

        BGridPane elementGrid = new BGridPane(2);
        elementGrid.add(null, statusIcon);
        elementGrid.add(null, outputField);
        pane.add("element", elementGrid);
        pane.add("mbox", mbox);
        pane.add("tbox", tbox);
        pane.add("facetsFE", facetsFE);

        BGridPane facetsDisplayPane = new BGridPane(2);
        facetsDisplayPane.add(null, new BLabel(BConfigEditor.IMG_BLANK));
        facetsDisplayPane.add(null, facetsDisplay);

        BGridPane content = new BGridPane(1);
        content.add(null, pane);
        content.add(null, facetsDisplayPane);
        setCenter(content);
        repaint();
    }

    private void toNull()
    {
        BList mlist = mbox.getList();
        if (mlist.getItemCount() > 0 && "".equals(mlist.getItem(0))) { return; }
        BList tlist = tbox.getList();
        selModule = (String) mlist.getSelectedItem();
        selType = (String) tlist.getSelectedItem();
        mlist.insertItem(0, "");
        mlist.setSelectedIndex(0);
        tlist.insertItem(0, "");
        tlist.setSelectedIndex(0);
    }

    private void fromNull()
    {
        BList mlist = mbox.getList();
        if (mlist.getItemCount() > 0 && "".equals(mlist.getItem(0)))
        {
            BList tlist = tbox.getList();
            mlist.removeItem(0);
            tlist.removeItem(0);
        }
        mlist.setSelectedItem(selModule);
        tbox.getList().setSelectedItem(selType);
    }

    /**
     * Set the enabled state which allows for gray out look.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        mbox.setEnabled(enabled);
        tbox.setEnabled(enabled);
        outputField.setEnabled(enabled);
        pane.relayout();
    }

    /**
     * Get the newly created BTypeSpec.
     */
    public BTypeSpec getTypeSpec()
    {
        if (isNull.isSelected()) { return BTypeSpec.NULL; }

        String module = (String)mbox.getSelectedItem();
        String type = (String)tbox.getSelectedItem();

        if (module == null || type == null)
        {
            return BTypeSpec.NULL;
        }

        BTypeSpec newSpec = BTypeSpec.make(module, type);
        return newSpec;
    }

    /**
     * Get the field name of the element
     */
    public String getElementName()
    { return SlotPath.escape(outputField.getText()); }

    /**
     * Get the field facets for this element
     */
    public BFacets getFieldFacets()
            throws Exception
    { return (BFacets)facetsFE.saveValue(); }

    /**
     * Set the field facets for this element
     */
    public void setFieldFacets(BFacets facets)
    {
        if (null == facets)
        { facets = BFacets.NULL; }

        facetsFE.loadValue(facets);
        facetsFE.setModified();
    }

    public void doMboxChanged()
    {
        isNull.setSelected(false);
        String moduleName = (String)mbox.getSelectedItem();
        loadTypes(moduleName);
    }

    public void doTboxChanged()
    { isNull.setSelected(false); }

    public void doFacetsChanged()
    {
        String facetString = facetsFE.getFacetString();
        facetsDisplay.setText(facetString);
        repaint();
    }

    private void loadTypes(String moduleName)
    {
        enterBusy();
        try
        {
            tbox.getList().removeAllItems();
            List<String> typeNames = new ArrayList<>();
            for (ModuleInfo mi : Sys.getRegistry().getModules(moduleName))
            {
                for (TypeInfo type : mi.getTypes())
                {
                    if ((!type.isAbstract() || showAbstract)
                            && (type.isInterface() || type.is(baseType)))
                    {
                        typeNames.add(type.getTypeName());
                    }
                }
            }

            typeNames.sort(Comparator.naturalOrder());

            if (typeNames.isEmpty())
            { tbox.setSelectedIndex(-1); }
            else
            {
                typeNames.forEach(tbox.getList()::addItem);
                tbox.setSelectedIndex(0);
            }
        }
        catch (Throwable e)
        { e.printStackTrace(); }
        finally
        { exitBusy(); }
    }

    private final BCheckBox isNull = new BCheckBox("null");
    private final BListDropDown mbox = new BListDropDown();
    private final BListDropDown tbox = new BListDropDown();
    private final BSchemaFacetsFE facetsFE = new BSchemaFacetsFE();
    private final BLabel facetsDisplay;

    private String selModule = DEF_MODULE;
    private String selType = DEF_TYPE;

    private final TypeInfo baseType = BObject.TYPE.getTypeInfo();
    private boolean allowNull = false;
    private boolean showAbstract = false;

    private BGridPane pane;

    private final static String DEF_MODULE = "baja";
    private final static String DEF_TYPE = "String";

    private static final String PROP_FACETS_FE = "facetsFE";
}
