package com.google.android.gms.ads.internal.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.AdLogger;
import com.google.android.gms.internal.ov;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

@ov
public final class LargeParcelTeleporter
  implements SafeParcelable
{
  public static final Parcelable.Creator<LargeParcelTeleporter> CREATOR = new Parcelable.Creator<LargeParcelTeleporter>()
  {
    public LargeParcelTeleporter createFromParcel(Parcel parcel)
    {
      // Inverse of writeToParcel below: the framed bytes travel as one byte array.
      return new LargeParcelTeleporter(parcel.createByteArray());
    }

    public LargeParcelTeleporter[] newArray(int size)
    {
      return new LargeParcelTeleporter[size];
    }
  };
  // The held object's parcel bytes as FramedBytesWriter frames them: a 4-byte length, then the
  // bytes.
  private final byte[] framed;

  LargeParcelTeleporter(byte[] framed)
  {
    this.framed = framed;
  }

  /**
   * Holds one parcelable, to be carried through a parcel as a block of its own.
   */
  public LargeParcelTeleporter(SafeParcelable content)
  {
    // marshall returns its own array, so recycling the parcel right after leaves bytes intact.
    Parcel parcel = Parcel.obtain();
    content.writeToParcel(parcel, 0);
    byte[] bytes = parcel.marshall();
    parcel.recycle();
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    new FramedBytesWriter(this, output, bytes).run();
    this.framed = output.toByteArray();
  }

  /**
   * Reads the held object back with its creator; null when the framing is cut short.
   */
  public <T extends SafeParcelable> T read(Parcelable.Creator<T> creator)
  {
    DataInputStream input = new DataInputStream(new ByteArrayInputStream(this.framed));
    byte[] bytes;
    try
    {
      // The first 4 bytes give the length; a frame holding 10 bytes gets a 10-byte buffer, and
      // anything after the frame is ignored.
      bytes = new byte[input.readInt()];
      input.readFully(bytes);
    }
    catch (IOException exception)
    {
      AdLogger.error("Error reading the ad response", exception);
      return null;
    }
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(bytes, 0, bytes.length);
    // unmarshall leaves the position at the end, so it is reset before the creator reads.
    parcel.setDataPosition(0);
    T content = creator.createFromParcel(parcel);
    parcel.recycle();
    return content;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Only the bytes travel; the object they were taken from is not kept.
    parcel.writeByteArray(this.framed);
  }
}
