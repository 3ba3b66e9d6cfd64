package com.tridium.ndio.point;

import com.tridium.ndio.BNdioBoard;
import com.tridium.ndio.enums.BNdioIoTypeEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base proxy extension for universal inputs, keeping the board's
 * ui type in step with the point type.
 */
@NiagaraType
public abstract class BNdioUniversalInputProxyExt
  extends BNdioProxyExt
{

/////////////////////////////////////////////////////////////////
// Management
/////////////////////////////////////////////////////////////////

    @Override
    public void started() throws Exception
    {
        super.started();

        // write the ui type for this point's type to the board on startup
        try
        {
            getBoard().writeUIType(getAddress(), getUiType());
        }
        catch (Exception e)
        {
            log.trace("Unable to initialize ui type", e);
        }
    }

/////////////////////////////////////////////////////////////////
// Overrides
/////////////////////////////////////////////////////////////////

    public BNdioIoTypeEnum getIoType()
    {
        return BNdioIoTypeEnum.universalInput;
    }

/////////////////////////////////////////////////////////////////
// API
/////////////////////////////////////////////////////////////////

    private int getUiType()
    {
        // return the appropriate UI type to write to the board based on the point type
        switch(getPointType().getOrdinal())
        {
            case 0  : return 1;
            case 1  : return 2;
            case 2  : return 3;
            case 3  : return 5;
            default : log.error("BNdioProxyExt: getIOType returned invalid ui type");
                      return -1;
        }
    }

///////////////////////////////////////////////////////////////////////////
// Subclass Hooks
///////////////////////////////////////////////////////////////////////////

    /**
     * Verifies that we are in sync with the board by checking if the board
     * is up and running properly, the address is good, and the input's type
     * matches this points type.
     */
    @Override
    protected boolean pointSynchronized()
    {
        if (!getNdioNetwork().isKeepAliveStarted())
            return false;
        if (getBoard().isDown())
            return false;
        if (getBoard().isFault())
            return false;
        if (isFatalFault())
            return false;
        if (isConfigFault())
            return false;

        if (getSynced())
            return true;

        try
        {
            // Check if the UI type has changed
            log.trace("checkSynchronization: checking synchronization for "+ getPointType() + " @ " + getAddress());
            BNdioBoard board = getBoard();

            int uiNewType = getUiType(); 
            int uiOldType = board.readUIType(getAddress());

            if (uiOldType != uiNewType)
            {
                // not synchronized, write correct type
                board.writeUIType(getAddress(), uiNewType);
                uiOldType = board.readUIType(getAddress());

                if (uiOldType != uiNewType)
                {
                    // still not synchronized
                    readFail("synchronization failed trying to update "+ getPointType() + " @ " + getAddress());
                    return false;
                  }
            }
        }
        catch (Exception e)
        {
            readFail("unable to synchronize ui type: " + e.getMessage());
            return false;
        }

        setSynced(true);
        return true;
    }

/////////////////////////////////////////////////////////////////
// Type
/////////////////////////////////////////////////////////////////

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated public static final Type TYPE = Sys.loadType(BNdioUniversalInputProxyExt.class);
}
