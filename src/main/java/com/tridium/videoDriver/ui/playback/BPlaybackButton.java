package com.tridium.videoDriver.ui.playback;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BToggleButton;
import javax.baja.ui.Command;
import javax.baja.ui.CommandEvent;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;

/**
 * The BPlaybackButton extends the BToggleButton widget and
 * behaves the same way as a regular toggle button with the
 * exception it also keeps a play back intensity. This
 * intensity increases as the button is repeatedly pressed.
 *
 */
@NiagaraType
public class BPlaybackButton
    extends  BToggleButton
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//region Type

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BPlaybackButton.class);

//endregion Type


    public BPlaybackButton()
    {
        super();
    }

    public BPlaybackButton(BImage image, String text, boolean selected)
    {
        super(image, text, selected);
    }

    public BPlaybackButton(BImage image, String text)
    {
        super(image, text);
    }

    public BPlaybackButton(Command cmd)
    {
        super(cmd);
    }

    public BPlaybackButton(String text, boolean selected)
    {
        super(text, selected);
    }

    public BPlaybackButton(String text)
    {
        super(text);
    }

    public BPlaybackButton(ToggleCommand cmd, boolean useLabel, boolean useIcon)
    {
        super(cmd, useLabel, useIcon);
    }


/////////////////////////////////////////////////////////
// Implementation
/////////////////////////////////////////////////////////

    /**
     * Override the default so we can track the intensity. If the command
     * is already selected, the intensity is increased and a playback group
     * is told that the command has been selected again; otherwise the
     * intensity is reset to one.
     */
    @Override
    public void doInvokeAction(CommandEvent event)
    {
        Command cmd = getCommand();
        if (cmd != null && cmd instanceof ToggleCommand) {
            ToggleCommandGroup group = ((ToggleCommand)cmd).getGroup();
            if (group.getSelected() == cmd) {
                intensity = intensity + 1;
                if (group instanceof PlaybackGroup) {
                    ((PlaybackGroup)group).selected((ToggleCommand)cmd);
                }
            }
            else {
                intensity = 1;
            }
        }
        super.doInvokeAction(event);
    }

    /**
     * Return the button intensity. This tells the caller
     * how many times the user has sequentially clicked the
     * button.
     */
    public int getIntensity()
    {
        return intensity;
    }

    /**
     * Only execute the superclass "changed" notification when
     * the context is not BYPASS_CHANGED_PROCESSING.
     */
    @Override
    public void changed(Property prop, Context cx)
    {
        if (cx != BYPASS_CHANGED_PROCESSING) {
            super.changed(prop, cx);
        }
    }



/////////////////////////////////////////////////////////
// Private
/////////////////////////////////////////////////////////

    protected int intensity = 0;

    /**
     * Context used to bypass the superclass "changed" notifications.
     */
    public static final Context BYPASS_CHANGED_PROCESSING = new BasicContext();

}
