package com.tridium.forge.azure;

import com.tridium.cloud.util.HttpStatusException;
import com.tridium.cloud.util.HttpUtils;
import com.tridium.cloud.util.StandardHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.logging.Logger;

import javax.baja.sys.BAbsTime;

/**
 * This class is used to chunk bytes written to a stream
 * into a list of blocks to be uploaded to Azure, and
 * concatenated to form a blob on Azure.  This supports normal 
 * file operations in a memory efficient streaming style.
 *
 */
public class AzureBlobOutputStream extends OutputStream
{
  /**
   * Construct a new Azure Blob Output stream.  The specified endpoint is used as the base URL and query string.
   *
   * @param endpoint base URL
   * @param requestedBlockSize block size, clamped to the supported range
   * @param contentType mime type for HTTP
   * @param meta meta data for push to Azure
   * @param connectionDetails connection details, needed for push to Azure
   *
   * @throws NullPointerException if the endpoint is null
   */
  public AzureBlobOutputStream(String endpoint, int requestedBlockSize, String contentType, Map<String, Object> meta, Map<String, String> connectionDetails)
  {
    Objects.requireNonNull(endpoint, "endpoint cannot be null");

    log.info(String.format("Creating AzureBlobOutputStream for endpoint %s, blockSize %s, contentType %s, metadata %s",
      safeSig(endpoint), requestedBlockSize, contentType, meta));

    // block size has limits
    final int blockSize;
    // Clamps the block size, e.g. 1000 becomes 8192 and 300 MB becomes 256 MB.
    if (requestedBlockSize < MIN_BLOCK_SIZE)
    {
      blockSize = MIN_BLOCK_SIZE;
    }
    else if (requestedBlockSize > MAX_BLOCK_SIZE)
    {
      blockSize = MAX_BLOCK_SIZE;
    }
    else
    {
      blockSize = requestedBlockSize;
    }

    // initialize block buffer
    block = new byte[blockSize];

    this.contentType = contentType;

    // initialize list of block IDs and list of block futures
    this.blockIds = new ArrayList<>();
    this.futures = new ArrayList<>();

    // find the base url and query string
    String baseQueryString;
    String baseUrl;
    // Everything after the first '?' is kept and appended to every block and commit request.
    int getIndex = endpoint.indexOf(63); // question mark query separator
    if (getIndex > -1)
    {
      baseUrl = endpoint.substring(0, getIndex);
      baseQueryString = endpoint.substring(getIndex + 1);
    }
    else
    {
      baseUrl = endpoint;
      baseQueryString = "";
    }
    
    // copy query parameters through to each request
    this.baseQueryString = baseQueryString;

    // remove query params from base url
    this.baseUrl = baseUrl;

    // metadata
    this.metadata = (meta != null) ? Collections.unmodifiableMap(meta) : Collections.emptyMap();

    // connection details
    this.connectionDetails = (connectionDetails != null) ? Collections.unmodifiableMap(connectionDetails) : Collections.emptyMap();

    // open the stream
    open = true;
  }


//region OutputStream
  @Override
  public void write(byte[] buff, int offset, int len) throws IOException
  {
    // bad parameters
    Objects.requireNonNull(buff, "write buffer cannot be null");
    // offset + len < 0 catches int overflow, which would otherwise pass the other bounds checks.
    if ((offset < 0) || (offset > buff.length) || (len < 0) || (offset + len > buff.length) || (offset + len < 0))
    {
      throw new IndexOutOfBoundsException(String.format("invalid length and offset combination, offset: %d, length: %d", offset, len));
    }
    if (len == 0)
    {
      return;
    }

    // copy as much as block can hold into the block buffer
    int copyOffset = offset;
    int end = offset + len;
    // Uses >= so a block that becomes exactly full is sent at once and never stays full. Example
    // with an 8192-byte block: offsetInBlock 8000 and len 500 copies 192 bytes, sends the block,
    // then leaves 308 bytes with offsetInBlock 308.
    while (offsetInBlock + end - copyOffset >= block.length) // write enough stuff to fill the block?
    {
      System.arraycopy(buff, copyOffset, block, offsetInBlock, block.length - offsetInBlock);
      copyOffset += (block.length - offsetInBlock);
      offsetInBlock = block.length;
      sendBlock();
    }
    System.arraycopy(buff, copyOffset, block, offsetInBlock, end - copyOffset);
    offsetInBlock += (end - copyOffset);
  }

  @Override
  public void write(int b) throws IOException
  {
    // Always a full block is sent before the next write, so offsetInBlock is below block.length on
    // entry.
    block[offsetInBlock++] = (byte) b;
    if (offsetInBlock == block.length)
    {
      sendBlock();
    }
  }

  @Override
  public void close() throws IOException
  {
    if (!open)
    {
      return;
    }

    // Flushes a partial last block. A stream closed without any data sends no request and creates
    // no blob.
    if (offsetInBlock > 0)
    {
      sendBlock();
    }

    if (!futures.isEmpty())
    {
      // combine all blocks
      log.info(() -> String.format("Uploading data to %s", baseUrl));
      commitIds();
    }

    // if successful, close the stream
    open = false;
  }

//endregion OutputStream

//region Implementation

  /**
   * Send one block of bytes as a request to Azure.
   * 
   * @throws IOException if an error occurs sending the block to Azure.
   */
  private void sendBlock() throws IOException
  {
    log.fine(() -> String.format("AzureBlobOutputStream.sendBlock() offsetInBlock=%s", offsetInBlock));
    // Every id encodes a 36-character UUID string, so all ids have the same length (48 base64
    // characters).
    String blockid = Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
    blockIds.add(blockid);
  
    String urlStr = "";
    urlStr = String.format("%s?comp=block&blockid=%s%s", baseUrl, blockid, ((!baseQueryString.isEmpty()) ? '&' + baseQueryString : ""));

    Map<String, Object> headers = makeHeaders(offsetInBlock, false);
    // crc for the block
    headers.put(CRC, Base64.getEncoder().encodeToString(AzureCrc64.hash(block, offsetInBlock)));

    String safeUrlStr = safeSig(urlStr);
    String safeHdrs = safeHdrs(headers);
    log.finest(() -> String.format("sendBlock: url=%s, hdrs=%s, len=%s", safeUrlStr, safeHdrs, offsetInBlock));

    try
    {
      // The body consumer reads the shared block buffer directly, so the buffer must not be
      // refilled until put returns.
      Object response = httpUtils.<Object>put(urlStr, 
        this.contentType, 
        headers, 
        offsetInBlock, 
        Optional.of(fromByteArrayToOutputStreamFunc(block, offsetInBlock)), 
        Optional.of((Function<InputStream, Object>) AzureBlobOutputStream::fromInputStreamToString), 
        Optional.empty());
      log.fine("sendBlock(): response is " + response);
      futures.add(response);
      // Reset only after the put succeeds. On failure the buffered bytes and their block id
      // remain.
      offsetInBlock = 0;
    }
    catch (HttpStatusException httpErr)
    {
      log.warning(() -> String.format("HTTP Status %s error in sendBlock(): %s, ", httpErr.getStatusCode(), httpErr.getMessage()));
      throw new IOException(httpErr);
    }
  }

  /**
   * Create default headers used in each request to Azure
   *
   * @param contentLength content length of the request body
   * @param addMetadata whether to emit metadata header(s)
   * @return map of headers
   */
  private Map<String, Object> makeHeaders(int contentLength, boolean addMetadata)
  {
    // A new map is built per request because the caller adds request-specific headers such as the
    // CRC.
    Map<String, Object> headers = new HashMap<>();
    // send the current date with each request
    headers.put(DATE, BAbsTime.now().encodeToString());
    // set the current Azure API version
    headers.put(VERSION_HEADER, VERSION_VALUE);
    headers.put(CONTENT_LENGTH, contentLength);

    if (addMetadata)
    {
      for (Map.Entry<String, Object> entry : this.metadata.entrySet())
      {
        // Metadata is only sent with the commit request, which is why sendBlock passes false.
        headers.put(METADATA_PREFIX + entry.getKey(), encodeMetadata(entry.getValue().toString()));
      }
    }

    return headers;
  }

  /**
   * Encode a metadata value. Azure requires the value to be
   * encodable in ASCII.
   * @param value metadata field to be ASCII encoded
   * @return ASCII encoded value; or value as-is if already ASCII
   */
  protected String encodeMetadata(String value)
  {
    // Characters of 128 and above are dropped, not escaped. For example, "café" becomes "caf". An
    // all-ASCII value is returned as the same instance.
    boolean changed = false;
    StringBuilder out = new StringBuilder(value.length());
    for (int lcv = 0; lcv < value.length(); lcv++)
    {
      final int character = value.charAt(lcv);
      if (character < 128)
      {
        out.append((char) character);
      }
      else
      {
        changed = true;
      }
    }

    return changed ? out.toString() : value;
  }

  /**
   * Send the commit request for the previously uploaded blocks.  The commit request
   * causes the blobstore to "join" the blocks into a single blob.
   * @throws IOException if an error occurs attempting connect to Azure
   */
  private void commitIds() throws IOException
  {
    log.fine(() -> String.format("commitIds(), block count = %s", blockIds.size()));
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<BlockList>\n");
      // Ids are listed in write order, which sets the byte order of the committed blob.
      for (String blockId : blockIds)
      {
        sb.append("<Latest>");
        sb.append(blockId);
        sb.append("</Latest>\n");
      }
    sb.append("</BlockList>\n");

    String urlStr = "";
    urlStr = String.format("%s?comp=blocklist%s", baseUrl, ((!baseQueryString.isEmpty()) ? '&' + baseQueryString : ""));
    final byte[] body = sb.toString().getBytes(StandardCharsets.UTF_8);
    // Content-Length is the UTF-8 byte count of the XML, matching what the body consumer writes.
    Map<String, Object> headers = makeHeaders(body.length, true);

    String safeUrlStr = safeSig(urlStr);
    String safeHdrs = safeHdrs(headers);
    log.finest(() -> String.format("commitIds: url=%s, hdrs=%s, len=%s", safeUrlStr, safeHdrs, offsetInBlock));

    try
    {
      Object response = httpUtils.<Object>put(urlStr,
        MIME_TYPE_APPLICATION_XML,
        headers,
        body.length,
        Optional.of(fromStringToOutputStreamFunc(sb.toString())),
        Optional.of((Function<InputStream, Object>) AzureBlobOutputStream::fromInputStreamToString),
        Optional.empty());
      log.fine("commitIds(): response is " + response);
    }
    catch (HttpStatusException httpErr)
    {
      log.warning(() -> String.format("HTTP Status %s error in commitIds(): %s, ", httpErr.getStatusCode(), httpErr.getMessage()));
      throw new IOException(httpErr);
    }    
  }

  /**
   * Create a {@link Consumer} of {@link OutputStream} used by {@link HttpUtils} to parse string data type
   * 
   * @param obj object to be parsed
   * 
   * @return function to be applied on {@link OutputStream}
   */
  static Consumer<OutputStream> fromStringToOutputStreamFunc(final Object obj)
  {
    return out -> {
      try {
        out.write(obj.toString().getBytes(StandardCharsets.UTF_8));
      } catch (IOException e) {
        // The Consumer cannot throw checked exceptions, so IOException is wrapped.
        throw new RuntimeException(e);
      }
    };
  }

  /**
   * Create a {@link Consumer} of {@link OutputStream} used by {@link HttpUtils} to parse value of data with type byte array
   * 
   * @param obj object to be parsed
   * @param len indicates the number of bytes to be output to the stream
   * 
   * @return function to be applied on {@link OutputStream}
   */
  static Consumer<OutputStream> fromByteArrayToOutputStreamFunc(final byte[] obj, final int len)
  {
    return out -> {
      try {
        out.write(obj, 0, len);
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    };
  }

  /**
   * Create a string based on the {@link InputStream} used by {@link HttpUtils} to parse string data type
   * 
   * @param in input stream to be parsed
   * 
   * @return The content of the input stream converted to a string
   */
  static String fromInputStreamToString(InputStream in)
  {
    try
    {
      // Reads only what available() reports, in a single read, and throws if fewer bytes arrive.
      // The bytes are decoded with the platform default charset.
      final int avail = in.available();
      byte[] buf = new byte[avail];
      final int bytesRead = in.read(buf, 0, buf.length);
      if (bytesRead != avail)
      {
        throw new RuntimeException("mismatch between available and read bytes");
      }

      return new String(buf);
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Print a safe form of the http headers by omitting the 
   * jwt token and password.
   * 
   * @param headers headers to print in a safe to disclose form.
   * @return a string representation of the http headers that does not contain
   *     token or password data
   */
  public static String safeHdrs(final Map<String, ?> headers)
  {
    StringBuilder sb = new StringBuilder("{");
    headers.forEach((key, value) -> {
      // Keys are matched exactly and case-sensitively, and only these two values are masked.
      if ("Authorization".equals(key))
        sb.append(key).append("=BearerJWT,");
      else if ("password".equals(key))
        sb.append(key).append("=password,");
      else
        sb.append(key).append('=').append(value).append(',');
    });

    // replace the trailing comma with the closing brace
    if (!headers.isEmpty())
    {
      // For example, {a=1,b=2, becomes {a=1,b=2}. An empty map gives {}.
      sb.setCharAt(sb.length() - 1, '}');
    }
    else
    {
      sb.append('}');
    }
    return sb.toString();
  }

  /**
   * Print a safe form of the URL that does not include the azure sig.
   * @param urlStr url to print
   * @return a string representation of the url that does not contain the
   *     azure sas related signature
   */
  public static String safeSig(String urlStr)
  {
    // For example, "u?sv=1&sig=abc&se=2" becomes "u?sv=1&sig=signature&se=2". Every occurrence of
    // the signature value in the string is replaced.
    int sigStart = urlStr.indexOf("sig=");
    if (sigStart < 0)
      return urlStr;

    int sigEnd = urlStr.indexOf('&', sigStart);
    if (sigEnd < 0)
      sigEnd = urlStr.length();

    String sigVal = urlStr.substring((sigStart + "sig=".length()), sigEnd);
    return urlStr.replace(sigVal, "signature");
  }

//endregion Implementation

//region Fields

  // must be in range MIN_BLOCK_SIZE to MAX_BLOCK_SIZE, inclusive
  private final byte[] block;
  private final Map<String, Object> metadata;
  private final Map<String, String> connectionDetails;

  // content type for Azure
  private final String contentType;
  // custom query string passed in to each request
  private final String baseQueryString;
  // base URL for the container
  private final String baseUrl; 

  // list of block IDs to send
  private final List<String> blockIds;
  // list of responses for the blocks sent
  private final List<Object> futures;

  // offset into the output block
  private int offsetInBlock;
  // output stream open or closed
  private boolean open;

  // helper to send HTTP requests
  private final HttpUtils httpUtils = StandardHttpUtils.getInstance();

  // minimum block size is 8KB
  private static final int MIN_BLOCK_SIZE = 8192;
  // Maximum block size is 256MB
  private static final int MAX_BLOCK_SIZE = 256 * 1024 * 1024;
  // Header value for Azure block integrity checksum
  private static final String CRC = "x-ms-content-crc64";
  // HTTP header for each request decorated with time
  private static final String DATE = "Date";
  // prefix for meta data included as header
  private static final String METADATA_PREFIX = "x-ms-meta-";
  // API version header for Azure Blob Storage requests
  private static final String VERSION_HEADER = "x-ms-version";

  // HTTP content header for length of body
  public static final String CONTENT_LENGTH = "Content-Length";
  // Mime type to use when sending blocklist request
  public static final String MIME_TYPE_APPLICATION_XML = "application/xml";

  // Current X-MS-* Azure Blob Storage API version number
  private static final String VERSION_VALUE = "2021-08-06";
  
  // logger for this class
  private static final Logger log = Logger.getLogger("FileUpload");
//endregion Fields
}
