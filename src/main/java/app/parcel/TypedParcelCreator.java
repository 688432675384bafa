/*
 * Decodes one of about thirty parcel layouts into its object, with the layout picked by an int
 * fixed when the creator is built. createFromParcel and newArray switch on that same int. Types 0
 * to 28 are matched directly, and any other value falls through to the default branch, so the two
 * switches must be kept in step. Most branches read a safe-parcel object: take its end position
 * from the header, read tagged fields in any order until that position, skip unknown ids, then
 * check the end was hit exactly. A few branches read a single raw string or int and map it to an
 * enum-like value, and one branch rebuilds a binder callback.
 */
package app.parcel;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.internal.fido.zzgx;

import java.util.ArrayList;

import remote.RemoteCallback;
import remote.RemoteCallbackHolder;
import remote.RemoteCallbackProxy;
import remote.RemoteCallbackStub;
import state.IntSavedState;
import u2f.ChannelBinding;
import u2f.ChannelBindingType;
import u2f.KeyHandleEntry;
import u2f.KeyHandleRecord;
import u2f.RegistrationEntry;
import u2f.UnsupportedChannelBindingTypeException;
import u2f.UnsupportedVersionNameException;
import u2f.VersionName;

/**
 * One instance serves one layout, so each decoded class needs its own creator built with its own
 * type number.
 */
public final class TypedParcelCreator implements Parcelable.Creator
 {
 /**
  * Selects the branch in both createFromParcel and newArray; it is final, so a creator never
  * switches layouts after construction.
  */
 public final int type;

 /**
  * Any int is accepted here; values outside 0 to 28 are not rejected but decode as the default
  * layout.
  */
 public TypedParcelCreator(int type) {
 	this.type = type;
 }

 /**
  * Reads one object at the parcel's current position and leaves the position just past it, so
  * callers can read further objects in sequence.
  */
 @Override
 public final Object createFromParcel(Parcel parcel) {
 	// The branch must match how the object was written; a wrong type number makes the field loop
 	// read another layout's bytes as its own.
 	switch (type) {
case 0: {
	// Returns the absolute parcel position where this object's fields end; every loop below stops
	// there instead of at the end of the parcel.
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	boolean enabled = false;
	// Fields may arrive in any order, and a repeated id simply overwrites the earlier value, so
	// the last copy wins; an absent field keeps its default, here false.
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		// Only field id 1 is meaningful here; skipping other ids by their declared size keeps the
		// position aligned for fields written by newer writers.
		if (SafeParcelReader.getFieldId(readHeader) != 1) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			enabled = SafeParcelReader.readBoolean(parcel, readHeader);
		}
	}
	// Throws if the loop overshot the end position, which happens when a field's declared size
	// disagrees with what was read.
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new BooleanExtension(enabled);
}

// Unlike the header-based branches, this reads one bare string with no field tags, so it consumes
// exactly what the writer's single writeString produced.
case 1: {
	String value = parcel.readString();
	try {
		return StringCode.fromString(value);
	} catch (UnsupportedStringCodeException e) {
		// A string that fromString does not accept becomes an unchecked RuntimeException wrapping
		// the original, so callers of createFromParcel see no checked exception.
		throw new RuntimeException(e);
	}
}

case 2: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	ArrayList entries = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		if (SafeParcelReader.getFieldId(readHeader) != 1) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			// The list is built by running ShortPairEntry.CREATOR on each element; if field 1 is
			// absent the result is constructed with a null list rather than an empty one.
			entries = SafeParcelReader.createTypedList(parcel, readHeader, ShortPairEntry.CREATOR);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new ShortPairEntryList(entries);
}

// Three tagged fields: an int id and two shorts; for example a parcel carrying only field 3 with
// value 7 yields ShortPairEntry(0, 0, 7), because the missing fields keep their zero defaults.
case 3: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	int id = 0;
	short first = 0;
	short second = 0;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 1) {
			id = SafeParcelReader.readInt(parcel, readHeader);
		} else if (fieldId == 2) {
			first = SafeParcelReader.readShort(parcel, readHeader);
		} else if (fieldId != 3) {
			// Any id other than 1, 2 or 3 lands here and is skipped; id 3 is the only one reaching
			// the else branch.
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			second = SafeParcelReader.readShort(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new ShortPairEntry(id, first, second);
}

// Five optional nested objects, each decoded by its own creator inside this object's bounds; any
// field not present stays null in the result.
case 4: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	ShortPairEntryList entryList = null;
	ByteStringPair byteStringPair = null;
	BooleanToggle toggle = null;
	FlaggedByteString flaggedByteString = null;
	String text = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 1) {
			// The nested object carries its own header and end position, so its inner loop stops
			// before this outer loop resumes reading.
			entryList = SafeParcelReader.createParcelable(parcel, readHeader, ShortPairEntryList.CREATOR);
		} else if (fieldId == 2) {
			byteStringPair = SafeParcelReader.createParcelable(parcel, readHeader, ByteStringPair.CREATOR);
		} else if (fieldId == 3) {
			toggle = SafeParcelReader.createParcelable(parcel, readHeader, BooleanToggle.CREATOR);
		} else if (fieldId == 4) {
			flaggedByteString = SafeParcelReader.createParcelable(parcel, readHeader, FlaggedByteString.CREATOR);
		} else if (fieldId != 5) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			// Field 5 is the only plain string here; every other known field is a nested
			// parcelable.
			text = SafeParcelReader.createString(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	// Constructor arguments follow field ids 1 to 5 in order.
	return new CompositeOptions(entryList, byteStringPair, toggle, flaggedByteString, text);
}

// Fields 2 through 13 each hold a different nested extension; id 1 is not listed, so a field with
// id 1 is skipped like any unknown one.
case 5: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	StringExtension stringExtension = null;
	KeyMaterialList keyMaterialList = null;
	BooleanExtension booleanExtension = null;
	FifthSlotExtension fifthSlotExtension = null;
	SixthSlotExtension sixthSlotExtension = null;
	SeventhSlotExtension seventhSlotExtension = null;
	IgnoredFlagExtension ignoredFlagExtension = null;
	NinthSlotExtension ninthSlotExtension = null;
	TenthSlotExtension tenthSlotExtension = null;
	EleventhSlotExtension eleventhSlotExtension = null;
	TwelfthSlotExtension twelfthSlotExtension = null;
	ThirteenthSlotExtension thirteenthSlotExtension = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		// A switch replaces the if-chain used elsewhere because of the number of ids; the
		// behaviour for unknown ids is the same.
		switch (SafeParcelReader.getFieldId(readHeader)) {
			case 2:
				// Each case decodes with the matching type's CREATOR, so swapping two ids here
				// would feed one type's bytes to another's reader.
				stringExtension = SafeParcelReader.createParcelable(parcel, readHeader, StringExtension.CREATOR);
				break;
			case 3:
				keyMaterialList = SafeParcelReader.createParcelable(parcel, readHeader, KeyMaterialList.CREATOR);
				break;
			case 4:
				booleanExtension = SafeParcelReader.createParcelable(parcel, readHeader, BooleanExtension.CREATOR);
				break;
			case 5:
				fifthSlotExtension = SafeParcelReader.createParcelable(parcel, readHeader, FifthSlotExtension.CREATOR);
				break;
			case 6:
				sixthSlotExtension = SafeParcelReader.createParcelable(parcel, readHeader, SixthSlotExtension.CREATOR);
				break;
			case 7:
				seventhSlotExtension = SafeParcelReader.createParcelable(parcel, readHeader, SeventhSlotExtension.CREATOR);
				break;
			case 8:
				// Field 8 decodes through the creator for type 18, which reads its flag but builds
				// an object without it.
				ignoredFlagExtension = SafeParcelReader.createParcelable(parcel, readHeader, IgnoredFlagExtension.CREATOR);
				break;
			case 9:
				ninthSlotExtension = SafeParcelReader.createParcelable(parcel, readHeader, NinthSlotExtension.CREATOR);
				break;
			case 10:
				tenthSlotExtension = SafeParcelReader.createParcelable(parcel, readHeader, TenthSlotExtension.CREATOR);
				break;
			case 11:
				eleventhSlotExtension = SafeParcelReader.createParcelable(parcel, readHeader, EleventhSlotExtension.CREATOR);
				break;
			case 12:
				twelfthSlotExtension = SafeParcelReader.createParcelable(parcel, readHeader, TwelfthSlotExtension.CREATOR);
				break;
			case 13:
				thirteenthSlotExtension = SafeParcelReader.createParcelable(parcel, readHeader, ThirteenthSlotExtension.CREATOR);
				break;
			default:
				// Unknown ids, including 1 and anything above 13, are skipped so that the rest of
				// the object still decodes.
				SafeParcelReader.skipUnknownField(parcel, readHeader);
				break;
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	// The twelve arguments are passed in field-id order, 2 through 13.
	return new ExtensionSet(stringExtension, keyMaterialList, booleanExtension, fifthSlotExtension, sixthSlotExtension,
			seventhSlotExtension, ignoredFlagExtension, ninthSlotExtension, tenthSlotExtension, eleventhSlotExtension,
			twelfthSlotExtension, thirteenthSlotExtension);
}

// Same wire layout as type 0, a single boolean in field 1, but it builds a BooleanToggle, so the
// type number alone decides which class a parcel becomes.
case 6: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	boolean enabled = false;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		if (SafeParcelReader.getFieldId(readHeader) != 1) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			enabled = SafeParcelReader.readBoolean(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	// If field 1 never appears the toggle is built with false.
	return new BooleanToggle(enabled);
}

// Two optional byte arrays in fields 1 and 2.
case 7: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	byte[] firstBytes = null;
	byte[] secondBytes = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 1) {
			firstBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId != 2) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			secondBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	// Each array is wrapped with zzgx.zzl over its full length, 0 to length; a missing field stays
	// null instead of being passed to zzl, which would fail on a null array.
	return new ByteStringPair(firstBytes == null ? null : zzgx.zzl(firstBytes, 0, firstBytes.length),
			secondBytes != null ? zzgx.zzl(secondBytes, 0, secondBytes.length) : null);
}

// A boolean in field 1 and a byte array in field 2, with the array wrapped the same way as in type
// 7.
case 8: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	boolean flag = false;
	byte[] bytes = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 1) {
			flag = SafeParcelReader.readBoolean(parcel, readHeader);
		} else if (fieldId != 2) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			bytes = SafeParcelReader.createByteArray(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	// The flag defaults to false and the wrapped bytes to null when their fields are absent.
	return new FlaggedByteString(flag, bytes != null ? zzgx.zzl(bytes, 0, bytes.length) : null);
}

// Five optional byte arrays carried in fields 2 to 6; field 1 is not read and would be skipped.
case 9: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	byte[] firstBytes = null;
	byte[] secondBytes = null;
	byte[] thirdBytes = null;
	byte[] fourthBytes = null;
	byte[] fifthBytes = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		// Field ids map one step down onto the locals: id 2 fills firstBytes, up through id 6
		// filling fifthBytes.
		if (fieldId == 2) {
			firstBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId == 3) {
			secondBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId == 4) {
			thirdBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId == 5) {
			fourthBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId != 6) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			fifthBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	// The arrays are passed as read, not wrapped, unlike types 7 and 8.
	return new FiveByteArrayRecord(firstBytes, secondBytes, thirdBytes, fourthBytes, fifthBytes);
}

// Three byte arrays in fields 2 to 4 and a string array in field 5; absent fields stay null.
case 10: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	byte[] firstBytes = null;
	byte[] secondBytes = null;
	byte[] thirdBytes = null;
	String[] strings = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 2) {
			firstBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId == 3) {
			secondBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId == 4) {
			thirdBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId != 5) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			// The string array is read whole from one field; a missing field gives null, not an
			// empty array.
			strings = SafeParcelReader.createStringArray(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new ByteArraysWithStrings(firstBytes, secondBytes, thirdBytes, strings);
}

// An int, a string and another int in fields 2, 3 and 4; both ints default to 0 when absent.
case 11: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	int code = 0;
	String message = null;
	int extra = 0;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 2) {
			code = SafeParcelReader.readInt(parcel, readHeader);
		} else if (fieldId == 3) {
			message = SafeParcelReader.createString(parcel, readHeader);
		} else if (fieldId != 4) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			extra = SafeParcelReader.readInt(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	// The arguments follow field order 2, 3, 4.
	return new CodedMessage(code, message, extra);
}

// Three strings and a boxed Boolean; the boxed type lets the result tell a missing field 3 (null)
// apart from an explicit false.
case 12: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	String firstText = null;
	Boolean flag = null;
	String secondText = null;
	String thirdText = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 2) {
			firstText = SafeParcelReader.createString(parcel, readHeader);
		} else if (fieldId == 3) {
			// readBooleanObject yields a Boolean for field 3; when the field never appears the
			// local stays null.
			flag = SafeParcelReader.readBooleanObject(parcel, readHeader);
		} else if (fieldId == 4) {
			secondText = SafeParcelReader.createString(parcel, readHeader);
		} else if (fieldId != 5) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			thirdText = SafeParcelReader.createString(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new StringFlagRecord(firstText, flag, secondText, thirdText);
}

// Nested options in field 2, a Uri in field 3 and a byte array in field 4; type 14 has the same
// layout but different option and result classes.
case 13: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	FirstRequestOptions options = null;
	Uri uri = null;
	byte[] bytes = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 2) {
			options = SafeParcelReader.createParcelable(parcel, readHeader, FirstRequestOptions.CREATOR);
		} else if (fieldId == 3) {
			// Uri is decoded with the platform's Uri.CREATOR, read inside this object's bounds
			// like any other nested parcelable.
			uri = SafeParcelReader.createParcelable(parcel, readHeader, Uri.CREATOR);
		} else if (fieldId != 4) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			bytes = SafeParcelReader.createByteArray(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	// Any field not present is passed as null.
	return new FirstOriginRequest(options, uri, bytes);
}

// Mirrors type 13 field for field; only the options creator and the built class differ.
case 14: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	SecondRequestOptions options = null;
	Uri uri = null;
	byte[] bytes = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 2) {
			options = SafeParcelReader.createParcelable(parcel, readHeader, SecondRequestOptions.CREATOR);
		} else if (fieldId == 3) {
			uri = SafeParcelReader.createParcelable(parcel, readHeader, Uri.CREATOR);
		} else if (fieldId != 4) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			bytes = SafeParcelReader.createByteArray(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new SecondOriginRequest(options, uri, bytes);
}

// A bare int with no field header, mapped through IntCode.fromCode.
case 15: {
	int code = parcel.readInt();
	try {
		return IntCode.fromCode(code);
	} catch (UnsupportedIntCodeException e) {
		throw new RuntimeException(e);
	}
}

// A long in field 1 followed by three optional byte arrays in fields 2 to 4.
case 16: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	long number = 0L;
	byte[] firstBytes = null;
	byte[] secondBytes = null;
	byte[] thirdBytes = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 1) {
			// readLong fills the 64-bit value; if field 1 is absent it stays 0L.
			number = SafeParcelReader.readLong(parcel, readHeader);
		} else if (fieldId == 2) {
			firstBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId == 3) {
			secondBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId != 4) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			thirdBytes = SafeParcelReader.createByteArray(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new KeyMaterial(number, firstBytes, secondBytes, thirdBytes);
}

// A single typed list in field 1, each element decoded by the type 16 layout via
// KeyMaterial.CREATOR.
case 17: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	ArrayList materials = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		if (SafeParcelReader.getFieldId(readHeader) != 1) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			materials = SafeParcelReader.createTypedList(parcel, readHeader, KeyMaterial.CREATOR);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new KeyMaterialList(materials);
}

// Only field 1 is defined and the built object takes no arguments, so its content does not affect
// the result.
case 18: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		if (SafeParcelReader.getFieldId(readHeader) != 1) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			// the flag is read to advance the parcel but not kept
			SafeParcelReader.readBoolean(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new IgnoredFlagExtension();
}

// Another bare int mapped to a value, as in type 15.
case 19: {
	int code = parcel.readInt();
	try {
		return IntKind.fromCode(code);
	} catch (UnsupportedIntKindException e) {
		// An unaccepted code here surfaces as IllegalArgumentException, whereas types 1, 15, 23
		// and 26 wrap theirs in a plain RuntimeException.
		throw new IllegalArgumentException(e);
	}
}

// A single string, carried in field 2 rather than field 1.
case 20: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	String value = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		// Field 1 is treated as unknown here and skipped.
		if (SafeParcelReader.getFieldId(readHeader) != 2) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			value = SafeParcelReader.createString(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new StringExtension(value);
}

// Rebuilds a callback from a binder; the holder is returned even when the parcel carried no
// binder.
case 21: {
	RemoteCallbackHolder holder = new RemoteCallbackHolder();
	// readStrongBinder can give null, in which case the holder's callback stays null.
	IBinder binder = parcel.readStrongBinder();
	// static read of the stub field; the value itself is not used
	int transactionCode = RemoteCallbackStub.TRANSACTION_CODE;
	RemoteCallback callback = null;
	// Both the null check and the instanceof check must pass before the local object is used
	// directly; otherwise calls go through the proxy.
	if (binder != null) {
		// use the local implementation when in the same process, else wrap the binder in a proxy
		IInterface localInterface = binder.queryLocalInterface(RemoteCallback.DESCRIPTOR);
		if (localInterface != null && localInterface instanceof RemoteCallback) {
			callback = (RemoteCallback) localInterface;
		} else {
			RemoteCallbackProxy proxy = new RemoteCallbackProxy();
			callback = proxy;
			// The proxy keeps the raw binder so its calls can be forwarded to the remote side.
			proxy.remote = binder;
		}
	}
	// The holder gets either the in-process implementation, the proxy or null.
	holder.callback = callback;
	return holder;
}

// The IntSavedState constructor is handed the parcel first, and the int is read only after it, so
// a writer must put that int after whatever the constructor consumes.
case 22: {
	IntSavedState savedState = new IntSavedState(parcel);
	savedState.value = parcel.readInt();
	return savedState;
}

// A bare int mapped through ChannelBindingType.fromCode, with an unchecked wrapper for unknown
// codes.
case 23: {
	int code = parcel.readInt();
	try {
		return ChannelBindingType.fromCode(code);
	} catch (UnsupportedChannelBindingTypeException e) {
		throw new RuntimeException(e);
	}
}

// An int in field 2 and two strings in fields 3 and 4; arguments go to the ChannelBinding
// constructor in field order.
case 24: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	int code = 0;
	String firstText = null;
	String secondText = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 2) {
			code = SafeParcelReader.readInt(parcel, readHeader);
		} else if (fieldId == 3) {
			firstText = SafeParcelReader.createString(parcel, readHeader);
		} else if (fieldId != 4) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			secondText = SafeParcelReader.createString(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new ChannelBinding(code, firstText, secondText);
}

// An int, a byte array, a string and a list of transports in fields 1 to 4; any missing field
// stays 0 or null.
case 25: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	int version = 0;
	byte[] keyHandle = null;
	String text = null;
	ArrayList transports = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 1) {
			version = SafeParcelReader.readInt(parcel, readHeader);
		} else if (fieldId == 2) {
			keyHandle = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId == 3) {
			text = SafeParcelReader.createString(parcel, readHeader);
		} else if (fieldId != 4) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			// Each list element is decoded with Transport.CREATOR from the FIDO library.
			transports = SafeParcelReader.createTypedList(parcel, readHeader, Transport.CREATOR);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new KeyHandleRecord(version, keyHandle, text, transports);
}

// A bare string mapped through VersionName.fromString, failing with a RuntimeException for strings
// it does not accept.
case 26: {
	String value = parcel.readString();
	try {
		return VersionName.fromString(value);
	} catch (UnsupportedVersionNameException e) {
		throw new RuntimeException(e);
	}
}

// An int in field 1, a string in field 2, a byte array in field 3 and a string in field 4.
case 27: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	int code = 0;
	String firstText = null;
	byte[] bytes = null;
	String secondText = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 1) {
			code = SafeParcelReader.readInt(parcel, readHeader);
		} else if (fieldId == 2) {
			firstText = SafeParcelReader.createString(parcel, readHeader);
		} else if (fieldId == 3) {
			bytes = SafeParcelReader.createByteArray(parcel, readHeader);
		} else if (fieldId != 4) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			secondText = SafeParcelReader.createString(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	// The constructor order differs from the field order: both strings come first (fields 2 then
	// 4), then the int from field 1, then the bytes from field 3.
	return new RegistrationEntry(firstText, secondText, code, bytes);
}

// Seven optional fields with ids 2 to 8, covering a request id, timeout, Uri, two typed lists, a
// channel binding and a string.
case 28: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	Integer requestId = null;
	Double timeout = null;
	Uri uri = null;
	ArrayList registrations = null;
	ArrayList keyEntries = null;
	ChannelBinding channelBinding = null;
	String text = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		switch (SafeParcelReader.getFieldId(readHeader)) {
			case 2:
				// Boxed Integer and Double let a missing id or timeout stay null instead of
				// becoming 0.
				requestId = SafeParcelReader.readIntegerObject(parcel, readHeader);
				break;
			case 3:
				timeout = SafeParcelReader.readDoubleObject(parcel, readHeader);
				break;
			case 4:
				uri = SafeParcelReader.createParcelable(parcel, readHeader, Uri.CREATOR);
				break;
			case 5:
				registrations = SafeParcelReader.createTypedList(parcel, readHeader, RegistrationEntry.CREATOR);
				break;
			case 6:
				keyEntries = SafeParcelReader.createTypedList(parcel, readHeader, KeyHandleEntry.CREATOR);
				break;
			case 7:
				channelBinding = SafeParcelReader.createParcelable(parcel, readHeader, ChannelBinding.CREATOR);
				break;
			case 8:
				text = SafeParcelReader.createString(parcel, readHeader);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, readHeader);
				break;
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	// Builds the FIDO library's RegisterRequestParams, with arguments in field-id order 2 to 8.
	return new RegisterRequestParams(requestId, timeout, uri, registrations, keyEntries, channelBinding, text);
}

// Any type not matched above, including negative values and values over 28, decodes as this
// layout: a nested record in field 2 and strings in fields 3 and 4.
default: {
	int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
	KeyHandleRecord keyHandleRecord = null;
	String firstText = null;
	String secondText = null;
	while (parcel.dataPosition() < validateObjectHeader) {
		int readHeader = SafeParcelReader.readHeader(parcel);
		int fieldId = SafeParcelReader.getFieldId(readHeader);
		if (fieldId == 2) {
			keyHandleRecord = SafeParcelReader.createParcelable(parcel, readHeader, KeyHandleRecord.CREATOR);
		} else if (fieldId == 3) {
			firstText = SafeParcelReader.createString(parcel, readHeader);
		} else if (fieldId != 4) {
			SafeParcelReader.skipUnknownField(parcel, readHeader);
		} else {
			secondText = SafeParcelReader.createString(parcel, readHeader);
		}
	}
	SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
	return new KeyHandleEntry(keyHandleRecord, firstText, secondText);
}
}
 }

 /**
  * Gives arrays of the class the same type number produces, so typed array creation for
  * parcelables matches createFromParcel.
  */
 @Override
 public final Object[] newArray(int size) {
 	// The case list mirrors createFromParcel case by case; a type added there needs its entry here
 	// too.
 	switch (type) {
	case 0:
		return new BooleanExtension[size];
	case 1:
		return new StringCode[size];
	case 2:
		return new ShortPairEntryList[size];
	case 3:
		return new ShortPairEntry[size];
	case 4:
		return new CompositeOptions[size];
	case 5:
		return new ExtensionSet[size];
	case 6:
		return new BooleanToggle[size];
	case 7:
		return new ByteStringPair[size];
	case 8:
		return new FlaggedByteString[size];
	case 9:
		return new FiveByteArrayRecord[size];
	case 10:
		return new ByteArraysWithStrings[size];
	case 11:
		return new CodedMessage[size];
	case 12:
		return new StringFlagRecord[size];
	case 13:
		return new FirstOriginRequest[size];
	case 14:
		return new SecondOriginRequest[size];
	case 15:
		return new IntCode[size];
	case 16:
		return new KeyMaterial[size];
	case 17:
		return new KeyMaterialList[size];
	case 18:
		return new IgnoredFlagExtension[size];
	case 19:
		return new IntKind[size];
	case 20:
		return new StringExtension[size];
	case 21:
		return new RemoteCallbackHolder[size];
	case 22:
		return new IntSavedState[size];
	case 23:
		return new ChannelBindingType[size];
	case 24:
		return new ChannelBinding[size];
	case 25:
		return new KeyHandleRecord[size];
	case 26:
		return new VersionName[size];
	case 27:
		return new RegistrationEntry[size];
	case 28:
		return new RegisterRequestParams[size];
	// Matches the default in createFromParcel, so out-of-range types still get KeyHandleEntry
	// arrays.
	default:
		return new KeyHandleEntry[size];
 	}
 }

}
