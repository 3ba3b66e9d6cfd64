package com.tridium.videoDriver.videoStream;

/**
 * IVideoDestination: where a video source streams its frames to.
 */
public interface IVideoDestination
{
}
