/*
 * Covers the ads internals with hand-built parcels and small message classes: I1 and l1 read
 * parcels, lI looks up message info, and ll returns what its provider gives. field reserves a
 * header, writes the body, then goes back to fill in the id and length, the layout b_2 reads.
 * object wraps the fields in one outer header and rewinds to 0.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalTest
{
	/**
	 * One shared instance, so assertSame proves that lookup returns exactly what the class
	 * answered.
	 */
	static final aJ INFO = new aJ();

	static class Message extends sI
	{
		@Override
		protected Object a(int method, Object first, Object second)
		{
			return method == 3 ? INFO : null;
		}
	}

	static class Broken extends sI
	{
		@Override
		protected Object a(int method, Object first, Object second)
		{
			throw new IllegalStateException("no info");
		}
	}

	/** Writes a header with the id and the length of what body writes, then the body. */
	static void field(Parcel parcel, int id, Consumer<Parcel> body)
	{
		int header = parcel.dataPosition();
		parcel.writeInt(0);
		int start = parcel.dataPosition();
		body.accept(parcel);
		int end = parcel.dataPosition();
		parcel.setDataPosition(header);
		// The shift binds before |, so the length goes in the high 16 bits: a 12-byte body with id
		// 1 gives 1 | 12 << 16.
		parcel.writeInt(id | (end - start) << 16);
		parcel.setDataPosition(end);
	}

	static Parcel object(Consumer<Parcel> fields)
	{
		Parcel parcel = Parcel.obtain();
		field(parcel, 20293, fields);
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void parcelReadersReadKnownFieldsAndSkipUnknownOnes()
	{
		Bundle extras = new Bundle();
		extras.putString("key", "value");
		zzagb agb = (zzagb)new I1().createFromParcel(object(p -> {
			// Unknown id 9 comes first, so skipping it must land exactly on field 1's header.
			field(p, 9, q -> q.writeString("unknown"));
			field(p, 1, q -> q.writeString("agb"));
			field(p, 2, q -> q.writeBundle(extras));
		}));
		assertEquals("agb", agb.a);
		assertEquals("value", agb.b.getString("key"));

		zzafd afd = (zzafd)new l1().createFromParcel(object(p -> {
			field(p, 3, q -> q.writeStringArray(new String[] {"c", "d"}));
			field(p, 7, q -> q.writeString("unknown"));
			field(p, 2, q -> q.writeStringArray(new String[] {"a", "b"}));
		}));
		// Fields arrive out of order and each lands by its id; a is never written and stays null.
		assertNull(afd.a);
		assertArrayEquals(new String[] {"a", "b"}, afd.b);
		assertArrayEquals(new String[] {"c", "d"}, afd.c);
	}

	@Test
	public void parcelReadersFailOnAWrongObjectLength()
	{
		Parcel shorter = object(p -> field(p, 1, q -> q.writeString("agb")));
		// The position is 0 after object, so this overwrites the outer header with a length of 4,
		// which ends inside the field, and the read is refused.
		shorter.writeInt(20293 | 4 << 16);
		shorter.setDataPosition(0);
		assertThrows(BadParcelableException.class, () -> new I1().createFromParcel(shorter));

		Parcel longer = object(p -> field(p, 1, q -> q.writeString("afd")));
		// A length of 400 puts the object's end past the data, so the read is refused.
		longer.writeInt(20293 | 400 << 16);
		longer.setDataPosition(0);
		assertThrows(BadParcelableException.class, () -> new l1().createFromParcel(longer));
	}

	@Test
	public void messageInfoComesFromTheMessageClass()
	{
		assertTrue(lI.a().b(Message.class));
		assertSame(INFO, lI.a().a(Message.class));
		assertFalse(lI.a().b(String.class));
		// A class that is not a message gets false from b and IllegalArgumentException from a; a
		// failing message class is wrapped with its name.
		assertThrows(IllegalArgumentException.class, () -> lI.a().a(String.class));
		RuntimeException failure = assertThrows(RuntimeException.class, () -> lI.a().a(Broken.class));
		assertEquals("Unable to get message info for " + Broken.class.getName(), failure.getMessage());
	}

	@Test
	public void providerReturnsTheProvidedValueAndRefusesNull()
	{
		Il value = new Il();
		assertSame(value, new ll(new kl(), () -> value).get());
		NullPointerException failure = assertThrows(NullPointerException.class, () -> new ll(new kl(), () -> null).get());
		assertEquals("Cannot return null from a non-@Nullable @Provides method", failure.getMessage());
	}
}
