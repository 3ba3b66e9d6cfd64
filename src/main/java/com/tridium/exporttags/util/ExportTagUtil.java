package com.tridium.exporttags.util;

import com.tridium.exporttags.BNiagaraExportTag;

import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Type;

/**
 * ExportTagUtil holds the export tags' log and their helpers for the
 * station slot paths the tags place their targets under.
 */
public final class ExportTagUtil
{
  public static final Log log = Log.getLog("exportTags");

  /**
   * The path with each run of slashes after the scheme made one: a
   * formatted path whose empty parts left "//" becomes a path again.
   */
  public static String filterInvalidSlashesFromPath(String path)
  {
    // Only the first colon counts. With no colon, indexOf gives -1, so head is empty and the whole
    // path is collapsed. Example: "slot:/a//b///c" gives "slot:/a/b/c".
    int colon = path.indexOf(':');
    String head = path.substring(0, colon + 1);
    String body = path.substring(colon + 1).replaceAll("/{2,}", "/");
    return head + body;
  }

  /**
   * Create the folders of the ord's slot path under the station that are
   * not there yet, each of the folder type; the tag's job then resolves
   * the path.
   */
  public static void createFolderPath(BComponent stationComp, BNiagaraExportTag tag, BOrd ord, Type folderType, Context cx)
    throws Exception
  {
    OrdQuery[] queries = ord.parse();
    // Only a single plain slot path can be walked name by name. Any other ord is rejected, naming
    // the ord and the tag's path.
    if (queries.length != 1 || !(queries[0] instanceof SlotPath))
      throw new ExportTagException("expTag.shouldUseSlot", new String[] { ord.toString(), tag.toPathString() });

    BComponent parent = stationComp;
    for (String name : ((SlotPath)queries[0]).getNames())
    {
      // A slot that holds a value which is not a component is treated as absent.
      BComponent child = parent.get(name) instanceof BComponent ? (BComponent)parent.get(name) : null;
      if (child == null)
      {
        // Each folder made becomes the parent of the next name, so three missing names make three
        // nested folders.
        child = (BComponent)folderType.getInstance();
        parent.add(name, child, cx);
      }
      parent = child;
    }
  }

  private ExportTagUtil() {}
}
