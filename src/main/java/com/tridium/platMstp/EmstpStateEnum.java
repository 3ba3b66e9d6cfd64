package com.tridium.platMstp;

/**
 * The states of the EmstpStateMachine: the coprocessor start-up and settings sequence, then the
 * transmit/receive loop.
 */
public enum EmstpStateEnum
{
  ENTER_COPROCESSOR_MODE,
  SET_ADDR,
  SET_MAX_MASTER,
  SET_MAX_INFO,
  SET_USAGE_TIMEOUT,
  SET_TX_THROTTLE,
  START_TOKEN_PASSING,
  CHECK_TRANSMIT,
  CHECK_RECEIVE
}
