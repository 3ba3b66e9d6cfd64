package com.tridium.aaphp.ui;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BInsets;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.FileUtil;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.event.BScrollEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BSplitPane;

/**
 * Visual Diff pane for displaying differences between 2 text files
 *
 */

@NiagaraType

/**
 * Component used to display visual diff
 */
@NiagaraAction(
				   name="rightVScroll",
				   parameterType="BScrollEvent",
				   defaultValue="new BScrollEvent()"
				   )
public class BAaPhpVisualDiffPane
	extends BEdgePane
{
				/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Action "rightVScroll"
////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code rightVScroll} action.
	 * @see com.tridium.aaphp.ui.BAaPhpVisualDiffPane#rightVScroll(BScrollEvent parameter)
	 */
	@Generated
	public static final Action rightVScroll = newAction(0, new BScrollEvent(),  null);

	/**
	 * Invoke the {@code rightVScroll} action.
	 * @see com.tridium.aaphp.ui.BAaPhpVisualDiffPane#rightVScroll
	 */
	@Generated
	public void rightVScroll(BScrollEvent parameter) { invoke(rightVScroll, parameter, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

				@Override
	@Generated
	public Type getType() { return TYPE; }

	/**
	 * Get the generated <code>Type</code>
	 */
	@Generated
	public static final Type TYPE = Sys.loadType(BAaPhpVisualDiffPane.class);

				/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BAaPhpVisualDiffPane()
  {
    // align flows to the left
    file1Pane.setHalign(BHalign.left);
    file2Pane.setHalign(BHalign.left);

    file1Scroller = new BScrollPane(new BBorderPane(file1Pane, BInsets.make(3)));
    file2Scroller = new BScrollPane(new BBorderPane(file2Pane, BInsets.make(3)));

    // the right pane's vertical scrolling drives the left pane
    linkTo(file2Scroller, BScrollPane.vscroll, rightVScroll);
    file1Scroller.setVpolicy(BScrollBarPolicy.never);
    file1Scroller.setHpolicy(BScrollBarPolicy.asNeeded);
    file2Scroller.setHpolicy(BScrollBarPolicy.asNeeded);

    // split the panes with a separator
    BSplitPane splitBothFiles = new BSplitPane(file1Scroller, file2Scroller);
    splitBothFiles.setOrientation(BOrientation.horizontal);

    BBorderPane splitPaneWithMargin = new BBorderPane(splitBothFiles, BInsets.make(10));

    setCenter(splitPaneWithMargin);
  }

  public void doRightVScroll(BScrollEvent event)
  {
    file1Scroller.doVscroll(event);
  }

  private void showMatch(ComparisonResult match, PrintWriter pw)
  {
    String[] matchLines = (String[])match.lines.trim();
    int firstOldLine = match.line1;
    int firstNewLine = match.line2;

    for (int i = 0; i < matchLines.length; i++)
    {
      if (pw == null)
      {
        // two visual panes
        StringBuffer oldLineBuf = new StringBuffer();
        StringBuffer newLineBuf = new StringBuffer();

        formatText(firstOldLine + i, matchLines[i], oldLineBuf);
        formatText(firstNewLine + i, matchLines[i], newLineBuf);

        file1Pane.add("match?", makeLabel(oldLineBuf.toString(), BColor.black, false));
        file2Pane.add("match?", makeLabel(newLineBuf.toString(), BColor.black, false));
      }
      else
      {
        StringBuffer pwBuf = new StringBuffer();

        // plain text
        if (firstOldLine == firstNewLine)
        {
          // same
          formatText(firstOldLine + i, matchLines[i], pwBuf);
        }
        else
        {
          // different
          formatText(firstOldLine + i, firstNewLine + i, matchLines[i], pwBuf);
        }
        pw.println("=== " + pwBuf);
      }
    }
  }

  private void showDeletion(ComparisonResult deletion, PrintWriter pw)
  {
    String[] deletionLines    = (String[])deletion.lines.trim();
    int      deletionStartLine = deletion.line1;

    for (int i = 0; i < deletionLines.length; i++)
    {
      StringBuffer deletionLineBuf = new StringBuffer();
      formatText(deletionStartLine + i, deletionLines[i], deletionLineBuf);

      if (pw == null)
      {
        // two visual labels
        file1Pane.add("deletion?", makeLabel(deletionLineBuf.toString(), BColor.red, true));
        file2Pane.add("deletionPlaceHolder?", makeLabel("-",  BColor.black, true));
      }
      else
      {
        // plain text
        pw.println("--- " + deletionLineBuf);
      }
    }
  }

  private void showAddition(ComparisonResult addition, PrintWriter pw)
  {
    String[] additionLines    = (String[])addition.lines.trim();
    int additionStartLine = addition.line2;

    for (int i = 0; i < additionLines.length; i++)
    {
      StringBuffer additionLineBuf = new StringBuffer();
      formatText(additionStartLine + i, additionLines[i], additionLineBuf);

      if (pw == null)
      {
        // two visual labels
        file1Pane.add("additionPlaceHolder?", makeLabel("-",  BColor.black, true));
        file2Pane.add("addition?", makeLabel(additionLineBuf.toString(),  BColor.green, true));
      }
      else
      {
        // plain text
        pw.println("+++ " + additionLineBuf);
      }
    }
  }

  private void formatText(int lineNum, String text, StringBuffer buf)
  {
    buf.append(TextUtil.padLeft(Integer.toString(lineNum), strLineWidth));
    buf.append(':');
    buf.append(text);
  }

  private void formatText(int oldLineNum, int newLineNum, String text, StringBuffer buf)
  {
    buf.append(TextUtil.padLeft(Integer.toString(oldLineNum), strLineWidth));
    buf.append("=>");
    buf.append(TextUtil.padLeft(Integer.toString(newLineNum), strLineWidth));
    buf.append(':');
    buf.append(text);
  }

  private void showChange(ComparisonResult deletion, ComparisonResult addition, PrintWriter pw)
  {
    String[] deletionLines    = (String[])deletion.lines.trim();
    String[] additionLines    = (String[])addition.lines.trim();
    int      deletionSize     = deletionLines.length;
    int      additionSize     = additionLines.length;
    int      maxSize = (deletionSize > additionSize ? deletionSize : additionSize);

    int      deletionStartLine = deletion.line1;
    int      additionStartLine = addition.line2;

    if (pw != null)
    {
      // skip line
      pw.println();
    }

    // Each line is displayed independently.  Assumes that this is okay within
    // context of a "change".
    for (int i = 0; i < maxSize; i++)
    {
      StringBuffer deletionLineBuf = new StringBuffer();
      StringBuffer additionLineBuf = new StringBuffer();

      if (i < deletionLines.length)
      {
        formatText(deletionStartLine + i, deletionLines[i], deletionLineBuf);
      }
      else
      {
        deletionLineBuf.append(TextUtil.padLeft("-", strLineWidth));
      }

      if (i < additionLines.length)
      {
        formatText(additionStartLine + i, additionLines[i], additionLineBuf);
      }
      else
      {
        additionLineBuf.append(TextUtil.padLeft("-", strLineWidth));
      }

      if (pw == null)
      {
        // two visual labels
        file1Pane.add("change?", makeLabel(deletionLineBuf.toString(), BColor.darkGray,  true));
        file2Pane.add("change?", makeLabel(additionLineBuf.toString(), BColor.blue,  true));
      }
      else
      {
        // plain text
        pw.println("!!- " + deletionLineBuf);
        pw.println("!!+ " + additionLineBuf);
        pw.println();  // skip line
      }
    }
  }

  private BLabel makeLabel(String text, BColor textColor, boolean bold)
  {
    BLabel ret = new BLabel(text, BFont.make(bold ? "bold 12pt Courier" : "12pt Courier"));
    ret.setForeground(BBrush.makeSolid(textColor));
    return ret;
  }

  // part of computing diff
  private static final double LN_10 = Math.log((double) 10);
  private static final int DIFF_MATCH  = 0;
  private static final int DIFF_DELETE = -1;
  private static final int DIFF_ADD    = 1;

  //
  // Methods to compute the difference
  //
  ComparisonResult comparisonResults[];

  public void computeDiff(File txtFile1, File txtFile2)
    throws IOException
  {
    computeDiff(FileUtil.readLines(txtFile1),
                FileUtil.readLines(txtFile2));
                
  }

  public void computeDiff(Reader txtReader1, Reader txtReader2)
    throws IOException
  {
    computeDiff(FileUtil.readLines(txtReader1),
                FileUtil.readLines(txtReader2));
  }

  public void computeDiff(BIFile txtFile1, BIFile txtFile2)
    throws IOException
  {
    computeDiff(BajaFileUtil.readLines(txtFile1),
                BajaFileUtil.readLines(txtFile2));
  }

  public void computeDiff(String[] file1Lines, String[] file2Lines)
  {
    // delete old results of computation
    file1Pane.removeAll();
    file2Pane.removeAll();

    // update implied required padding space
    int maxLineNum = (file1Lines.length > file2Lines.length ? file1Lines.length :
                      file2Lines.length);
                      
    strLineWidth = (int)(Math.log((double)maxLineNum)/LN_10) + 1;
    // compute & store comparison results
    comparisonResults = (ComparisonResult[])getComparisonResults(file1Lines,
                                                                 file2Lines).trim();
    // visualize the results
    for (int i = 0; i < comparisonResults.length; i++)
    {
      int resultType = comparisonResults[i].getType();

      switch(resultType)
      {
        case DIFF_MATCH:
          showMatch(comparisonResults[i], null);
          break;

        case DIFF_DELETE:
          // see whether there is another comparison result
          if (i + 1 < comparisonResults.length &&
              comparisonResults[i + 1].getType() == DIFF_ADD)
          {
            // there is => these are actually changes
            showChange(comparisonResults[i], comparisonResults[++i], null);
          }
          else
          {
            showDeletion(comparisonResults[i], null);
          }
          break;

        case DIFF_ADD:
          showAddition(comparisonResults[i], null);
          break;

        default:
          throw new IllegalStateException("Unsupported comparison type :" +
                                          resultType + "; Please have my program fixed.");
      }
    }
                      
    // flushes the panes; just for aesthetics.
    file1Pane.add("blank?", new BLabel());
    file1Pane.add("blank?", new BLabel());
    file2Pane.add("blank?", new BLabel());
    file2Pane.add("blank?", new BLabel());
  }

  public void printText(PrintWriter pw,
                        boolean     showMatches,
                        boolean     showChanges,
                        boolean     showDeletions,
                        boolean     showAdditions)
  {
    for (int i = 0; i < comparisonResults.length; i++)
    {
      int resultType = comparisonResults[i].getType();

      switch(resultType)
      {
        case DIFF_MATCH:
          if (showMatches)
          {
            showMatch(comparisonResults[i], pw);
          }
          break;

        case DIFF_DELETE:
          // see whether there is another comparison result
          if (i + 1 < comparisonResults.length &&
              comparisonResults[i + 1].getType() == DIFF_ADD)
          {
            // there is => these are actually changes
            if (showChanges)
            {
              showChange(comparisonResults[i], comparisonResults[++i], pw);
            }
          }
          else
          {
            if (showDeletions)
            {
              showDeletion(comparisonResults[i], pw);
            }
          }
          break;

        case DIFF_ADD:
          if (showAdditions)
          {
            showAddition(comparisonResults[i], pw);
          }
          break;

        default:
          throw new IllegalStateException("Unsupported comparison type :" +
                                          resultType + "; Please have my program fixed.");
      }
    }
  }

  private Array<ComparisonResult> getComparisonResults(String[] x, String[] y)
  {
    int M = x.length;
    int N = y.length;
    int i, j;

    // opt[i][j] = length of LCS of x[i..M] and y[j..N]
    int[][] opt = new int[M+1][N+1];

    // compute length of LCS and all subproblems via dynamic programming
    for (i = M-1; i >= 0; i--)
    {
      for (j = N-1; j >= 0; j--)
      {
        if (x[i].equals(y[j]))
        {
          opt[i][j] = opt[i+1][j+1] + 1;
        }
        else
        {
          opt[i][j] = Math.max(opt[i+1][j], opt[i][j+1]);
        }
      }
    }

    // Once we have computed the opt[i][j] matrix, it's easy to reconstruct
    // the longest common subsequence matched lines.
    i = 0;
    j = 0;

    ComparisonResult lastResult = null;
    Array<ComparisonResult> results = new Array(ComparisonResult.class);

    while(i < M && j < N)
    {
      if (x[i].equals(y[j]))
      {
        if (isNewComparisonResult(DIFF_MATCH, lastResult))
        {
          results.add(lastResult = new ComparisonResult(DIFF_MATCH, i, j, x[i++]));
        }
        else
        {
          lastResult.append(x[i++]);
        }
        j++;
      }
      else if (opt[i+1][j] >= opt[i][j+1])
      {
        if (isNewComparisonResult(DIFF_DELETE, lastResult))
        {
          results.add(lastResult = new ComparisonResult(DIFF_DELETE, i, j, x[i++]));
        }
        else
        {
          lastResult.append(x[i++]);
        }
      }
      else
      {
        if (isNewComparisonResult(DIFF_ADD, lastResult))
        {
          results.add(lastResult = new ComparisonResult(DIFF_ADD, i, j, y[j++]));
        }
        else
        {
          lastResult.append(y[j++]);
        }
      }
    }

    // dump out one remainder of one string if the other is exhausted
    while(i < M || j < N)
    {
      if (i == M)
      {
        if (isNewComparisonResult(DIFF_ADD, lastResult))
        {
          results.add(lastResult = new ComparisonResult(DIFF_ADD, i, j, y[j++]));
        }
        else
        {
          lastResult.append(y[j++]);
        }
      }
      else if (j == N)
      {
        if (isNewComparisonResult(DIFF_DELETE, lastResult))
        {
          results.add(lastResult = new ComparisonResult(DIFF_DELETE, i, j, x[i++]));
        }
        else
        {
          lastResult.append(x[i++]);
        }
      }
    }
    return results;
  }

  private boolean isNewComparisonResult(int type, ComparisonResult lastResult)
  {
    return (lastResult == null || type != lastResult.getType());
  }

  /**
   * Stores the matching result - one or several matched lines - from one file
   * to the other.  Each ComparisonResult is created and used for displaying the
   * comparison results (graphically and in plain text)
   */
  private static class ComparisonResult
  {
    public int          type;
    public int          line1;
    public int          line2;
    public Array<String> lines;

    public ComparisonResult(int type, int line1, int line2, String line)
    {
      this.type = type;

      lines = new Array(String.class);
      lines.add(line);

      this.line1 = line1;
      this.line2 = line2;
    }

    public int getType()
    {
      return type;
    }

    public void append(String line)
    {
      lines.add(line);
    }
  }

  // end - part of diff computing

  private int strLineWidth = 6; // initial size for a line number

  // containers for the panes containing the files to compare
  BScrollPane  file1Scroller, file2Scroller;
  BGridPane file1Pane = new BGridPane(1), file2Pane = new BGridPane(1);
}
