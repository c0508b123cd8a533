/*
 * Writes one byte array to a stream as a frame: a four-byte big-endian length from
 * DataOutputStream.writeInt, then the bytes themselves. It closes the stream afterwards whether or
 * not writing succeeded. As a Runnable it can run on another thread, and a write failure is logged
 * and passed to as.h().a with true rather than thrown.
 */
package com.google.android.gms.ads.internal.c;

import com.google.android.gms.ads.internal.as;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.internal.AdLogger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class FramedBytesWriter
  implements Runnable
{
  final byte[] bytes;
  final LargeParcelTeleporter owner;
  final OutputStream output;
  
  FramedBytesWriter(LargeParcelTeleporter owner, OutputStream output, byte[] bytes)
  {
    this.owner = owner;
    this.output = output;
    this.bytes = bytes;
  }
  
  public void run()
  {
    DataOutputStream stream = null;
    try
    {
      stream = new DataOutputStream(this.output);
      stream.writeInt(this.bytes.length);
      stream.write(this.bytes);
    }
    catch (IOException exception)
    {
      AdLogger.error("Error transporting the ad response", exception);
      as.h().a(exception, true);
    }
    finally
    {
      // On every path, including errors, IOUtils.closeQuietly gets the wrapper when it was created
      // and the raw output otherwise.
      if (stream == null) {
        IOUtils.closeQuietly(this.output);
      } else {
        IOUtils.closeQuietly(stream);
      }
    }
  }
}
