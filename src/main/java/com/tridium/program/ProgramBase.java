package com.tridium.program;

/**
 * ProgramBase is the base class of the compiled code of a BProgram: the program sets itself
 * as {@code program} and calls onStart when it starts (or its code changes), onExecute when
 * its execute action runs, and onStop when it stops. A public method named "on" plus the
 * capitalized name of a BProgramAction child runs that action. The bare base does nothing.
 */
public class ProgramBase
{
  public BProgram getProgram() { return program; }

  public void onStart() throws Exception {}

  public void onExecute() throws Exception {}

  public void onStop() throws Exception {}

  /**
   * Package-private so the owning BProgram can set it. getProgram returns null on an instance it
   * has not set.
   */
  BProgram program;
}
