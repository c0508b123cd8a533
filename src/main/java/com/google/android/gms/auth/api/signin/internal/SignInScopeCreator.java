package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInScopeCreator implements Parcelable.Creator {

    /**
     * Writes a header, field 1 as versionCode and field 2 as the scope string, then the closing
     * size. The false flag is passed with the scope.
     */
    static void writeToParcel(SignInScope target, Parcel dest, int flags) {
        int version = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(dest);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(dest, 1, target.versionCode);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(dest, 2, target.getScope(), false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(dest, version);
    }

    public SignInScope readFromParcel(Parcel source) {
        String scope = null;
        int version = 0;
        // Gets the end position of this object's block from its header.
        int validPositions = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(source);
        while(source.dataPosition() < validPositions) {
            int currentPosition = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(source);
            // Reads fields by id, so the order of fields does not matter. Unknown ids are skipped,
            // which keeps newer writers readable.
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(currentPosition)) {
                case 1:
                    version = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(source, currentPosition);
                    break;
                case 2:
                    scope = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(source, currentPosition);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(source, currentPosition);
                    break;
            }
        }
        // Stopping anywhere but the recorded end means the block was misread, so an exception is
        // thrown.
        if (source.dataPosition() != validPositions) {
            throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Overread allowed size end=" + validPositions, source);
        }
        // A field that is missing keeps its default: version 0, scope null.
        return new SignInScope(version, scope);
    }

    public SignInScope[] createArray(int size) {
        return new SignInScope[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
