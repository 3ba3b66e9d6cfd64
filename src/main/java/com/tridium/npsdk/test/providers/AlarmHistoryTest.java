/*
 * Checks the platform provider's alternate alarm and history archive directory and its archive
 * backup count, printing each value before judging it. The path test stops early when no path is
 * configured. Otherwise it requires an existing, empty directory on a partition with free space,
 * in which a probe file can be created and then deleted. The count test never fails; it only
 * prints warnings for unusual values. Both tests read the inherited platformProvider and report
 * through the inherited verify.
 */
package com.tridium.npsdk.test.providers;

import java.io.File;
import java.io.IOException;

/**
 * AlarmHistoryTest
 *
 */
public class AlarmHistoryTest
  extends PlatformProviderTest
{
  /**
   * Open Alarm DB alt archive path test point.
   */
  public void testGetAltArchivePath()
  {
    String altPath = platformProvider.getAltArchivePath();
  
    System.out.println("IPlatformProvider::getAltArchivePath()");
    System.out.println();

    System.out.println("  path = " + altPath);
    System.out.println();
  
    if (altPath == null)
    {
      System.out.println("Path is null, alternative history/alarm archive not enabled, skipping tests");
      return;
    }
    
    File altArchivePath = new File(platformProvider.getAltArchivePath());
    
    verify(altArchivePath.exists(), "Path '"+altArchivePath+"' does not exist");
    verify(altArchivePath.getFreeSpace() > 0, "Path '"+altArchivePath+"' resides on a partition with no free space");
    verify(altArchivePath.isDirectory(), "Path '"+altArchivePath+"' is not a directory");
    
    // listFiles returns null on an I/O error or for a non-directory, so the null check folds that
    // case into the not-empty failure.
    File[] children = altArchivePath.listFiles();
    
    verify(children != null && children.length == 0, "Directory '"+altArchivePath+"' is not empty");
    
    try
    {
      File newFile = new File(altArchivePath, "foo");
      // createNewFile returns false when a file of that name already exists, so a leftover foo
      // counts as a write failure.
      boolean result = newFile.createNewFile();
      
      verify(result, "Failed to create file in directory '"+altArchivePath+"'");
      
      // Deletion is tried only when this call created the file, so a foo that was already there is
      // never removed.
      if (result)
      {
        // try to delete the file
        verify(newFile.delete(), "Failed to delete a file in the directory '"+altArchivePath+"'");
      }
    } catch (IOException ioe)
    {
      verify(false, "IOException "+ioe+" occurred when attempting to create file in directory '"+altArchivePath+"'");
    }
  }
  
  /**
   * Open alarm DB archive backup count.
   */
  public void testGetArchiveBackupCount()
  {
    int count = platformProvider.getArchiveBackupCount();

    System.out.println("IPlatformProvider::getArchiveBackupCount()");
    System.out.println();

    System.out.println("  count = " + platformProvider.getArchiveBackupCount());
    System.out.println();
    
    // Out-of-range counts only print warnings; for example, a count of -1 or of 11 prints a
    // warning and the test still passes.
    if (count < 0)
    {
      System.out.println("WARNING: Archive backup count is <0, assuming value of 1");
    }
    
    if (count > 10)
    {
      System.out.println("WARNING: Archive backup count is >10, this could consume large volumes of space");
    }
  }
}
