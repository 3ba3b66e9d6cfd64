package com.tridium.seriestransform.filter.ui;

import com.tridium.seriestransform.filter.BBqlFilterNode;
import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.workbench.fieldeditors.BDialogFE;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPermissions;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.workbench.BWbEditor;

/**
 * Dialog field editor for the query of a BqlFilterNode.
 */
@NiagaraType(agent = @AgentOn(types = {"seriesTransform:BqlFilterNode"}))
public class BBqlFilterFE extends BDialogFE
{
    @Override
    @Generated
    public Type getType()
    {
        return TYPE;
    }
    /**
     *The type for this class
     */
    @Generated
    public static final Type TYPE = Sys.loadType(BBqlFilterFE.class);

    public BWbEditor getEditor()
    {
        return this;
    }

    @Override
    public void doEditPressed()
    {
        BDialog.open(this, "BQL Query", editor, BDialog.OK);
    }

    @Override
    protected void doLoadValue(BObject value, Context context)
        throws Exception
    {
        filterNode = (BBqlFilterNode) value;
        filterNode.lease();
        editor = new BBqlFilterQueryBuilder(filterNode);
        BPermissions permissions = filterNode.getPermissions(context);
        setReadonly(!permissions.hasOperatorWrite());
        setContent(getEditButton());

        linkTo(editor, BConfigEditor.setModified, setModified);
    }

    protected BObject doSaveValue(BObject value, Context cx)
        throws Exception
    {
        BBqlFilterNode filterNode = (BBqlFilterNode) value;
        String query = editor.saveQuery();           
        filterNode.lease();
        filterNode.setQueryText(query);       
        return filterNode;
    }
    
    protected void doSetReadonly(boolean readonly)
    {
        // pass the readonly state on to the query builder
        editor.setReadonly(readonly);
    }

    private BBqlFilterQueryBuilder editor;
    private BBqlFilterNode filterNode;
}
