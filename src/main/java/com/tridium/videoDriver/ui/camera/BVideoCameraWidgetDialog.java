package com.tridium.videoDriver.ui.camera;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.workbench.view.BWbView;

@NiagaraType
public class BVideoCameraWidgetDialog
        extends BDialog
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //region Type

    @Override
    @Generated
    public Type getType() {
        return TYPE;
    }

    @Generated
    public static final Type TYPE = Sys.loadType(BVideoCameraWidgetDialog.class);

    //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public BVideoCameraWidgetDialog() {
        super();
    }


    //region Constructor

    public BVideoCameraWidgetDialog(BVideoCameraWidget videoCameraWidget, String ptzDialogTitle, boolean modal, BVideoLayerPane content) {
        super(videoCameraWidget, ptzDialogTitle, modal, content);
    }

    //endregion Constructor


    /**
     * When the dialog closes, the live video view in its content is released.
     */
    @Override
    public void windowClosing(BWindowEvent event)
    {
        super.windowClosing(event);
        BVideoLayerPane videoLayerPane = (BVideoLayerPane) getContent();
        if (videoLayerPane  != null)
        {
            BWbView view = (BWbView) videoLayerPane.get("liveView");
            if (view  != null)
            {
                view.fw(402);
                view.deactivated();
            }
        }
    }
}
