package com.tridium.portal.wb;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BFrame;
import javax.baja.ui.event.BWindowEvent;

/**
 * The Modal base frame.
 *
 */
@NiagaraType
public class BModalFrame extends BFrame
{
/*
/*+------------------------------------------------------------+*/
/*| BEGIN BAJA AUTO GENERATED CODE                             |*/
/*+------------------------------------------------------------+*/

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BModalFrame.class);

/*+------------------------------------------------------------+*/
/*| END BAJA AUTO GENERATED CODE                               |*/
/*+------------------------------------------------------------+*/

/*
/*+------------------------------------------------------------+*/
/*| Implementation                                             |*/
/*+------------------------------------------------------------+*/

  public BModalFrame()
  {
    setIconImage(BImage.make("module://icons/x16/workbench.png"));
  }

  public void center()
  {
    setScreenSizeToPreferredSize();
    setBoundsCenteredOnScreen();
    toFront();
  }

  /**
   * @param e The window event.
   */
  @Override
  public void windowClosing(BWindowEvent e)
  {
    cancel();
  }

  /**
   * Subclasses implement this method, called when the
   * window is being closed.
   */
  public void cancel()
  {  
  }

  /**
   * Closes this frame and releases the thread waiting
   * in <code>openModal</code>.
   */
  public void closeModal()
  {
    this.close();

    // Wake up modal waiting below
    synchronized (modalLock)
    {
      open = false;
      modalLock.notifyAll();
    }
  }

  /**
   * Opens this frame and blocks until <code>closeModal</code>
   * is called.
   *
   * @see BFrame#open
   */
  public void openModal()
  {
    synchronized (modalLock)
    {
      open = true;
    }
    open();

    // Wait in modal
    synchronized (modalLock)
    {
      while (open)
      {
        try
        {
          modalLock.wait();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }

/*
/*+------------------------------------------------------------+*/
/*| Variable                                                   |*/
/*+------------------------------------------------------------+*/

  private Object modalLock = new Object();
  private boolean open;
}
