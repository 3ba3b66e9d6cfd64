/*
 * Turns the controller's output, one character at a time, into a screen of text and format cells,
 * then reads that screen to tell the terminal's mode and the keys that lead back to the command
 * line. processByte drives a small parser with four states: plain text, escape, CSI parameters and
 * character set choice. The parser moves the cursor, writes cells, scrolls and erases. After any
 * byte that changed a cell or moved the cursor, the cursor's line is sent to the network. While a
 * backup buffer exists and the network reports backup mode, every byte is also copied into that
 * buffer. Most accessors synchronize on the screen, so a reader sees the whole effect of a byte.
 */
package com.tridium.andoverInfinity.comm;

import java.io.ByteArrayOutputStream;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.andoverInfinity.BInfinityNetwork;

/**
 * BVt100 is the screen of the controller's VT100 terminal: the bytes the
 * controller sends are laid out on 24 lines of 80 columns (text, and a format
 * line per text line: N normal, B bold, R reverse, or the line drawing
 * character), with the cursor.  Lines and columns are counted from 1.
 * From what the screen shows it tells which mode the terminal is in, and
 * which keys bring it back to the command line.
 */
public class BVt100
  extends BObject
  implements Vt100Const
{
  public static final int LINES = 24;
  public static final int COLUMNS = 80;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVt100.class);

  public BVt100()
  {
    clearScreenBuffer();
  }

  public void setNetwork(BInfinityNetwork network)
  {
    this.network = network;
  }

////////////////////////////////////////////////////////////////
// Bytes in
////////////////////////////////////////////////////////////////

  public synchronized void processByte(char c)
  {
    // The raw byte is copied before it is decoded, so escape sequences go into the backup too. A
    // backup needs both initializeBackupBuffer and the network's backup mode.
    if (backup != null && network != null && network.getBackupModeActive())
    {
      backup.write(c);
      backupNewLine = (c == '\n');
    }
    // The cursor is remembered so that a byte which only moves the cursor still sends an update.
    int oldLine = line;
    int oldCol = col;
    switch (state)
    {
      case ESC:
        escape(c);
        break;
      case CSI:
        // Digits, ';' and '?' collect into params. Any other character is the final byte: it ends
        // the sequence and is dispatched. For example, "ESC[3;1H" collects "3;1" and then
        // dispatches 'H'.
        if ((c >= '0' && c <= '9') || c == ';' || c == '?') params.append(c);
        else { state = TEXT; control(c); }
        break;
      case CHARSET:
        // After "ESC (", a '0' turns line drawing on. Any other byte, such as 'B', turns it off.
        lineDrawing = (c == '0');
        state = TEXT;
        break;
      default:
        text(c);
    }
    // The event carries only the cursor's line, with line and column converted to count from 0. A
    // change on another line, such as an erase of lines below, reaches the network only through
    // the cursor's line.
    if (network != null && (changed || oldLine != line || oldCol != col))
      network.fireTerminalUpdated(new BInfinityLine(line - 1, col - 1, line - 1, col - 1,
        new String(content[line - 1]), new String(format[line - 1])));
    // The flag is reset for every byte, so each update reports only that byte's own change.
    changed = false;
  }

  private void text(char c)
  {
    switch (c)
    {
      case 0x1b: state = ESC; return;
      case 0x07: bell = true; return;
      case '\r': col = 1; return;
      case '\n': lineFeed(); return;
      case '\b': if (col > 1) col--; return;
      // Tab stops are at columns 1, 9, 17 and so on. From column 3: (2/8+1)*8+1 = 9. From column 9
      // the tab goes to 17. It never goes past column 80.
      case '\t': col = Math.min(COLUMNS, ((col - 1) / 8 + 1) * 8 + 1); return;
      default:
        // Other control characters below the space are dropped without moving the cursor.
        if (c < ' ') return;
        put(c);
    }
  }

  private void put(char c)
  {
    char f = attribute;
    // In line drawing, q shows '-', x shows '|', and l, k, m, j show '+'. The format cell keeps
    // '-', '|' or the corner letter, so "lqk" shows "+-+" with format "l-k".
    if (lineDrawing && "qxlkmj".indexOf(c) >= 0)
    {
      f = c == 'q' ? '-' : c == 'x' ? '|' : c;
      c = c == 'q' ? '-' : c == 'x' ? '|' : '+';
    }
    char[] t = content[line - 1];
    char[] fm = format[line - 1];
    // Insert mode shifts the rest of the line one cell right, and the character in column 80 is
    // lost.
    if (insertMode)
    {
      System.arraycopy(t, col - 1, t, col, COLUMNS - col);
      System.arraycopy(fm, col - 1, fm, col, COLUMNS - col);
    }
    t[col - 1] = c;
    fm[col - 1] = f;
    changed = true;
    // After a write in column 80 the cursor stays there, so further characters overwrite that
    // column instead of wrapping.
    if (col < COLUMNS) col++;
  }

  private void lineFeed()
  {
    // The screen scrolls only from the bottom line. Rows move up by reference, the top row is
    // dropped and a blank row is added at the bottom.
    if (line < LINES) { line++; return; }
    System.arraycopy(content, 1, content, 0, LINES - 1);
    System.arraycopy(format, 1, format, 0, LINES - 1);
    content[LINES - 1] = blank(' ');
    format[LINES - 1] = blank('N');
    changed = true;
  }

  private void escape(char c)
  {
    // Any escape that is not recognised falls back to text, and the character is dropped.
    state = TEXT;
    switch (c)
    {
      case '[': state = CSI; params.setLength(0); break;
      case '(': state = CHARSET; break;
      case 'D': lineFeed(); break;
      case 'E': col = 1; lineFeed(); break;
      case 'M': if (line > 1) line--; break;
      case '7': saved = new CursorPosition(line, col); break;
      // A restore without an earlier ESC 7 leaves the cursor where it is.
      case '8': if (saved != null) { line = saved.line; col = saved.column; } break;
      case 'c': clearScreenBuffer(); break;
      default: break;
    }
  }

  private void control(char c)
  {
    // The limit -1 keeps empty fields, so "3;" gives ["3", ""]. An empty params string gives [""],
    // which the defaults in num cover.
    String[] p = params.toString().split(";", -1);
    int n = num(p, 0, 1);
    switch (c)
    {
      case 'A': line = Math.max(1, line - n); break;
      case 'B': line = Math.min(LINES, line + n); break;
      case 'C': col = Math.min(COLUMNS, col + n); break;
      case 'D': col = Math.max(1, col - n); break;
      case 'H':
      case 'f':
        line = clamp(num(p, 0, 1), LINES);
        col = clamp(num(p, 1, 1), COLUMNS);
        break;
      case 'J': erase(num(p, 0, 0), true); break;
      case 'K': erase(num(p, 0, 0), false); break;
      case 'm':
        // Each parameter replaces the attribute, so the last one wins. For example, "1;7" ends as
        // 'R', and an empty parameter ("ESC[m") resets to 'N'.
        for (String s : p)
        {
          int a = s.isEmpty() ? 0 : Integer.parseInt(s);
          attribute = a == 1 ? 'B' : a == 7 ? 'R' : 'N';
        }
        break;
      // Only the exact parameter "4" switches insert mode on or off.
      case 'h': if (params.toString().equals("4")) insertMode = true; break;
      case 'l': if (params.toString().equals("4")) insertMode = false; break;
      default: break;
    }
  }

  private void erase(int how, boolean screen)
  {
    // With the cursor at column 5, mode 0 clears indices 4 to 79, mode 1 clears 0 to 4, and mode 2
    // clears the whole line.
    int from = how == 0 ? col - 1 : 0;
    int to = how == 1 ? col : COLUMNS;
    for (int i = from; i < to; i++) { content[line - 1][i] = ' '; format[line - 1][i] = 'N'; }
    // For J, modes 0 and 2 also blank the lines below the cursor, and modes 1 and 2 blank the
    // lines above it. So "ESC[2J" blanks every line but leaves the cursor in place.
    if (screen)
      for (int l = 1; l <= LINES; l++)
        if ((how != 1 && l > line) || (how != 0 && l < line)) { content[l - 1] = blank(' '); format[l - 1] = blank('N'); }
    changed = true;
  }

  private static int num(String[] p, int i, int def)
  {
    // A missing or empty field, or a lone "?", gives the default. Otherwise '?' is stripped, so
    // "?25" gives 25. Text that cannot be parsed also gives the default.
    if (i >= p.length || p[i].isEmpty() || p[i].equals("?")) return def;
    try { return Integer.parseInt(p[i].replace("?", "")); } catch (NumberFormatException e) { return def; }
  }

  private static int clamp(int v, int max) { return Math.max(1, Math.min(max, v)); }

  private static char[] blank(char c)
  {
    char[] a = new char[COLUMNS];
    java.util.Arrays.fill(a, c);
    return a;
  }

////////////////////////////////////////////////////////////////
// Screen
////////////////////////////////////////////////////////////////

  public synchronized void clearScreenBuffer()
  {
    // The saved cursor, params and backup buffer are kept across this reset.
    for (int i = 0; i < LINES; i++) { content[i] = blank(' '); format[i] = blank('N'); }
    line = 1;
    col = 1;
    state = TEXT;
    attribute = 'N';
    lineDrawing = false;
    insertMode = false;
    bell = false;
  }

  /** The whole line, 80 characters. */
  public synchronized String getFullLine(int lineNum) { return new String(content[lineNum - 1]); }

  /** The line without its trailing blanks. */
  public String getTextLine(int lineNum) { return getFullLine(lineNum).replaceAll("\\s+$", ""); }

  /** Set a text line by index from 0 (screen files). */
  public synchronized void setContentLine(int i, String text)
  {
    // An index out of range is ignored. Text is cut at 80 characters and padded with blanks. The
    // cursor does not move and no update is sent.
    if (i < 0 || i >= LINES) return;
    content[i] = blank(' ');
    text.getChars(0, Math.min(COLUMNS, text.length()), content[i], 0);
  }

  /** Set a format line by index from 0 (screen files). */
  public synchronized void setFormatLine(int i, String text)
  {
    if (i < 0 || i >= LINES) return;
    format[i] = blank('N');
    text.getChars(0, Math.min(COLUMNS, text.length()), format[i], 0);
  }

  public synchronized CursorPosition getCursorPosition() { return new CursorPosition(line, col); }

  public synchronized void setPosition(CursorPosition p)
  {
    line = clamp(p.getLine(), LINES);
    col = clamp(p.getColumn(), COLUMNS);
  }

  public synchronized int getCursorLine() { return line; }
  public synchronized int getCursorCol() { return col; }

  /** Whether a bell came since the last call. */
  public synchronized boolean isBell()
  {
    // Reading the flag clears it, so each bell is reported once.
    boolean b = bell;
    bell = false;
    return b;
  }

  public synchronized boolean isInsertMode() { return insertMode; }
  public synchronized void resetInsertMode() { insertMode = false; }

  /** The last line with text, 0 when the screen is blank. */
  public int lastNonBlankLine()
  {
    // trim also drops leading blanks, so a line of spaces counts as blank.
    for (int l = LINES; l >= 1; l--) if (getTextLine(l).trim().length() > 0) return l;
    return 0;
  }

  /** The last line ending in a prompt, 0 when none. */
  public int findLastPromptLine()
  {
    // getTextLine strips trailing blanks first, so "R>   " counts as a prompt.
    for (int l = LINES; l >= 1; l--) if (getTextLine(l).endsWith(">")) return l;
    return 0;
  }

  /** The cursor stands right of a prompt, with nothing after it. */
  public synchronized boolean isCursorOnPrompt()
  {
    String s = new String(content[line - 1]);
    // On "+-+ R>" with the cursor at column 7, the first 6 characters end in '>' and the rest is
    // blank, so the result is true.
    return s.substring(0, col - 1).trim().endsWith(">") && s.substring(col - 1).trim().isEmpty();
  }

  /** Line 1 holds the path: network controller, then backslash and Infinet controller. */
  public String parseNetworkControllerNameFromLine1()
  {
    String path = getTextLine(1).trim();
    if (path.isEmpty()) return null;
    // "ACC1\AHU1" gives "ACC1". A path without a backslash is returned whole.
    int i = path.indexOf('\\');
    return i < 0 ? path : path.substring(0, i);
  }

  /** The Infinet controller of line 1's path, "" at the network controller, null when blank. */
  public String parseInfinetControllerNameFromLine1()
  {
    String path = getTextLine(1).trim();
    if (path.isEmpty()) return null;
    int i = path.indexOf('\\');
    return i < 0 ? "" : path.substring(i + 1);
  }

  public boolean isRootController()
  {
    return "".equals(parseInfinetControllerNameFromLine1());
  }

  /** The screen shows its path line. */
  public boolean integrityCheck()
  {
    return parseNetworkControllerNameFromLine1() != null;
  }

////////////////////////////////////////////////////////////////
// Modes
////////////////////////////////////////////////////////////////

  public synchronized int getMode()
  {
    if (contains("Reload ready")) return MODE_RELOAD_READY;
    if (contains("Building list")) return MODE_BUILDING_LIST;
    if (contains("Please wait")) return MODE_PLEASE_WAIT;
    if (contains("Save complete")) return MODE_SAVE_DONE;
    if (contains("Save Infinet")) return MODE_SAVE_PROMPT;
    if (contains("Logged off")) return MODE_LOGGED_OFF;
    if (contains("Time set")) return MODE_TIME_SET;
    if (contains("Error")) return MODE_ERROR;
    if (contains("No entries")) return MODE_NO_ENTRIES;
    String title = getTextLine(3).trim();
    if (title.startsWith("Points")) return MODE_POINT_LIST;
    if (title.startsWith("System Variables")) return MODE_SYSTEM_VARIABLES;
    if (title.startsWith("Infinet Controllers")) return MODE_INFINET_CONTROLLERS;
    if (title.startsWith("Collocated Controllers")) return MODE_COLLOCATED_CONTROLLERS;
    if (title.startsWith("Controller Information")) return MODE_CONTROLLER_INFO;
    // The logon prompts are looked for only on the cursor's line.
    String cursorLine = getTextLine(line);
    if (cursorLine.contains("Password:")) return MODE_LOGON_PASSWORD;
    if (cursorLine.contains("Name:")) return MODE_LOGON_NAME;
    if (isCursorOnPrompt()) return MODE_COMMAND_LINE;
    // A blank screen is reported only when no earlier test matched.
    if (lastNonBlankLine() == 0) return MODE_BLANK;
    return MODE_UNKNOWN;
  }

  private boolean contains(String s)
  {
    // The search runs over each full line, so a text split across two lines is not found.
    for (int l = 1; l <= LINES; l++) if (getFullLine(l).contains(s)) return true;
    return false;
  }

  /** The keys that take the terminal from the mode back towards the command line. */
  public String getRecovery(int mode)
  {
    switch (mode)
    {
      case MODE_BLANK:
      case MODE_LOGGED_OFF:
        return "window";
      case MODE_LOGON_NAME:
        // This is ESC, '6', the user name and then a tab. Without a network the user name part is
        // empty.
        return "\u001b6" + (network == null ? "" : network.getNetworkDevice().getUserName()) + "\t";
      case MODE_LOGON_PASSWORD:
        return (network == null ? "" : network.getNetworkDevice().getPassword().getValue()) + "\r";
      case MODE_COMMAND_LINE:
      case MODE_PLEASE_WAIT:
      case MODE_BUILDING_LIST:
        return "";
      case MODE_POINT_LIST:
      case MODE_SYSTEM_VARIABLES:
      case MODE_INFINET_CONTROLLERS:
      case MODE_COLLOCATED_CONTROLLERS:
      case MODE_CONTROLLER_INFO:
        // The list screens are left with Ctrl-Z. Every other mode gets a single ESC.
        return "\u001a";
      default:
        return "\u001b";
    }
  }

////////////////////////////////////////////////////////////////
// Backup
////////////////////////////////////////////////////////////////

  public synchronized void initializeBackupBuffer()
  {
    // This replaces any earlier buffer, and its bytes are lost.
    backup = new ByteArrayOutputStream();
    backupNewLine = false;
  }

  public synchronized byte[] getBackupBytes()
  {
    // Without a buffer the result is an empty array.
    return backup == null ? new byte[0] : backup.toByteArray();
  }

  /** The last byte of the backup was a new line. */
  public synchronized boolean isBackupmodeNewLine() { return backupNewLine; }

////////////////////////////////////////////////////////////////
// Dump
////////////////////////////////////////////////////////////////

  /** 24 text lines, 24 format lines and the cursor as [line:column]. */
  public synchronized String screenBufferToString()
  {
    StringBuilder sb = new StringBuilder();
    // Each line is written as all 80 cells, then the cursor follows, for example "[3:7]".
    for (char[] t : content) sb.append(t).append('\n');
    for (char[] f : format) sb.append(f).append('\n');
    return sb.append('[').append(line).append(':').append(col).append("]\n").toString();
  }

  public void doDumpScreen()
  {
    if (network != null) network.getLogger().info("\n" + screenBufferToString());
  }

  /**
   * These are the parser states for processByte: plain text, after ESC, inside a CSI sequence, and
   * after "ESC (".
   */
  private static final int TEXT = 0;
  private static final int ESC = 1;
  private static final int CSI = 2;
  private static final int CHARSET = 3;

  private BInfinityNetwork network;
  /**
   * Whole rows are replaced on scroll and clear, so a row array must not be kept across bytes.
   */
  private final char[][] content = new char[LINES][];
  private final char[][] format = new char[LINES][];
  private int line;
  private int col;
  private int state;
  private final StringBuilder params = new StringBuilder();
  /**
   * The attribute is written as the format of the next plain character: 'N', 'B' or 'R'.
   */
  private char attribute;
  private boolean lineDrawing;
  private boolean insertMode;
  private boolean bell;
  /**
   * This flag is set by any cell change and read and reset by processByte.
   */
  private boolean changed;
  private CursorPosition saved;
  private ByteArrayOutputStream backup;
  private boolean backupNewLine;
}
