/*
 * Tests BAccessKeyPickerFE by giving it a workbench shell whose active target is a component
 * reached over a stub fox session. The field editor asks that session for the station's access key
 * ids through an RPC and shows them in a drop-down. When the list is not empty, it saves back the
 * value it was loaded with.
 */
package com.tridium.awsUtils.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;

import javax.baja.naming.BISession;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.ui.BListDropDown;
import javax.baja.workbench.BWbShell;

import org.junit.jupiter.api.Test;

import com.tridium.fox.sys.BFoxSession;

/** The picker offers the access key ids the station answers over fox; none where it can't be asked. */
class BAccessKeyPickerFETest
{
  @Test
  void listsTheStationsAccessKeys() throws Exception
  {
    // The anonymous session answers only the expected RPC; the ord and the method name are joined
    // so that one assertion checks both.
    assertEquals(List.of("AKID1", "AKID2"), items(new BFoxSession() {
      @SuppressWarnings("unchecked")
      public <T> Optional<T> rpc(BOrd ord, String method, Object[] args)
      {
        // the station's answer to its AWS auth RPC
        assertEquals("type:awsUtils:AwsAuthRpc/getAccessKeyIds", ord + "/" + method);
        return Optional.of((T)List.of("AKID1", "AKID2"));
      }
    }, "AKID2"));
    // no station reached: nothing to pick
    assertEquals(List.of(), items(new BFoxSession() {}, "AKID2"));
  }

  /**
   * Builds a picker on the given session, loads value, and returns the drop-down's items.
   * saveValue is checked only when the list has items, since only then is there a choice for the
   * value to match.
   */
  private static List<Object> items(BFoxSession session, String value) throws Exception
  {
    BComponent remote = new BComponent() { public BISession getSession() { return session; } };
    BAccessKeyPickerFE fe = new BAccessKeyPickerFE();
    // The picker finds its session through the shell's active ord target, whose component returns
    // the stub session.
    fe.setShell(new BWbShell() { public OrdTarget getActiveOrdTarget() { return new OrdTarget(BOrd.make("station:|slot:/"), remote); } });
    fe.loadValue(BString.make(value));
    BListDropDown list = (BListDropDown)fe.getContent();
    if (list.getList().getItemCount() > 0) assertEquals(BString.make(value), fe.saveValue());
    return List.of(list.getList().getItems());
  }
}
