/*
 * Turns an Axis camera's RTP stream into raw frames for an FFmpeg decoder, and can draw a
 * network-statistics overlay over the video. For MPEG-4 each frame is one read from the stream.
 * For H.264 it builds a start-code-delimited byte stream: the SPS and PPS from the SDP come first,
 * then every FU-A fragment and single NAL unit packet up to the RTP marker. The same
 * videoFrameBuffer is reset and refilled on each read and handed to the frame, so a frame's data
 * is overwritten by the next read. sdpString is filled on the first H.264 read and is never read
 * again after that.
 */
package com.tridium.naxisVideo.ui;

import com.tridium.naxisVideo.BAxisVideoCamera;
import com.tridium.ui.theme.Theme;
import com.tridium.videoDriver.ui.videoStream.IVideoImagePainter;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import java.io.BufferedInputStream;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BPen;
import javax.baja.gx.BTransform;
import javax.baja.gx.Graphics;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.nre.util.TextUtil;
import javax.baja.rtsp.RtpPacket;
import javax.baja.rtsp.RtpStream;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;

import org.baja.ffmpeg.enums.BCodecIdEnum;
import org.baja.ffmpeg.videoDriver.FfmpegVideoDecoder;

public class AxisFfmpegMpeg4Decoder extends FfmpegVideoDecoder
    implements IVideoImagePainter
{
  public AxisFfmpegMpeg4Decoder(BAxisVideoCamera cam)
  {
    super(cam.getHighCompressionCodec());
    camera = cam;
  }
  
  /**
   * The cast assumes the inherited videoIn is an RtpStream; any other stream type fails here with
   * a ClassCastException.
   */
  private RtpStream helpGetInputStream()
  {
    return (RtpStream)videoIn;
  }
  
  /**
   * If the codec is neither MPEG-4 nor H.264, the frame gets the empty buffer left by the reset.
   */
  public void readFrameData(VidFrame vf)
    throws Exception
  {
    // reset the video frame buffer "pointer" to the beginning of the buffer...
    videoFrameBuffer.reset();

    RtpStream stream = helpGetInputStream();
    
    // in case we are not using h264, we can just read the next data frame
    if(decoderCodecToUse.equals(BCodecIdEnum.ffmpeg_CODEC_ID_MPEG4))
    {
      videoFrameBuffer.write(stream.readFrame());
    }
    // in case we are using h264, we need to read the data frame in a special way...
    else if (decoderCodecToUse.equals(BCodecIdEnum.ffmpeg_CODEC_ID_H264))
    {
      // Consecutive null or empty packets are counted from zero for each frame, and the count is
      // also cleared by every FU-A packet.
      numNullPackets = 0;
      
      int nal_type = 0,
          nal_ref_idc = 0,
          forbidden_zero_bit = 0,
          nal_header = 0;
      boolean nal_header_extracted = false;
      
      // sdpString stays non-null after the first parse even if no parameter sets were found, so
      // the empty arrays below then add only start codes.
      if(sdpString == null)
        extractParamaterSets();
      
      // The SPS and PPS, each after a 4-byte start code, go ahead of every frame's slices.
      videoFrameBuffer.write(START_CODE_PREFIX);
      videoFrameBuffer.write(sequenceParamaterSet);
      
      videoFrameBuffer.write(START_CODE_PREFIX);
      videoFrameBuffer.write(pictureParameterSet);
      
      RtpPacket packet = null;
  
      byte fragment_indicator = 0;
      byte fragment_header = 0;
      byte[] rtpPayload = null;
  
      boolean isMarker = false;
      int payloadLength = 0;
      
      wholePacketLoop: do{
        packet = stream.readPacket();
        if(packet == null)
        {
          // Because of the post-increment the test first passes when the count is already 11, so
          // the 12th consecutive null or empty packet aborts. The reset then drops the partial
          // frame, SPS/PPS included.
          if(numNullPackets++ > MAX_NULL_PACKETS)
          {
            videoFrameBuffer.reset();
            break;
          }
          continue wholePacketLoop;
        }
        
        rtpPayload = packet.payload;
        if( rtpPayload == null || rtpPayload.length == 0)
        {
          if(numNullPackets++ > MAX_NULL_PACKETS)
          {
            //then we should empty this buffer and return an empty Frame...
            videoFrameBuffer.reset();
            break;
          }
          continue wholePacketLoop;
        }
        
        byte firstPayloadByte = rtpPayload[0];
        payloadLength = packet.pay_length;
        
        // FU-A fragments that carry a FU header and single NAL unit packets are collected
        if((firstPayloadByte & 0x1f) == FRAGMENTED_UNIT_TYPE_A && rtpPayload.length >= 2)
        {
          numNullPackets = 0;
          
          // The first FU-A packet of a frame, and every fragment with the start bit set, emits a
          // start code and header; other fragments are appended to the current NAL unit.
          if(!nal_header_extracted || (rtpPayload[1] & 0x80) != 0)
          {
            byte secondPayloadByte = rtpPayload[1];
            
            //now let's extract the NALU type and emit a header for it.
            //FUIndicator [ F (1 bit) | NRI (2 bits) | type (5 bits) ]
            //FUHeader    [ S (1 bit) | E (1 bit) | R (1 bit) | NALU type (5 bits) ]
            
            fragment_indicator = firstPayloadByte;
            fragment_header = secondPayloadByte;
            
            // The byte shifts work on a sign-extended int and are narrowed back to a byte.
            // Example: indicator 0x7C gives NRI 3 and F 0; FU header 0x85 gives type 5; the header
            // is (3<<5)|5 = 0x65.
            nal_ref_idc = (fragment_indicator >>>=5) & 0x03;
            forbidden_zero_bit = (fragment_indicator >>>=2) & 0x01;
            nal_type = fragment_header & 0x1f;
            
            nal_header = (forbidden_zero_bit << 1) | nal_ref_idc;
            nal_header = (nal_header << 5) | nal_type;
            
            videoFrameBuffer.write(START_CODE_PREFIX);
            videoFrameBuffer.writeByte(nal_header);
            nal_header_extracted = true;
          }
          // write the rest of the packet to the data buffer
          videoFrameBuffer.write(rtpPayload,2,payloadLength -2);
        }
        else if((firstPayloadByte & 0x1f) >= 1 && (firstPayloadByte & 0x1f) <= 23)
        {
          // a single NAL unit packet carries the whole NAL unit, header included
          videoFrameBuffer.write(START_CODE_PREFIX);
          videoFrameBuffer.write(rtpPayload,0,payloadLength);
        }
        
        // The RTP marker flags the last packet of an access unit, which ends the frame.
        isMarker = packet.marker;
        if(isMarker)
        {
          break;
        }
        
      }while(true);
      
    }
    // The buffer itself is assigned, not a copy of it.
    vf.rawData = videoFrameBuffer;
  }
  
  /**
   * Splits the SDP into lines and each line at ';', and takes the first part containing
   * sprop-parameter-sets. The text after its first '=' is cut at the first comma: for "X,Y", "X"
   * is the SPS and "Y" is the PPS. Both are base64-decoded. A value with no comma throws
   * StringIndexOutOfBoundsException.
   */
  private void extractParamaterSets()
  {
    RtpStream stream = helpGetInputStream();
    sdpString = stream.session.sdpString;
    
    boolean found = false; 
    // An empty SDP leaves both parameter sets as empty arrays.
    if(!sdpString.equals("") )
    {
      String[] lines = TextUtil.splitAndTrim(sdpString,'\n');
      String line = null;
      
      for(int i=0;i<lines.length;i++)
      {
        line = lines[i];
        String[] subparts = TextUtil.splitAndTrim(line, ';');
        
        for(int j=0;j<subparts.length;j++)
        {
          int index = subparts[j].indexOf("sprop-parameter-sets");
          if(index == -1)
            continue;
          
          //found something, strip off the parameter and the equals
          String sprop_value = subparts[j];
          sprop_value = sprop_value.substring(sprop_value.indexOf("=") + 1);
          
          // get the 2 parameter sets
          String spsString = sprop_value.substring(0, sprop_value.indexOf(","));
          String ppsString = sprop_value.substring(sprop_value.indexOf(",") + 1);
          
          // base64 decode them
          sequenceParamaterSet = Base64.getDecoder().decode(spsString);
          pictureParameterSet = Base64.getDecoder().decode(ppsString);
          found = true;
          break;
        }
        if(found == true)
          break;
      }
    }
  }

  @Override
  public void paintImage(javax.baja.gx.Graphics g, BWidget vp)
  {              
    // The overlay is drawn only when a stream exists and videoLog is enabled at FINE.
    if ((helpGetInputStream() != null) && (videoLog.isLoggable(Level.FINE)))
    {
      String message = "This video is using " + helpGetInputStream().getBandwidth() + " bandwidth, when we got a total of " + helpGetInputStream().getFrameCount();
      message = message + " frames \r\n in " + helpGetInputStream().getPacketCount() + " packets with a approximate loss of " + helpGetInputStream().getPacketLoss() + "%.";
      // Shows the stream's port with the port below it, and the UDP buffer size divided by 1024 as
      // whole kilobytes.
      message = message + "\r\nWe are using " + (helpGetInputStream().getPort() - 1) +"/" + helpGetInputStream().getPort() + " ports with " + helpGetInputStream().getUdpBufferSize() /1024 + " kilo bytes of buffer size and we lost " + helpGetInputStream().numPacketLost() + " packets";
      try
      {         
        g.push();
        // The font shrinks with the widget width: below 200 gives 2, below 250 gives 4, below 500
        // gives 10, below 800 gives 12, and otherwise 16. For example, a width of 300 gives 10.
        int fontSize = 16;
        if (vp.getWidth() < 200)
        {
          fontSize = 2;
        }
        else if (vp.getWidth() < 250)
        {
          fontSize = 4;
        }
        else if (vp.getWidth() < 500)
        {
          fontSize = 10;
        }
        else if(vp.getWidth() <800)
        {
          fontSize = 12;
        }
        BBrush background = BBrush.makeSolid(BColor.make(20, 50, 50, this.bgAlpha));
        BBrush foreground = BBrush.makeSolid(BColor.make(255, 255, 255, this.fgAlpha));
        BFont font = BFont.make(Theme.label().getTextFont().getName(), fontSize, 1);
        BLabel messageLabel = new BLabel();
        BBorderPane borderPane = new BBorderPane(messageLabel, BBorder.dashed);

        messageLabel.setHalign(BHalign.left);
        messageLabel.setValign(BValign.bottom);
        messageLabel.setText(message);
        messageLabel.setBackground(background);
        messageLabel.setForeground(foreground);
        messageLabel.setFont(font);

        // The preferred size must be computed before setBounds and before the centring below,
        // because both read it.
        messageLabel.computePreferredSize();
        messageLabel.setBounds(2.0D, 2.0D, messageLabel.getPreferredWidth(), messageLabel.getPreferredHeight());
        messageLabel.doLayout(null);

        // Centres the label horizontally and places its bottom 10 units above the widget's bottom
        // edge.
        double fromLeft = vp.getWidth() / 2.0D - messageLabel.getPreferredWidth() / 2.0D;
        double fromBottom = vp.getHeight() - messageLabel.getPreferredHeight() - 10.0D;

        // The translation stays in effect only until the pop in the finally block. Any exception
        // thrown while painting is discarded.
        g.transform(BTransform.makeTranslate(fromLeft, fromBottom));

        borderPane.paint(g);

        g.setBrush(background);
        g.setPen(BPen.make(4.0D, 103, 202, null));
        // The outline is 4 units wider and taller than the label and is drawn with a 4-wide pen.
        g.strokeRect(0.0D, 0.0D, messageLabel.getPreferredWidth() + 4.0D, messageLabel.getPreferredHeight() + 4.0D);

      } catch (Exception e) {
      } finally {
        g.pop();
      }
    }
    // Superclass painting runs whether or not the overlay was drawn.
    super.paintImage(g, vp);
  }
  
  protected boolean done = false;
  protected boolean lastMarker = false;
  BAxisVideoCamera camera;
  
  public static final Logger dataLog = Logger.getLogger("axisipcamera.mp4Decoder.driverData");
  public static final Logger videoLog = Logger.getLogger("axisipcamera.mpeg4.rtsp.networkinfo");
  public static final BFacets SHOW_SECONDS = BFacets.make("showSeconds", BBoolean.TRUE);
  byte[] buffer = new byte[12];
  byte[] buf1 = new byte[12];
  ByteBuffer videoFrameBuffer = new ByteBuffer(); 
  ByteBuffer tmpVideoFrameBuffer = new ByteBuffer();
  ByteBuffer dataHeaderBuffer = new ByteBuffer();
  ByteBuffer helper1 = new ByteBuffer();
  boolean readyReturn = false;
  BufferedInputStream bufferedInput;
  
  protected int bgAlpha = 180;
  protected int fgAlpha = 250;

  /**
   * The 4-byte start code placed before every SPS, PPS and NAL unit written to the frame buffer.
   */
  private static final byte[] START_CODE_PREFIX = new byte[]{0,0,0,1};
  private static final byte FRAGMENTED_UNIT_TYPE_A = 28;
  private static final int MAX_NULL_PACKETS = 10;

  /**
   * Holds the count of consecutive null or empty packets read within the current frame.
   */
  private int numNullPackets = 0;
  /**
   * Stays null until the first H.264 frame is read, and that null is what triggers the SDP parse.
   */
  private String sdpString;
  
  /**
   * Both parameter sets stay empty until the SDP parse finds sprop-parameter-sets.
   */
  byte[] sequenceParamaterSet = new byte[] {};
  byte[] pictureParameterSet =  new byte[] {};
 
}
