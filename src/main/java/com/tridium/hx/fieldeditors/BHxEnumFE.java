package com.tridium.hx.fieldeditors;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.owasp.encoder.Encode;

/**
 * BHxEnumFE is the HxFieldEditor for writing BEnums
 *
 */

@NiagaraType(
    agent = @AgentOn(
        types = {
            "workbench:DynamicEnumFE",
            "workbench:FrozenEnumFE"
        }
    )
)
@NiagaraSingleton
public class BHxEnumFE
    extends BHxFieldEditor
{
    
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BHxEnumFE.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    ///////////////////////////////////////////////////////////////////
    // BHxEnumFE
    ///////////////////////////////////////////////////////////////////

    /**
     * Singleton instance
     */
    @Generated
    public static final BHxEnumFE INSTANCE = new BHxEnumFE();

    public static final String PREFER_FROZEN_EDITOR_KEY = "preferFrozenEditor";

    /**
     * Constructor
     */
    protected BHxEnumFE()
    {
    }

    ///////////////////////////////////////////////////////////////////
    // Write methods
    ///////////////////////////////////////////////////////////////////

    public void write(HxOp op)
        throws Exception
    {
        write(op,new HashMap<>());
    }

    public void write(HxOp op,Map<String,String> attrs)
        throws Exception
    {

        BEnum value = (BEnum) op.get();
        BEnumRange range = getEnumRange(op,value);
        boolean useFrozenEditor =  value instanceof BFrozenEnum || op.getFacets().getb(PREFER_FROZEN_EDITOR_KEY, false);

        HtmlWriter html = op.getHtmlWriter();
        Writer writer = HxUtil.startOnloadWriter(op);
        try
        {
            HtmlWriter js = op.getHtmlWriter();

            if(!useFrozenEditor) {
                // Require the structure specific stylesheet.
                op.addStyleSheet(BOrd.make("module://webEditors/rc/fe/webEditors-structure.css"));
            }

            if(useFrozenEditor) {
                html.w("<select ");
            } else {
                html.w("<input ");
            }

            // Add the select or input element
            html.
                attr("id", op.scope("value")).
                attr("name", op.scope("value"));
            if(!useFrozenEditor) {
                html.
                    w("value='").
                    safe(range.getDisplayTag(value.getOrdinal(), op)).
                    w("'/>").
                    w("<datalist ").
                    attr("id", op.scope("value") + "_datalist").
                    w("></datalist>");
            } else {
                html.w("></select>");
            }

            // Define the requirejs module that loads the needed scripts.
            js.w("require([");
            js.w("'jquery'");
            if(!useFrozenEditor) {
                js.w(",'nmodule/js/rc/jquery/Relevant-Dropdowns/js/jquery.relevant-dropdown'");
            }
            js.w("], function ($) {");

            // Make sure things are loaded.
            js.
                w("$(document).ready(function() {");

            // Add options and text for each value in the range
            if(useFrozenEditor) {
                js.w("var elem = $(document.getElementById('" + op.scope("value") + "'));");
            } else {
                js.w("var elem = $(document.getElementById('" + op.scope("value") + "'));");
                js.w("var datalist = $(document.getElementById('" + op.scope("value") + "_datalist'));");
                js.w("elem.attr('type', 'text');");
                js.w("elem.attr('list', '" + op.scope("value").replaceAll("\\$", "\\\\\\\\\\$") + "_datalist');");
                js.w("elem.attr('autocomplete', 'off');");
            }
            for(int ordinal : range.getOrdinals()) {
                js.w("$('<option/>').attr('value', '");
                if(useFrozenEditor) {
                    js.w(Integer.toString(ordinal));
                    js.
                            w("')");
                    if (ordinal == value.getOrdinal()) {
                        js.w(".attr('selected', 'selected')");
                    }
                    js.
                            w(".text('").
                            safe(range.getDisplayTag(ordinal, op)).
                            w("')").
                            w(".appendTo(elem);");
                } else {
                    js.
                            safe(range.getDisplayTag(ordinal, op)).
                            w("')").
                            w(".appendTo(datalist);");
                }
            }

            if(!useFrozenEditor) {
                js.w("elem.relevantDropdown({");
                js.w("'force': true,");
                js.w("'showAll': true,");
                js.w("'datalist': datalist,");
                js.w("'change': function () {");
                // Fire a change event on the input so that change listeners are notified
                // when a value is picked from the dropdown.
                js.w("var element = elem[0];");
                js.w("if ('createEvent' in document) {");
                js.w("var evt = document.createEvent('HTMLEvents');");
                js.w("evt.initEvent('change', true, true);");
                js.w("element.dispatchEvent(evt);");
                js.w("} else ");
                js.w("element.fireEvent('onchange');");
                js.w("}"); // End change
                js.w("});"); // End relevantDropdown
            }

            if (!op.canWrite())
            {
                if(useFrozenEditor) {
                    js.w("elem.attr('disabled', 'disabled');");
                } else {
                    js.w("elem.attr('readonly', 'readonly');");
                }
            }

            // Add on any additional attributes specified
            for(Object k : attrs.keySet()){
                js.w("elem.attr('"+k.toString()+"', '"+attrs.get(k).toString()+"');");
            }

            // Mark the parent with a CSS class for the kind of editor.
            if(useFrozenEditor) {
                js.w("elem.parent().addClass('hx-FrozenEnumFE');");
            } else {
                js.w("elem.parent().addClass('hx-DynamicEnumFE');");
                if(range.getOrdinals().length > 0) {
                    js.w("elem.parent().addClass('hx-DynamicEnumFE-NonEmpty');");
                }
            }

            js.w("});"); // End $(document).ready()
            js.w("});"); // End requirejs
        }
        finally
        {
            HxUtil.finishOnloadWriter(writer,op);
        }

    }

///////////////////////////////////////////////////////////////////
// Update method
///////////////////////////////////////////////////////////////////

    public void update(HxOp op)
        throws Exception
    {

        if (!op.canWrite())
        {
            BEnum value = (BEnum) op.get();
            BEnumRange range = getEnumRange(op, value);
            String ordinalOrTag = Encode.forHtml(range.getDisplayTag(value.getOrdinal(), op));
            boolean usingFrozenEditor =  value instanceof BFrozenEnum || op.getFacets().getb(PREFER_FROZEN_EDITOR_KEY, false);
            HtmlWriter out = op.getHtmlWriter();

            if(usingFrozenEditor) {
                out.w("var select = document.getElementById('" + op.scope("value") + "');");
                out.w("for (var i = 0; i < select.options.length; i++) {");
                out.w("if (select.options[i].value === '" + value.getOrdinal() + "') {");
                out.w("select.selectedIndex = i;");
                out.w("break;");
                out.w("}");
                out.w("}");
            }else{
                out.w("var input = document.getElementById('" + op.scope("value") + "');");
                out.w("input.value = '" + ordinalOrTag + "';");
            }
        }
    }

///////////////////////////////////////////////////////////////////
// Save method
///////////////////////////////////////////////////////////////////

    /**
     * Handles the processing of an enum value. The form value is matched
     * against the display tags of the range first, and otherwise read as
     * an ordinal.
     *
     * @param op   The web operation. This is used to get the current value, and
     *             to get any updated values sent.
     *
     * @return An enum created from the updated value.
     *
     * @throws Exception
     */
    public BObject save( HxOp op )
        throws Exception
    {
        BEnum value = (BEnum)op.get();
        String formValue = op.getFormValue("value");

        if(formValue == null || formValue.equals("")) {
            return value;
        }

        // First, try to handle this with tags
        Integer ordinal = null;
        BEnumRange range = getEnumRange(op,value);

        // Try to find the tag which matches the form value.
        for(int tempOrdinal: range.getOrdinals()){
            if(formValue.equals(Encode.forHtml(range.getDisplayTag(tempOrdinal, op)))){
                ordinal = tempOrdinal;
                break;
            }
        }

        if(ordinal == null){
            ordinal = Integer.parseInt(formValue);
        }

        if(value instanceof BFrozenEnum) {
            return value.getRange().get(ordinal);
        } else {
            return BDynamicEnum.make(ordinal, value.getRange());
        }
    }

///////////////////////////////////////////////////////////////////
// Util methods
///////////////////////////////////////////////////////////////////

    public static final BFacets PREFER_FROZEN_EDITOR = BFacets.make(PREFER_FROZEN_EDITOR_KEY, true);

    private BEnumRange getEnumRange(HxOp op, BEnum value) {
        BEnumRange facetsEnumRange = (BEnumRange) op.getFacet( "range" );
        if( ( value instanceof BFrozenEnum ) || ( facetsEnumRange == null ) )
        {
            return value.getRange();
        }

        return facetsEnumRange;
    }

}
