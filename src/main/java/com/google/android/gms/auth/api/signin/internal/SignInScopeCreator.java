/*
 * Writes and reads SignInScope in the SafeParcel format, framed by an object header: field 1 holds
 * the version code and field 2 the scope string. The Parcelable.Creator methods delegate to the
 * typed readFromParcel and createArray.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SignInScopeCreator implements Parcelable.Creator {

    static void writeToParcel(SignInScope target, Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, target.versionCode);
        SafeParcelWriter.writeString(dest, 2, target.getScope(), false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public SignInScope readFromParcel(Parcel source) {
        String scope = null;
        int version = 0;
        // validateObjectHeader returns the end position of this object, and the loop reads fields
        // until it reaches that position.
        int end = SafeParcelReader.validateObjectHeader(source);
        while(source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            // Fields may arrive in any order, and unknown ids are skipped. A missing field keeps
            // its default: version 0 or a null scope.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(source, header);
                    break;
                case 2:
                    scope = SafeParcelReader.createString(source, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, header);
                    break;
            }
        }
        // Ending past the header's end means a field ran over the object, which is reported as a
        // ParseException.
        if (source.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
        }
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
