package com.tridium.splash.ui;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * LoadingSplashScreen is used to display a loading splash screen.
 * 
 */
public final class LoadingSplashScreen
{
  /**
   * Show the loading splash screen.
   */
  public void show()
  {
    SwingUtilities.invokeLater( () ->
    {
      AccessController.doPrivileged((PrivilegedAction<Void>) () ->
      {
        // A second show while the window is up does nothing, so at most one splash window exists
        // at a time.
        if ( window == null )
        {
          window = new JWindow();
          final String path = getImagePath();
          final JLabel label = new JLabel( new ImageIcon( path ) );
          window.getContentPane().add( label, BorderLayout.CENTER );
          window.pack();
          window.setLocationRelativeTo( null );
          window.toFront();
          window.setVisible( true );
        }
        return null;
      } );
    } );
  }

  /**
   * Hide the loading splash screen.
   */
  public void hide()
  {
    final Thread t = new Thread( () ->
    {
      try
      {
        // The 200 ms pause runs on its own thread so the caller is never blocked; an interrupt
        // only shortens the wait, and the window is still hidden.
        Thread.sleep( 200 );
      }
      catch ( InterruptedException ignore )
      {
      }

      // All reads and writes of window happen on the event dispatch thread, so show and hide need
      // no locking and are applied in the order they were queued.
      SwingUtilities.invokeLater( () ->
      {
        AccessController.doPrivileged((PrivilegedAction<Void>) () ->
        {
          if ( window != null )
          {
            window.setVisible( false );
            window.dispose();
            // Clearing the reference lets a later show build a fresh window.
            window = null;
          }
          return null;
        } );
      } );
    }, "loadingSplashScreen" );
    t.start();
  }



////////////////////////////////////////////////////////////////
// Implementation
////////////////////////////////////////////////////////////////
  /**
   * Returns the fully qualified path to the loading splash screen 
   * image file.
   * 
   * @return the fully qualified path to the loading splash screen image
   * file
   */
  private static String getImagePath()
  {
    final String d = File.separator;
    final String nhome = System.getProperty( "niagara.home" );
    final String bfpath = nhome + d + "etc" + d + "brand.properties";
    final File bfile = new File( bfpath );
    String path = DEFAULT_LOADING_IMAGE;
    if ( bfile.exists() )
    {
      try ( FileInputStream in = new FileInputStream( bfile ) )
      {
        final Properties props = new Properties();
        props.load( in );
        // The branding key holds a path relative to niagara.home; if it is absent, or the file is
        // missing or unreadable, the default image is used.
        path = props.getProperty( SPLASH_BRANDING_KEY, path );
      }
      catch ( IOException e )
      {
        //ignore
      }
    }
    
    // With niagara.home unset this yields a path starting with "null", and ImageIcon then shows an
    // empty label rather than failing.
    return nhome + d + path;
  }
  
  /**
   * Creates a new LoadingSplashScreen.
   */
  private LoadingSplashScreen()
  {
  }

  /**
   * Return the instance of the loading splash screen.
   * 
   * @return the instance of the loading splash screen
   */
  public static LoadingSplashScreen getInstance()
  {
    return SplashScreenHolder.INSTANCE;
  }

  /**
   * The SplashScreenHolder class holds a singleton instance of the 
   * LoadingSplashScreen class.
   */
  private static final class SplashScreenHolder
  {
    /**
     * Holder idiom: the instance is created on first getInstance call, and class initialization
     * makes that thread safe.
     */
    private static final LoadingSplashScreen INSTANCE = new LoadingSplashScreen();
  }
  
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  private static final String DEFAULT_LOADING_IMAGE = "etc" + File.separator + "loading-splash.gif";
  private static final String SPLASH_BRANDING_KEY   = "workbench.loading.splash";
  private JWindow window;
}
