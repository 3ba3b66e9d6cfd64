/*
 * Compares two text files line by line and writes the differences to a text output pane. The
 * constructor fixes the pane and both files. compareAsync runs AsyncCompare on a new thread, which
 * skips blank lines and appends each mismatched pair, labelling file2 as "Was" and file1 as "Now".
 * promptForFile is a separate helper that shows an open-file dialog and returns the chosen ord.
 */
package com.tridium.aaphp.ui;

import com.tridium.platform.ui.util.BTextOutputPane;
import com.tridium.ui.file.BNFileChooser;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.baja.file.BIFile;
import javax.baja.file.IFileFilter;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.ui.BWidget;

public class AaPhpTextFileCompare
{
  final BTextOutputPane outputPane;

  final BIFile file1;
  final BIFile file2;

  public AaPhpTextFileCompare(BTextOutputPane outputPane, BIFile file1, BIFile file2)
  {
    this.outputPane = outputPane;
    this.file1 = file1;
    this.file2 = file2;
  }

  public static BOrd promptForFile(BWidget parentWidget,
                          String title, BOrd defaultFile,
                          IFileFilter fileFilter)
  {
    BNFileChooser openDialog = (BNFileChooser)BNFileChooser.makeOpen(parentWidget);
    openDialog.setTitle(title);
    // The default ord sets the starting directory; the filter is applied only when one is given.
    openDialog.setCurrentDirectory(defaultFile);
    if (fileFilter != null)
      openDialog.setCurrentFilter(fileFilter);
    return openDialog.show();
  }

  public void compareOutLn(String out)
  {
    outputPane.append(out);
    outputPane.append("\n");
  }

  class AsyncCompare
    implements Runnable
  {
    public void run()
    {
      // Try-with-resources closes both readers even when a read throws.
      try(BufferedReader fh = new BufferedReader(new InputStreamReader(file1.getInputStream()), 80);
          BufferedReader sh = new BufferedReader(new InputStreamReader(file2.getInputStream()), 80)){
        String s = "";
        String y = "";
        compareOutLn("Comparing files:");
        compareOutLn("Was: " + file2.getFilePath());
        compareOutLn("Now: " + file1.getFilePath());
        compareOutLn(
          "===========================================================================================================");
        boolean different = false;
        int file1Line = 0;
        int file2Line = 0;
        while (s != null || y != null) {
          while (true) {
            file1Line++;
            s = fh.readLine();
            // Whitespace-only lines are skipped, so files differing only in blank lines compare
            // equal, while the counter still counts them as real line numbers.
            if (s == null || s.trim().length() != 0)
              break;
          }

          while (true) {
            file2Line++;
            y = sh.readLine();
            if (y == null || y.trim().length() != 0)
              break;
          }

          // Lines match only when exactly equal, so trailing spaces count as a difference.
          if ((y == null) && (s == null) || ((y != null) && (s != null) && (y.equals(s)))) {
            continue;
          }

          String was = "";
          String now = "";
          // A null side prints "<<Empty>>", meaning that file has run out; each remaining line of
          // the other file is then reported against it.
          if (s == null)
            now = "<<Empty>>";
          else if (s.trim().length() == 0)
            now = SlotPath.escape(s);
          else
            now = s;
          if (y == null)
            was = "<<Empty>>";
          else if (y.trim().length() == 0)
            was = SlotPath.escape(y);
          else {
            was = y;
          }
          compareOutLn("Difference:");
          compareOutLn("Was: " + was + "[Line " + file2Line + "]");
          compareOutLn("Now: " + now + "[Line " + file1Line + "]");
          compareOutLn("===========================================================================================================");
          different = true;
        }
        if (!different)
          compareOutLn("No changes detected.");
      }
      catch(Exception e){
        // The error text goes to the pane and the stack trace to standard output.
        compareOutLn(e.toString() + "[Stack Trace in Workbench Stdout]");
        System.out.println(e.toString());
        e.printStackTrace();
      }
    }
  }

  public void compareAsync()
  {
    // Each call starts a separate thread and returns before any output appears.
    new Thread(new AsyncCompare()).start();
  }


}
