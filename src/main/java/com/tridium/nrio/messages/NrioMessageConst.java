package com.tridium.nrio.messages;

/**
 * NrioMessageConst is the interface the nrio point and device classes
 * implement to share the nrio message constants.
 */
public interface NrioMessageConst
{
}
