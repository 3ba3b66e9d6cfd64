package com.tridium.videoDriver.ui.multistream;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.pane.BSplitPane;

/**
 * This is a customized version of BSplitPane that will properly size the split
 * bars based off of the size of the contained components.
 * 
 */

@NiagaraType
public class BVideoSplitPaneSizerPane
    extends BSplitPane
{

    public BVideoSplitPaneSizerPane()
    {
        super();
    }

    public BVideoSplitPaneSizerPane(BWidget widget1, BWidget widget2)
    {
        super(widget1, widget2);
    }

    public BVideoSplitPaneSizerPane(BOrientation orientation)
    {
        super(orientation, 0.0d);
    }

    public void doLayout(BWidget[] kids)
    {

        if ((getWidth() == 0.0d) || (getHeight() == 0.0d))
        {
            // Not sized yet; skip layout until this pane has a size.
            return;
        }

        // The initial divider position is computed once, on the first sized layout.
        if (firstTime)
        {
            if (getOrientation() == BOrientation.horizontal)
            {
                computeInitialDividerHorizontal();
            }
            else if (getOrientation() == BOrientation.vertical)
            {
                computeInitialDividerVertical();
            }
            firstTime = false;
        }

        super.doLayout(kids);
    }

    // subclasses should override these methods in order to come up
    // with an initial divider size that is appropriate for the child
    // widgets
    protected void computeInitialDividerHorizontal()
    {
        BWidget w1 = getWidget1();
        w1.computePreferredSize();
        setDividerPosition(
            ((w1.getPreferredWidth() + getDividerWidth()) / getWidth()) * 100);
    }

    protected void computeInitialDividerVertical()
    {
        BWidget w1 = getWidget1();
        w1.computePreferredSize();
        setDividerPosition(
            ((w1.getPreferredHeight() + getDividerWidth()) / getHeight())
                * 100);
    }

    protected boolean firstTime = true;

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    // region Type

    @Override
    @Generated
    public Type getType()
    {
        return TYPE;
    }

    @Generated
    public static final Type TYPE = Sys.loadType(
        BVideoSplitPaneSizerPane.class);

    // endregion Type
    /*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/

}
