/*
 * Turns an AdResponseParcel into parcel data and back. writeToParcel lays out its fields in one
 * fixed sequence, and createFromParcel reads that same sequence straight into the package
 * constructor. The two lists must change together: adding, removing or reordering a field on one
 * side only shifts every later read and misreads the rest of the parcel. Each value goes through
 * the matching typed Parcel method (int, long, String, boolean, string list or typed object), so
 * the reads must use the same types as well as the same order.
 */
package com.google.android.gms.ads.internal.c;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdResponseParcelCreator
  implements Parcelable.Creator<AdResponseParcel>
{
  /**
   * Writes every field of AdResponseParcel in the order of its package constructor, which
   * createFromParcel reads them back into. E holds nothing of its own, so only whether it is set
   * travels.
   */
  static void writeToParcel(AdResponseParcel item, Parcel parcel, int flags)
  {
    // versionCode comes first, so it is the first value the reader sees.
    parcel.writeInt(item.versionCode);
    parcel.writeString(item.c);
    parcel.writeString(item.body);
    // A null list is written as a length of -1, and createStringArrayList turns that back into
    // null rather than an empty list.
    parcel.writeStringList(item.e);
    parcel.writeInt(item.responseCode);
    parcel.writeStringList(item.g);
    parcel.writeLong(item.h);
    parcel.writeBoolean(item.i);
    parcel.writeLong(item.j);
    parcel.writeStringList(item.k);
    parcel.writeLong(item.l);
    parcel.writeInt(item.m);
    parcel.writeString(item.n);
    parcel.writeLong(item.o);
    parcel.writeString(item.p);
    parcel.writeBoolean(item.q);
    parcel.writeString(item.r);
    parcel.writeString(item.s);
    parcel.writeBoolean(item.t);
    parcel.writeBoolean(item.u);
    parcel.writeBoolean(item.v);
    parcel.writeBoolean(item.w);
    parcel.writeBoolean(item.x);
    parcel.writeInt(item.y);
    // writeTypedObject puts a presence marker before the object, so a null bodyParcel survives the
    // trip and readTypedObject with LargeParcelTeleporter.CREATOR returns null for it.
    parcel.writeTypedObject(item.bodyParcel, flags);
    parcel.writeString(item.A);
    parcel.writeString(item.B);
    parcel.writeBoolean(item.C);
    parcel.writeBoolean(item.D);
    // When this flag is true, the reader builds a new instance, so E is never the same object
    // after a round trip.
    parcel.writeBoolean(item.E != null);
    parcel.writeStringList(item.F);
    parcel.writeStringList(item.G);
    parcel.writeBoolean(item.H);
  }

  public AdResponseParcel createFromParcel(Parcel parcel)
  {
    // Arguments are read left to right, in the order writeToParcel wrote them.
    return new AdResponseParcel(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readInt(), parcel.createStringArrayList(), parcel.readLong(), parcel.readBoolean(), parcel.readLong(), parcel.createStringArrayList(), parcel.readLong(), parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readBoolean(), parcel.readString(), parcel.readString(), parcel.readBoolean(), parcel.readBoolean(), parcel.readBoolean(), parcel.readBoolean(), parcel.readBoolean(), parcel.readInt(), parcel.readTypedObject(LargeParcelTeleporter.CREATOR), parcel.readString(), parcel.readString(), parcel.readBoolean(), parcel.readBoolean(), parcel.readBoolean() ? new com.google.android.gms.ads.internal.d.b.a.a_2() : null, parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readBoolean());
  }

  public AdResponseParcel[] newArray(int size)
  {
    // Returns an array of nulls of the requested size, as the Creator contract expects.
    return new AdResponseParcel[size];
  }
}
