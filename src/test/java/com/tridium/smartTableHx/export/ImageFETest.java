package com.tridium.smartTableHx.export;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.gx.BImage;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;

import org.junit.jupiter.api.Test;

/** The browser image field editor: the image in the form, a browse dialog over the station's images, the pick written back. */
class ImageFETest
{
  private static String html(HxOp op) { return new String(op.getOutput(), StandardCharsets.UTF_8); }

  @Test
  void browseListsTheImagesAndThePickGoesToTheForm() throws Exception
  {
    // A temporary station home with one file under images; its single byte is enough, because only
    // the listing is checked.
    Path home = Files.createTempDirectory("station");
    Files.createDirectories(home.resolve("images"));
    Files.write(home.resolve("images/logo.png"), new byte[] { 1 });
    // The previous value is kept so the finally block can restore it.
    String old = System.setProperty("station.home", home.toString());
    try
    {
      BImage logo = BImage.make("file:^images/logo.png");
      HxOp op = new HxOp(new OrdTarget(BOrd.NULL, logo));
      BHxImageFE.INSTANCE.write(op);
      String page = html(op);
      assertTrue(page.contains("<input type='hidden' name='image' id='image' value='file:^images/logo.png'/>"), page);
      assertTrue(page.contains("hx.invoke('Browse');"), page);

      // the browse command first opens its dialog on the images of the image location
      HxOp browse = new HxOp(new OrdTarget(BOrd.NULL, logo));
      // Without a submit, handling the command renders the dialog listing the files in images.
      browse.setFormValue("image", "null");
      BHxImageFE.INSTANCE.new Browse(BHxImageFE.INSTANCE).handle(browse);
      String dialog = html(browse);
      assertTrue(dialog.contains("<option value='file:^images/logo.png' >logo.png</option>"), dialog);

      // its submit puts the picked image into the form
      HxOp submit = new HxOp(new OrdTarget(BOrd.NULL, logo));
      // With Dialog.SUBMIT set, the handler writes script that copies the "picture" value into the
      // form.
      submit.setFormValue(Dialog.SUBMIT, "true");
      submit.setFormValue("picture", "file:^images/logo.png");
      BHxImageFE.INSTANCE.new Browse(BHxImageFE.INSTANCE).handle(submit);
      assertTrue(html(submit).contains("hx.setFormValue('image','file:^images/logo.png');"), html(submit));

      submit.setFormValue("image", "file:^images/logo.png");
      // save reads the "image" form field.
      assertEquals(logo, BHxImageFE.INSTANCE.save(submit));
    }
    finally
    {
      // Restores station.home, or clears it if it was unset.
      if (old == null) System.clearProperty("station.home"); else System.setProperty("station.home", old);
    }
  }
}
