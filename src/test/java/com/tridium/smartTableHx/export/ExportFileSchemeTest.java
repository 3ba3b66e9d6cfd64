package com.tridium.smartTableHx.export;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import javax.baja.naming.BOrd;

import org.junit.jupiter.api.Test;

/** Exported temp files are served by the exportFile: ord scheme, by their uuid. */
class ExportFileSchemeTest
{
  @Test
  void anExportedFileResolvesByItsUuidAndAnUnknownOneToTheErrorWrapper() throws Exception
  {
    BExportFileWrapper w = new BExportFileWrapper("Grid.txt");
    w.init();
    w.getOutputStream().write("a,b\n1,2\n".getBytes(StandardCharsets.UTF_8));
    w.closeOutput();
    BExportFileScheme.addWrapper(w);

    BExportFileWrapper found = (BExportFileWrapper)BOrd.make("exportFile:/" + w.getUuid()).get();
    assertSame(w, found);
    assertEquals("text/plain", found.getContentType());
    assertEquals("a,b\n1,2\n", new String(found.getBytes(), StandardCharsets.UTF_8));
    found.closeInput();
    assertSame(BExportFileScheme.errorWrapper, BOrd.make("exportFile:/no-such-uuid").get());
  }
}
