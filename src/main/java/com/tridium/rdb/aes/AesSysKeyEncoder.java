package com.tridium.rdb.aes;

/**
 * The encoder of the values a database keeps encrypted with the system key.
 */
public class AesSysKeyEncoder
{
}
