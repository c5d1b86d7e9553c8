/*
 * Multipurpose holder whose integer kind picks the role an instance plays, with the three untyped
 * slots read differently by each role. For keysets, read decrypts and parses an encrypted keyset
 * and passes it to fromKeyset, which builds a kind 16 instance holding the keyset and an aligned
 * list of key entries. Calling wrap on that instance validates it, builds a kind 17 primitive set
 * and hands it to the wrapper registered for the requested class; lookup then serves that set.
 * Other roles cover per-thread values (get and setValue), three-lane queues (dispatch,
 * containsEntry, hasEntries), upload job scheduling from the kind 14 instance produced by get,
 * reflective field access, a cached locale list and view roots. Most methods cast slots without
 * checking kind, so calling one on an instance built for another role fails with a
 * ClassCastException or reads unrelated data.
 */
package app.runtime;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.LocaleList;
import android.os.PersistableBundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.a1_2;

import ac.Decryptor;

import app.store.ItemTableBinding;
import app.store.KeyManagerRegistry;
import app.store.RegistryState;
import app.store.WrapperRegistry;

import app.util.AppUtils;

import app.util2.AcademyOnboardingBinding;
import app.util2.ValueProvider;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.play.core.splitinstall.internal.zzbl;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.encoders.EncodingException;

import db.ComposeScreens;

import e6.FileNames;

import ec.Annotations;

import app.telnevik.ui.UptimeClock;

import app.game.flags.EventClock;

import app.ui2.LockObject;

import f1.ReadOnlyState;

import ff.Lazy;

import gc.EncryptedKeyset;
import gc.KeyDataProto;
import gc.KeyMaterialType;
import gc.KeyProto;
import gc.KeyStatusType;
import gc.KeysetProto;
import gc.OutputPrefixType;

import hd.Settings;

import j3.Holder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Adler32;

import k8.Priority;

import kotlin.NoWhenBranchMatchedException;

import app.shared.AtomBinding;
import app.shared.DispatchingHolder;

import m7.ViewBinding;

import md.Encoder;
import md.ObjectEncoder;

import n1.KeyTable;
import n1.Sentinels;
import n1.ThreadKeys;

import n8.EventRequest;
import n8.RequestFactory;

import p8.Descriptor;

import pd.EncoderContext;

import q8.Event;

import academy.collections.MultiMap;

import r1.Resolver;

import s4.Supplier;

import s8.ClockSource;

import t8.BackendConfig;
import t8.JobConstraint;
import t8.SchedulerConfig;

import u.CompareActivityBinding;

import u2.Closeable;
import u2.ItemSet;
import u2.Lane;

import u8.SchemaHelper;
import u8.WorkerExecutor;

import ub.InputSource;
import ub.Key;
import ub.KeyEntry;
import ub.KeyId;
import ub.PrimitiveEntry;
import ub.PrimitiveSetUtil;
import ub.PrimitiveWrapper;
import ub.Registry;

import functions.Function0;

import x8.PriorityMapper;

/* Shared holder class; the kind chosen at construction decides which role an instance plays. */
public class AboutBinding implements Descriptor, Resolver, Supplier, ViewBinding {
    /**
     * Fixed at construction; get, getRoot and toString branch on it, while every other method
     * assumes its own role without checking.
     */
    public final int kind;
    /**
     * The slots have no fixed meaning: kind 16 keeps keyset, entry list and annotations; kind 2
     * keeps a table reference, a lock and a fallback value; kind 14 keeps context, schema helper
     * and scheduler config.
     */
    public Object third;
    public Object first;
    public Object second;

    /**
     * General constructor used for kinds whose slot layout callers fill directly, such as the kind
     * 14 instance that get builds for schedule.
     */
    public AboutBinding(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Converts each key of a parsed keyset into a KeyEntry, keeping list positions aligned with
     * key order so wrap can index both by the same position. Keys that fail conversion or carry an
     * unrecognised status get a null slot instead of failing the keyset; only an empty keyset
     * throws. Example: three keys where the second has no key manager yields [entry, null, entry].
     */
    public static final AboutBinding fromKeyset(KeysetProto keysetProto) {
        try {
            if (keysetProto.getKeyCount() <= 0) {
                throw new GeneralSecurityException("empty keyset");
            }
            ArrayList arrayList = new ArrayList(keysetProto.getKeyCount());
            for (KeyProto keyProto : (List<KeyProto>) keysetProto.getKeyList()) {
                int keyId = keyProto.getKeyId();
                // RAW keys are given a null id; every other output prefix type passes the key id
                // along.
                Integer num = keyProto.getOutputPrefixType() == OutputPrefixType.RAW ? null : Integer.valueOf(keyId);
                ItemTableBinding protoKey;
                try {
                    protoKey = ItemTableBinding.fromParts(keyProto.getKeyData().getTypeUrl(), keyProto.getKeyData().getValue(), keyProto.getKeyData().getKeyMaterialType(), keyProto.getOutputPrefixType(), num);
                } catch (GeneralSecurityException e) {
                    // A serialization failure here is rethrown unchecked, so it escapes the
                    // per-key catch below and aborts the whole keyset.
                    throw new TinkBugException("Creating a protokey serialization failed", e);
                }
                try {
                    Key newKey = KeyManagerRegistry.instance.newKey(protoKey);
                    int ordinal = keyProto.getStatus().ordinal();
                    // Status ordinals other than 1, 2 or 3 are rejected, but the catch below turns
                    // that into a null slot rather than an error.
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        throw new GeneralSecurityException("Unknown key status");
                    }
                    arrayList.add(new KeyEntry(newKey));
                } catch (GeneralSecurityException unused) {
                    // The null keeps later entries at their keyset index; wrap skips primitive
                    // creation for null slots.
                    arrayList.add(null);
                }
            }
            // Kind 16 result; the unmodifiable list stops later edits from breaking the index
            // alignment with the keyset.
            return new AboutBinding(keysetProto, Collections.unmodifiableList(arrayList));
        } catch (Throwable th) {
            // Rethrows any checked exception unchanged even though this method declares none.
            throw sneakyThrow(th);
        }
    }

    /**
     * Parses an EncryptedKeyset from the source's in-memory stream, decrypts its payload with a
     * zero-length associated-data array, parses the plaintext as a KeysetProto and delegates to
     * fromKeyset. The source stream must be a ByteArrayInputStream or the cast fails; it is closed
     * whether or not parsing succeeds.
     */
    public static final AboutBinding read(InputSource inputSource, Decryptor decryptor) {
        try {
            byte[] associatedData = new byte[0];
            ByteArrayInputStream stream = (ByteArrayInputStream) inputSource.stream;
            EncryptedKeyset encryptedKeyset;
            try {
                encryptedKeyset = EncryptedKeyset.parseFrom(stream, ExtensionRegistryLite.getEmptyRegistry());
            } finally {
                stream.close();
            }
            // Empty ciphertext is rejected before any decryption is attempted.
            if (encryptedKeyset.getEncryptedKeyset().size() == 0) {
                throw new GeneralSecurityException("empty keyset");
            }
            KeysetProto keysetProto;
            try {
                keysetProto = KeysetProto.parseFrom(decryptor.decrypt(encryptedKeyset.getEncryptedKeyset().toByteArray(), associatedData), ExtensionRegistryLite.getEmptyRegistry());
                if (keysetProto.getKeyCount() <= 0) {
                    throw new GeneralSecurityException("empty keyset");
                }
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("invalid keyset, corrupted key material");
            }
            return fromKeyset(keysetProto);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Kind 2 returns the calling thread's value, kind 6 assembles a RequestFactory from fresh
     * clocks plus three provided dependencies, and every other kind treats the slots as providers
     * and returns a new kind 14 instance laid out for schedule.
     */
    @Override // s4.Supplier
    public Object get() {
        switch (this.kind) {
            case 2: {
                long currentId = ThreadKeys.currentId();
                // Threads without an id share the fallback in the third slot, which setValue
                // writes for them too.
                if (currentId == Sentinels.NONE) {
                    return this.third;
                }
                // The table is read without taking the lock; setValue publishes a replacement
                // through the same reference when a thread is added. A thread with no entry yet
                // gets null, not the fallback.
                KeyTable keyTable = (KeyTable) ((AtomicReference) this.first).get();
                int indexOf = keyTable.indexOf(currentId);
                if (indexOf >= 0) {
                    return keyTable.values[indexOf];
                }
                return null;
            }
            case 6: {
                // New clock objects are created on every call, so each factory gets its own pair.
                EventClock eventClock = new EventClock();
                UptimeClock uptimeClock = new UptimeClock();
                ClockSource clockSource = (ClockSource) ((a1_2) this.first).get();
                Settings settings = (Settings) ((AtomBinding) this.second).get();
                ValueProvider valueProvider = (ValueProvider) ((ValueProvider) this.third).get();
                return new RequestFactory(eventClock, uptimeClock, clockSource, settings, valueProvider);
            }
            default: {
                Context context = (Context) ((Lazy) this.first).get();
                SchemaHelper schemaHelper = (SchemaHelper) ((Lazy) this.second).get();
                SchedulerConfig schedulerConfig = (SchedulerConfig) ((ComposeScreens) this.third).get();
                // Slot order matches what schedule casts: context first, schema helper second,
                // scheduler config third.
                return new AboutBinding(context, schemaHelper, schedulerConfig, 14);
            }
        }
    }

    /**
     * Kind 10 describer: first holds the name and second and third start as the same empty node.
     * toString walks the chain from second's next link, so a fresh instance named "Point" prints
     * Point{}.
     */
    public AboutBinding(String str) {
        this.kind = 10;
        AcademyOnboardingBinding academyOnboardingBinding = new AcademyOnboardingBinding(12);
        this.second = academyOnboardingBinding;
        this.third = academyOnboardingBinding;
        this.first = str;
    }

    /**
     * Kind 3 keeps the holder, the next binding in the chain and the holder's source, which
     * isTerminal compares the current state against.
     */
    public AboutBinding(Holder holder, AboutBinding aboutBinding) {
        this.kind = 3;
        this.first = holder;
        this.second = aboutBinding;
        this.third = holder.source;
    }

    /**
     * Kind 17 primitive set: entries keyed by id prefix (read by lookup), the primary entry and
     * the annotations.
     */
    public AboutBinding(ConcurrentMap entries, PrimitiveEntry primary, Annotations annotations, Class primitiveClass) {
        this.kind = 17;
        this.first = entries;
        this.second = primary;
        this.third = annotations;
    }

    /**
     * Kind 16 keyset handle; annotations start as EMPTY and wrap hands them to the primitive set
     * builder.
     */
    public AboutBinding(KeysetProto keysetProto, List keyEntries) {
        this.kind = 16;
        this.first = keysetProto;
        this.second = keyEntries;
        this.third = Annotations.EMPTY;
    }

    /**
     * Sets up slots per kind: kind 2 gets an empty per-thread table and a fresh lock object, kind
     * 4 three weak maps, kind 5 nothing, kind 15 three lane queues for dispatch. Every other kind,
     * including the shared kind 0 instance, gets only a lock in third, which currentLocales uses
     * with first and second still null so its first call builds the cache.
     */
    public AboutBinding(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.first = new AtomicReference<>(ThreadKeys.emptyTable);
                this.second = new Object();
                return;
            case 4:
                this.first = new WeakHashMap<>();
                this.second = new WeakHashMap<>();
                this.third = new WeakHashMap<>();
                return;
            case 5:
                return;
            case 15:
                this.first = new DispatchingHolder(14);
                this.second = new DispatchingHolder(14);
                this.third = new DispatchingHolder(14);
                return;
            default:
                this.third = new LockObject(12);
                return;
        }
    }

    /**
     * Routes an entry into a kind 15 instance's queues. Lanes 0 and 1 add to their own queue and
     * also to the shared third queue; lanes 2 and 3 add only to the third queue when the entry has
     * a link, otherwise to lane 0's or lane 1's queue respectively. Any other ordinal throws.
     */
    public void dispatch(Closeable events, Lane lane) {
        DispatchingHolder dispatchingHolder = (DispatchingHolder) this.first;
        DispatchingHolder dispatchingHolder2 = (DispatchingHolder) this.second;
        DispatchingHolder dispatchingHolder3 = (DispatchingHolder) this.third;
        int ordinal = lane.ordinal();
        if (ordinal == 0) {
            dispatchingHolder.addNode(events);
            dispatchingHolder3.addNode(events);
        } else if (ordinal == 1) {
            dispatchingHolder2.addNode(events);
            dispatchingHolder3.addNode(events);
        } else if (ordinal == 2) {
            if (events.link != null) {
                dispatchingHolder3.addNode(events);
            } else {
                dispatchingHolder.addNode(events);
            }
        } else if (ordinal != 3) {
            throw new NoWhenBranchMatchedException();
        } else {
            if (events.link != null) {
                dispatchingHolder3.addNode(events);
            } else {
                dispatchingHolder2.addNode(events);
            }
        }
    }

    /**
     * Collects every missing required field before failing, so with both absent the message reads
     * "Missing required properties: backendName priority". The byte array in second is optional
     * and may be null.
     */
    public EventRequest build() {
        String str = (String) this.first == null ? " backendName" : "";
        if (((Priority) this.third) == null) {
            str = str.concat(" priority");
        }
        if (str.isEmpty()) {
            return new EventRequest((String) this.first, (byte[]) this.second, (Priority) this.third);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Content-info role: first is the content URI, second the description and third the link URI;
     * requesting permission does nothing and no platform info object is exposed.
     */
    @Override
    public Uri getContentUri() {
        return (Uri) this.first;
    }

    @Override
    public void requestPermission() {
    }

    @Override
    public Uri getLinkUri() {
        return (Uri) this.third;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    @Override
    public Object getInputContentInfo() {
        return null;
    }

    /**
     * Returns the root view kept in first; each kind only fixes which layout class the cast
     * checks, so a root of another layout class throws ClassCastException.
     */
    @Override // m7.ViewBinding
    public View getRoot() {
        switch (this.kind) {
            case 18:
                return (LinearLayout) this.first;
            case 19:
                return (RelativeLayout) this.first;
            case 20:
                return (FrameLayout) this.first;
            case 21:
                return (FrameLayout) this.first;
            case 22:
                return (LinearLayout) this.first;
            case 23:
                return (FrameLayout) this.first;
            case 24:
                return (LinearLayout) this.first;
            case 25:
                return (LinearLayout) this.first;
            case 26:
                return (LinearLayout) this.first;
            case 27:
                return (FrameLayout) this.first;
            case 28:
                return (RelativeLayout) this.first;
            default:
                return (RelativeLayout) this.first;
        }
    }

    /**
     * True only when the entry has a link and sits in the first or second lane's set; the third
     * queue is not consulted, and an unlinked entry returns false even if present.
     */
    public boolean containsEntry(Closeable entry) {
        int i = 0;
        boolean z = entry.link == null;
        if (((ItemSet) ((DispatchingHolder) this.first).target).contains(entry) || ((ItemSet) ((DispatchingHolder) this.second).target).contains(entry)) {
            i = 1;
        }
        return !z && i != 0;
    }

    /**
     * Looks up the encoder registered for Event in the first map and runs it with a context that
     * wraps the stream, both maps and the fallback encoder in third. Without an Event encoder it
     * throws EncodingException.
     */
    public void encode(Event event, ByteArrayOutputStream stream) throws IOException {
        HashMap hashMap = (HashMap) this.first;
        EncoderContext encoderContext = new EncoderContext(stream, hashMap, (HashMap) this.second, (ObjectEncoder) this.third);
        Encoder encoder = (ObjectEncoder) hashMap.get(Event.class);
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(Event.class));
        }
        encoder.encode(event, encoderContext);
    }

    /**
     * Caches the converted default locale list: first holds the LocaleList seen last and second
     * the descriptor built from it. The comparison is by reference, so any different LocaleList
     * object rebuilds the descriptor even if its locales are equal. The lock in third keeps a
     * rebuild and its two slot writes together.
     */
    public ElementDescriptor currentLocales() {
        LocaleList locales = LocaleList.getDefault();
        ElementDescriptor elementDescriptor;
        synchronized ((LockObject) this.third) {
            elementDescriptor = (ElementDescriptor) this.second;
            if (elementDescriptor == null || locales != (LocaleList) this.first) {
                int size = locales.size();
                ArrayList arrayList = new ArrayList(size);
                // Each locale is wrapped in a SessionState, preserving the platform's preference
                // order.
                for (int i = 0; i < size; i++) {
                    arrayList.add(new SessionState(locales.get(i)));
                }
                ElementDescriptor elementDescriptor2 = new ElementDescriptor(arrayList);
                this.first = locales;
                this.second = elementDescriptor2;
                return elementDescriptor2;
            }
        }
        return elementDescriptor;
    }

    /**
     * Reads the field in second from the object in first and casts it to the class in third; any
     * failure, including a failed cast, is wrapped with the field name and class names in the
     * message.
     */
    public Object getValue() {
        Object obj = this.first;
        Field field = (Field) this.second;
        Class cls = (Class) this.third;
        try {
            return cls.cast(field.get(obj));
        } catch (Exception e) {
            String name = field.getName();
            String name2 = obj.getClass().getName();
            String name3 = cls.getName();
            StringBuilder builder = FileNames.joinToBuilder("Failed to get value of field ", name, " of type ", name2, " on object of type ");
            builder.append(name3);
            throw new zzbl(builder.toString(), e);
        }
    }

    /**
     * Turns a kind 16 keyset into an object of the requested interface: validates the enabled
     * keys, builds a primitive set with one entry per enabled key and passes it to the wrapper
     * registered for cls.
     */
    public Object wrap(final Class cls) {
        Class cls2;
        try {
            AtomicReference atomicReference = Registry.registry;
            try {
                // A lookup error is treated like a missing wrapper, so the caller always sees the
                // same "No wrapper found" message.
                cls2 = WrapperRegistry.instance.findWrapper(cls);
            } catch (GeneralSecurityException unused) {
                cls2 = null;
            }
            if (cls2 == null) {
                throw new GeneralSecurityException("No wrapper found for ".concat(cls.getName()));
            }
            List list = (List) this.second;
            KeysetProto keysetProto = (KeysetProto) this.first;
            int i = PrimitiveSetUtil.VERSION;
            int primaryKeyId = keysetProto.getPrimaryKeyId();
            Iterator it = keysetProto.getKeyList().iterator();
            boolean z2 = false;
            int i2 = 0;
            boolean z3 = true;
            // First pass over the keyset: counts ENABLED keys, requires key data and a known
            // prefix on each, rejects a second key matching the primary id, and keeps z3 true only
            // if every enabled key is public key material.
            while (it.hasNext()) {
                KeyProto keyProto = (KeyProto) it.next();
                if (keyProto.getStatus() == KeyStatusType.ENABLED) {
                    if (!keyProto.hasKeyData()) {
                        throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(keyProto.getKeyId())));
                    }
                    if (keyProto.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                        throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(keyProto.getKeyId())));
                    }
                    if (keyProto.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                        throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(keyProto.getKeyId())));
                    }
                    if (keyProto.getKeyId() == primaryKeyId) {
                        if (z2) {
                            throw new GeneralSecurityException("keyset contains multiple primary keys");
                        }
                        z2 = true;
                    }
                    if (keyProto.getKeyData().getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                        z3 = false;
                    }
                    i2++;
                }
            }
            // Example: a keyset whose keys are all disabled fails here even if it names a primary
            // id.
            if (i2 == 0) {
                throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
            }
            // Without an enabled primary the keyset is accepted only when every enabled key is
            // public key material; two enabled public keys and no primary pass, while symmetric
            // keys without a primary reach the error at the end.
            if (z2 || z3) {
                CompareActivityBinding compareActivityBinding = new CompareActivityBinding(cls2);
                Annotations annotations = (Annotations) this.third;
                // A null entries map means this builder was already built; the same check guards
                // build below.
                if (((ConcurrentHashMap) compareActivityBinding.entries) == null) {
                    throw new IllegalStateException("setAnnotations cannot be called after build");
                }
                compareActivityBinding.annotations = annotations;
                // Second pass indexes both the keyset and the entry list with i3, relying on the
                // alignment fromKeyset keeps.
                for (int i3 = 0; i3 < keysetProto.getKeyCount(); i3++) {
                    final KeyProto key = keysetProto.getKey(i3);
                    if (key.getStatus().equals(KeyStatusType.ENABLED)) {
                        Object obj = null;
                        try {
                            final KeyDataProto keyData = key.getKeyData();
                            AtomicReference atomicReference2 = Registry.registry;
                            // Primitive from the raw key data; a missing key manager or
                            // unsupported type leaves it null, while any other error propagates.
                            obj = Registry.createKey(keyData.getTypeUrl(), keyData.getValue(), cls2);
                        } catch (GeneralSecurityException e) {
                            if (!e.getMessage().contains("No key manager found for key type ") && !e.getMessage().contains(" not supported by key manager of type ")) {
                                throw e;
                            }
                        }
                        Object createPrimitive = null;
                        // Primitive from the full key converted in fromKeyset; a null slot or a
                        // creation failure leaves it null.
                        if (list.get(i3) != null) {
                            Key fullKey = ((KeyEntry) list.get(i3)).key;
                            try {
                                createPrimitive = Registry.createPrimitive(fullKey, cls2);
                            } catch (GeneralSecurityException unused2) {
                            }
                        }
                        // The entry is marked primary exactly when its id equals the keyset's
                        // primary id.
                        if (key.getKeyId() == keysetProto.getPrimaryKeyId()) {
                            compareActivityBinding.addEntry(createPrimitive, obj, key, true);
                        } else {
                            compareActivityBinding.addEntry(createPrimitive, obj, key, false);
                        }
                    }
                }
                ConcurrentHashMap entries = (ConcurrentHashMap) compareActivityBinding.entries;
                if (entries == null) {
                    throw new IllegalStateException("build cannot be called twice");
                }
                Class primitiveClass = (Class) compareActivityBinding.primitiveClass;
                AboutBinding aboutBinding = new AboutBinding(entries, (PrimitiveEntry) compareActivityBinding.primary, (Annotations) compareActivityBinding.annotations, primitiveClass);
                // Clearing entries marks the builder as built, so the null checks above reject any
                // further use.
                compareActivityBinding.entries = null;
                AtomicReference atomicReference3 = Registry.registry;
                HashMap hashMap = ((RegistryState) WrapperRegistry.instance.registry.get()).wrappers;
                if (hashMap.containsKey(cls)) {
                    PrimitiveWrapper primitiveWrapper = (PrimitiveWrapper) hashMap.get(cls);
                    // The wrapper must take the same primitive class the set was built for,
                    // otherwise wrapping is refused.
                    if (primitiveClass.equals(primitiveWrapper.getPrimitiveClass()) && primitiveWrapper.getPrimitiveClass().equals(primitiveClass)) {
                        return primitiveWrapper.wrap(aboutBinding);
                    }
                    throw new GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet");
                }
                throw new GeneralSecurityException("No wrapper found for " + cls);
            }
            throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the kind 17 entries stored under the given id prefix bytes, or an immutable empty
     * list when none exist, so callers never receive null.
     */
    public List lookup(byte[] bArr) {
        List list = (List) ((ConcurrentMap) this.first).get(new KeyId(bArr));
        if (list != null) {
            return list;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * True when any of the three lanes still holds an entry.
     */
    public boolean hasEntries() {
        return !(((ItemSet) ((DispatchingHolder) this.first).target).isEmpty() && ((ItemSet) ((DispatchingHolder) this.third).target).isEmpty() && ((ItemSet) ((DispatchingHolder) this.second).target).isEmpty());
    }

    /**
     * Schedules an upload job from a kind 14 instance. The job id is an Adler-32 checksum of
     * package name, backend name, priority value as 4 big-endian bytes and the optional extras, so
     * the same request always maps to the same id and a new schedule replaces the pending job with
     * that id.
     */
    public void schedule(EventRequest eventRequest, int i, boolean z) {
        SchedulerConfig schedulerConfig = (SchedulerConfig) this.third;
        Context context = (Context) this.first;
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String str = eventRequest.backendName;
        adler32.update(str.getBytes(Charset.forName("UTF-8")));
        Priority priority = eventRequest.priority;
        adler32.update(ByteBuffer.allocate(4).putInt(PriorityMapper.priorityValue(priority)).array());
        byte[] bArr = eventRequest.extras;
        if (bArr != null) {
            adler32.update(bArr);
        }
        // An Adler-32 value fits in 32 bits, so the cast keeps every bit but may yield a negative
        // id.
        int value = (int) adler32.getValue();
        // Unless forced, an equal or later attempt already pending stops here: a pending attempt 2
        // with i = 1 returns, while a pending attempt 0 with i = 1 breaks out and reschedules.
        if (!z) {
            Iterator<JobInfo> it = jobScheduler.getAllPendingJobs().iterator();
            while (it.hasNext()) {
                JobInfo next = it.next();
                int attemptNumber = next.getExtras().getInt("attemptNumber");
                if (next.getId() == value) {
                    if (attemptNumber >= i) {
                        AppUtils.logDebugFormatted("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", eventRequest);
                        return;
                    }
                    break;
                }
            }
        }

        // Reads the backend's next allowed request time for this priority; with no row the value
        // is 0.
        Cursor rawQuery = ((WorkerExecutor) (SchemaHelper) this.second).getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", new String[]{str, String.valueOf(PriorityMapper.priorityValue(priority))});
        Long valueOf;
        try {
            valueOf = rawQuery.moveToNext() ? Long.valueOf(rawQuery.getLong(0)) : 0L;
        } finally {
            rawQuery.close();
        }
        long longValue = valueOf.longValue();
        JobInfo.Builder builder = new JobInfo.Builder(value, componentName);
        // The delay comes from the config and depends on priority, that stored time and the
        // attempt number.
        builder.setMinimumLatency(schedulerConfig.computeDelay(priority, longValue, i));
        Set set = ((BackendConfig) schedulerConfig.configs.get(priority)).constraints;
        if (set.contains(JobConstraint.NETWORK_UNMETERED)) {
            // The network requirement depends only on the unmetered constraint; charging and idle
            // requirements are added only when configured.
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (set.contains(JobConstraint.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (set.contains(JobConstraint.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // attemptNumber stored here is what the pending-job check above reads on later calls;
        // extras are Base64 text because only strings and numbers go into the bundle.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", i);
        persistableBundle.putString("backendName", str);
        persistableBundle.putInt("priority", PriorityMapper.priorityValue(priority));
        if (bArr != null) {
            persistableBundle.putString("extras", Base64.encodeToString(bArr, 0));
        }
        builder.setExtras(persistableBundle);
        Object[] objArr = {eventRequest, Integer.valueOf(value), Long.valueOf(schedulerConfig.computeDelay(priority, longValue, i)), valueOf, Integer.valueOf(i)};
        String buildLogTag = AppUtils.buildLogTag("JobInfoScheduler");
        if (Log.isLoggable(buildLogTag, 3)) {
            String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", objArr);
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * Stores a per-thread value for a kind 2 instance. Threads without an id write the shared
     * fallback; others overwrite their table slot in place or, when absent, publish a new table
     * extended with their id, all under the lock in second so two threads adding at once keep both
     * entries.
     */
    public void setValue(Object obj) {
        long currentId = ThreadKeys.currentId();
        if (currentId == Sentinels.NONE) {
            this.third = obj;
            return;
        }
        synchronized (this.second) {
            KeyTable keyTable = (KeyTable) ((AtomicReference) this.first).get();
            int indexOf = keyTable.indexOf(currentId);
            if (indexOf >= 0) {
                keyTable.values[indexOf] = obj;
                return;
            }
            ((AtomicReference) this.first).set(keyTable.withValue(obj, currentId));
        }
    }

    /**
     * Null is rejected here with NullPointerException, whereas build reports a missing backend as
     * IllegalStateException.
     */
    public void setBackendName(String str) {
        if (str != null) {
            this.first = str;
        } else {
            throw new NullPointerException("Null backendName");
        }
    }

    /**
     * Removes the callback in third from the list under the key in second; the list is put back
     * only while it still holds callbacks, and when it became empty nothing is put back.
     */
    public void unregister() {
        MultiMap multiMap = (MultiMap) this.first;
        String key = (String) this.second;
        List list = (List) multiMap.get(key);
        if (list != null) {
            list.remove((Function0) this.third);
        }
        if (list != null && !list.isEmpty()) {
            multiMap.put(key, list);
        }
    }

    /**
     * Recurses along the second slot. If the state's value is no longer the captured third value
     * (by identity) this returns true; while it still is, the result is true only if a next
     * binding exists and is itself terminal, so a chain ending in null is non-terminal.
     */
    public boolean isTerminal() {
        if (((ReadOnlyState) this.first).getValue() == this.third) {
            AboutBinding next = (AboutBinding) this.second;
            if (next == null || !next.isTerminal()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Kind 10 prints name{v1, v2}, printing arrays deeply without the outer wrapper: an int[]{1,
     * 2} value gives [[1, 2]] from deepToString, trimmed to [1, 2]. Kind 16 prints a description
     * of the keyset.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 10:
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.first);
                sb.append('{');
                AcademyOnboardingBinding academyOnboardingBinding = (AcademyOnboardingBinding) ((AcademyOnboardingBinding) this.second).next;
                String str = "";
                while (academyOnboardingBinding != null) {
                    Object obj = academyOnboardingBinding.value;
                    sb.append(str);
                    if (obj == null || !obj.getClass().isArray()) {
                        sb.append(obj);
                    } else {
                        String deepToString = Arrays.deepToString(new Object[]{obj});
                        sb.append(deepToString, 1, deepToString.length() - 1);
                    }
                    academyOnboardingBinding = (AcademyOnboardingBinding) academyOnboardingBinding.next;
                    str = ", ";
                }
                sb.append('}');
                return sb.toString();
            case 16:
                return PrimitiveSetUtil.describe((KeysetProto) this.first).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Writes the value into the field in second on the object in first; any failure is wrapped
     * with the field name and class names, using the class in third for the last name.
     */
    public void setFieldValue(Object obj) {
        Object target = this.first;
        Field field = (Field) this.second;
        try {
            field.set(target, obj);
        } catch (Exception e) {
            String name = field.getName();
            String name2 = target.getClass().getName();
            String name3 = ((Class) this.third).getName();
            StringBuilder builder = FileNames.joinToBuilder("Failed to set value of field ", name, " of type ", name2, " on object of type ");
            builder.append(name3);
            throw new zzbl(builder.toString(), e);
        }
    }

    // Rethrows a checked exception without declaring it on the caller.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the original throwable
        // propagates as is; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
