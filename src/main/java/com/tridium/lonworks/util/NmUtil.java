/*
 * Builds network management request frames, sends them through the LON comm and accepts only the
 * success answer. The query helpers pass their code and data to request, which returns the
 * answer's data or throws.
 */
package com.tridium.lonworks.util;

import com.tridium.lonworks.loncomm.NAppBuffer;
import com.tridium.lonworks.loncomm.NLonComm;
import com.tridium.lonworks.netmessages.QueryDomainResponse;
import com.tridium.lonworks.netmessages.QueryStatusResponse;

import javax.baja.lonworks.LonException;
import javax.baja.lonworks.datatypes.LonAddress;

/**
 * NmUtil sends network management requests through the LON comm and reads their answers.
 */
public final class NmUtil
{
  private NmUtil() {}

  public static final int QUERY_STATUS = 0x51;
  public static final int QUERY_DOMAIN = 0x6A;
  public static final int READ_MEMORY = 0x6D;

  public static QueryStatusResponse queryStatus(NLonComm comm, LonAddress addr, int tag, boolean auth, boolean priority)
    throws LonException
  {
    // Query status sends no data bytes, so the frame is the 17-byte header alone.
    return new QueryStatusResponse(request(comm, addr, tag, QUERY_STATUS, new byte[0], auth, priority));
  }

  public static QueryDomainResponse queryDomain(NLonComm comm, LonAddress addr, int index, boolean auth, boolean priority)
    throws LonException
  {
    // The domain index is sent as one byte, so only its low 8 bits count.
    return new QueryDomainResponse(request(comm, addr, 0, QUERY_DOMAIN, new byte[] { (byte)index }, auth, priority));
  }

  /**
   * Send a network management request and return the data of its success answer.
   */
  public static byte[] request(NLonComm comm, LonAddress addr, int tag, int code, byte[] data, boolean auth, boolean priority)
    throws LonException
  {
    byte[] a = addr.getAddressBytes();
    byte[] msg = new byte[17 + data.length];
    // The first byte depends only on whether the first address byte is zero.
    msg[0] = (byte)(a[0] == 0 ? 0x22 : 0x12);
    // Length of what follows these first two bytes: for a memory read with 4 data bytes, 21 - 2 =
    // 19.
    msg[1] = (byte)(msg.length - 2);
    // Priority sets 0x80 and auth 0x10; only the low 4 bits of the tag are kept, so tag 17 goes
    // out as 1.
    msg[2] = (byte)(0x60 | (priority ? 0x80 : 0) | (auth ? 0x10 : 0) | (tag & 0x0F));
    msg[3] = 0x40;
    msg[4] = (byte)(1 + data.length);
    // The address must give at least 11 bytes, else the copy throws.
    System.arraycopy(a, 0, msg, 5, 11);
    msg[16] = (byte)code;
    System.arraycopy(data, 0, msg, 17, data.length);

    NAppBuffer resp = comm.doLonCommSendRequest(NAppBuffer.makeAppBuffer(msg), tag);
    if (resp == null)
      throw new LonException("No answer to request 0x" + Integer.toHexString(code));
    try
    {
      // Success answer code is the request code's low 6 bits with 0x20 set: 0x6D gives 0x2D, 0x51
      // gives 0x31.
      if (resp.getCode() != ((code & 0x3F) | 0x20))
        throw new LonException("Request 0x" + Integer.toHexString(code) + " failed: 0x" + Integer.toHexString(resp.getCode()));
      return resp.getData();
    }
    finally
    {
      // The answer buffer is released whether the code check passes or throws.
      resp.releaseAppBuffer();
    }
  }
}
