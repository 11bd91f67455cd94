/*
 * Keeps CombinFormat collectors keyed by sequence number.
 */
package com.pelraVan.technique.multiPacket;

import java.util.Hashtable;

public class SequenceFormat
{
  private Hashtable sequencePacks;

  public SequenceFormat()
  {
    this.sequencePacks = new Hashtable();
  }

  public Hashtable getSequencePacks() {
    return this.sequencePacks;
  }

  public void addcombinFormat(int sequence, CombinFormat combinFormat)
  {
    // A repeated sequence replaces the earlier collector.
    this.sequencePacks.put(new Integer(sequence), combinFormat);
  }
}
