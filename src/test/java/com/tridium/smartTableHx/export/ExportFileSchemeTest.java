/*
 * Builds a small text export through the wrapper's init, write and close steps, then registers it
 * with the exportFile scheme by its uuid. It checks that ord resolution returns that same
 * instance, and that an unknown uuid gets the scheme's shared error wrapper instead of an
 * exception. It then renders both ords through the browser view.
 */
package com.tridium.smartTableHx.export;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import javax.baja.hx.HxOp;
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
    // Registration comes after closeOutput, so the lookups below find a finished file, and
    // assertSame checks for this very instance.
    BExportFileScheme.addWrapper(w);

    BExportFileWrapper found = (BExportFileWrapper)BOrd.make("exportFile:/" + w.getUuid()).get();
    assertSame(w, found);
    assertEquals("text/plain", found.getContentType());
    assertSame(BExportFileScheme.errorWrapper, BOrd.make("exportFile:/no-such-uuid").get());

    // the browser view sends the file as an attachment, and a warning for an unknown one
    HxOp op = new HxOp(BOrd.make("exportFile:/" + w.getUuid()).resolve());
    // The view writes into the op, and the header, content type and body bytes are read back from
    // the op below.
    BHxExportFileWrapperView.INSTANCE.write(op);
    assertEquals("attachment;filename=Grid.txt", op.getHeaders().get("Content-Disposition"));
    assertEquals("text/plain", op.getContentType());
    assertEquals("a,b\n1,2\n", new String(op.getOutput(), StandardCharsets.UTF_8));
    HxOp missing = new HxOp(BOrd.make("exportFile:/no-such-uuid").resolve());
    BHxExportFileWrapperView.INSTANCE.write(missing);
    assertTrue(new String(missing.getOutput(), StandardCharsets.UTF_8).startsWith("<table>"));
  }
}
