/*
 * Adapts one wrapped object, held in target, to many callback and source interfaces, with kind
 * recording the role chosen at construction. Most methods cast target to the type their role needs
 * and forward the call, so a method may only be used on an instance whose target has that type.
 * The roles with logic of their own are a start-time-sorted cue list that addCue keeps ordered for
 * the cue lookups, pointer states carried from one input event to the next, a synchronized singly
 * linked chain of r0_2 nodes, flash-mode locking for image capture, and assembly of a transport
 * runtime's provider graph.
 */
package app.adapter;

import android.content.ClipData;
import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimationController;
import android.view.WindowManager;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.b1_2;
import androidx.camera.core.ExposureState;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.imagecapture.ImageCaptureControl;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.collection.LongSparseArray;
import androidx.compose.ui.input.pointer.HistoricalChange;
import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputEvent;
import androidx.compose.ui.input.pointer.PointerInputEventData;
import androidx.compose.ui.input.pointer.PositionCalculator;
import androidx.core.view.DifferentialMotionFlingTarget;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.UdpDataSource;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.decoder.CryptoInfo;
import androidx.media3.exoplayer.text.SubtitleDecoderFactory;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.mkv.EbmlProcessor;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.text.SubtitleDecoder;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.cea.Cea608Decoder;
import androidx.media3.extractor.text.cea.Cea708Decoder;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

public class ObjectAdapter implements ViewPropertyAnimatorUpdateListener, MenuItemHoverListener, b1_2, ImageCaptureControl, ExposureState, contentinfo.ContentInfoSource, DifferentialMotionFlingTarget, reader.ByteBufferReader, androidx.media3.exoplayer.mediacodec.h_2, subtitle.CuesResolver, SubtitleDecoderFactory, androidx.media3.exoplayer.video.l_2, EbmlProcessor, ghost.GhostViewHolder, zaj, OnDelegateCreatedListener {
	// Selects which role this instance plays; target holds the object of that role.
	public int kind;
	public Object target;

	/**
	 * Set by loadGhostViewClass to the looked-up platform class, or left null when the lookup
	 * fails; ghostViewLoaded records that the lookup has already run.
	 */
	public static Class ghostViewClass;
	public static boolean ghostViewLoaded;
	public static Method ghostViewAddMethod;
	public static boolean ghostViewMethodLoaded;
	public static Method ghostViewRemoveMethod;
	public static boolean ghostViewRemoveLoaded;

	/**
	 * Uses kind 27 with no target, so target starts null, which takeFirst, append and remove read
	 * as an empty chain.
	 */
	public ObjectAdapter() {
		this(27, 0);
	}

	/**
	 * Creates the container the given kind works on: 10 gets a LongSparseArray (the pointer-state
	 * map read by createInternalPointerEvent), 19 an ArrayList (the cue list), 20 a
	 * DefaultSubtitleParserFactory (used by createDecoder and supportsFormat), and every other
	 * kind an ArrayDeque.
	 */
	public ObjectAdapter(int kind) {
		this.kind = kind;
		if (kind != 10) {
			if (kind != 19) {
				if (kind != 20) {
					this.target = new ArrayDeque<>();
				} else {
					this.target = new DefaultSubtitleParserFactory();
				}
			} else {
				this.target = new ArrayList<>();
			}
		} else {
			this.target = new LongSparseArray<>();
		}
	}

	/**
	 * Sets only the kind and leaves target null; the second argument is ignored.
	 */
	public ObjectAdapter(int kind, int unused) {
		this.kind = kind;
	}

	/**
	 * checkNotNull throws NullPointerException for a null info, so the ContentInfo getters below
	 * never see a null target.
	 */
	public ObjectAdapter(ContentInfo info) {
		this.kind = 11;
		this.target = (ContentInfo) androidx.core.util.Preconditions.checkNotNull(info);
	}

	/**
	 * Keeps the group's overlay rather than the group itself.
	 */
	public ObjectAdapter(ViewGroup group) {
		this.kind = 26;
		this.target = group.getOverlay();
	}

	public ObjectAdapter(WindowInsetsAnimationController windowInsetsAnimationController) {
		this.kind = 12;
		this.target = windowInsetsAnimationController;
	}

	/**
	 * Kind 22 is the role in which all the EBML element callbacks below are forwarded to this
	 * extractor.
	 */
	public ObjectAdapter(MatroskaExtractor extractor) {
		this(extractor, 22);
	}

	public ObjectAdapter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Forces big-endian order on the buffer before any read, so readInt, readUnsignedInt and
	 * readUnsignedShort take the most significant byte first; the order is set on the buffer
	 * object itself, so other holders of it see the change too.
	 */
	public ObjectAdapter(ByteBuffer byteBuffer) {
		this.kind = 17;
		this.target = byteBuffer;
		byteBuffer.order(ByteOrder.BIG_ENDIAN);
	}

	/**
	 * Runs the lookup at most once: ghostViewLoaded is set even when Class.forName throws, so a
	 * missing class is logged once, never retried, and ghostViewClass stays null.
	 */
	public static void loadGhostViewClass() {
		if (ObjectAdapter.ghostViewLoaded) {
			return;
		}
		try {
			ObjectAdapter.ghostViewClass = Class.forName("android.view.GhostView");
		} catch (ClassNotFoundException e) {
			Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e);
		}
		ObjectAdapter.ghostViewLoaded = true;
	}

	@Override
	public final Uri getLinkUri2() {
		return ((ContentInfo) this.target).getLinkUri();
	}

	/**
	 * Finds the last cue that started at or before timeUs and returns its cues if it has not yet
	 * ended. Example with cue A from 0 to 1000 and cue B from 2000 with no end: at 1500 the index
	 * is 1, A has ended, so the result is empty; at 2500 the index is 2 and B's cues are returned.
	 */
	@Override
	public final ImmutableList getCuesAtTime(long timeUs) {
		int index = indexOfFirstCueAfter(timeUs);
		// Index 0 means no cue has started yet, which also covers an empty list.
		if (index == 0) {
			return ImmutableList.of();
		}
		ArrayList cues = (ArrayList) this.target;
		index--;
		CuesWithTiming timing = (CuesWithTiming) cues.get(index);
		long endTimeUs = timing.endTimeUs;
		// An end time equal to the unset sentinel is treated as open-ended, so that cue stays
		// current until a later-starting cue takes its place.
		return endTimeUs != -9223372036854775807L && timeUs >= endTimeUs ? ImmutableList.of() : timing.cues;
	}

	@Override
	public final void binaryElement(int i, int i2, ExtractorInput input) throws ParserException, AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, CacheDataSink.CacheDataSinkException, EOFException, InterruptedIOException {
		((MatroskaExtractor) this.target).binaryElement(i, i2, input);
	}

	@Override
	public final void end() {
	}

	/**
	 * Kind 10 holds a LongSparseArray; any other kind casts target to ArrayList, so this only
	 * works when target is a list such as the kind 19 cue list.
	 */
	@Override
	public final void clear() {
		switch (this.kind) {
			case 10:
				((LongSparseArray) this.target).clear();
				return;
			default:
				((ArrayList) this.target).clear();
				return;
		}
	}

	/**
	 * Builds caption decoders for the CEA-608 and CEA-708 MIME types directly and routes every
	 * other format through the parser factory. supportsFormat accepts exactly the same set of
	 * formats, so callers can check it first to avoid the IllegalArgumentException thrown below.
	 */
	@Override
	public final SubtitleDecoder createDecoder(Format format) {
		String sampleMimeType = format.sampleMimeType;
		// A null MIME type skips the caption cases and is left to the factory's check.
		if (sampleMimeType != null) {
			switch (sampleMimeType) {
				case "application/x-mp4-cea-608":
				case "application/cea-608":
					return new Cea608Decoder(sampleMimeType, format.accessibilityChannel, 16000L);
				case "application/cea-708":
					return new Cea708Decoder(format.accessibilityChannel, format.initializationData);
				default:
					break;
			}
		}
		if (!((DefaultSubtitleParserFactory) this.target).supportsFormat(format)) {
			StringBuilder sb = new StringBuilder();
			sb.append("Attempted to create decoder for unsupported MIME type: ");
			sb.append(sampleMimeType);
			throw new IllegalArgumentException(sb.toString());
		}
		SubtitleParser parser = ((DefaultSubtitleParserFactory) this.target).create(format);
		// The decoder's name is the parser's simple class name with "Decoder" appended, e.g. a
		// parser class named SsaParser gives SsaParserDecoder.
		return new subtitle.ParserSubtitleDecoder(parser.getClass().getSimpleName().concat("Decoder"), parser);
	}

	@Override
	public final ContentInfo getContentInfo() {
		return (ContentInfo) this.target;
	}

	/**
	 * Returns the next time after timeUs at which the set of active cues changes, or
	 * Long.MIN_VALUE when nothing changes later. The list must be sorted by start time, as addCue
	 * keeps it.
	 */
	@Override
	public final long getNextCueChangeTime(long timeUs) {
		if (((ArrayList) this.target).isEmpty()) {
			return Long.MIN_VALUE;
		}
		// Before the first cue starts, that start is the next change.
		if (timeUs < ((CuesWithTiming) ((ArrayList) this.target).get(0)).startTimeUs) {
			return ((CuesWithTiming) ((ArrayList) this.target).get(0)).startTimeUs;
		}
		// For the first cue starting after timeUs, the previous cue's end counts only if it is
		// set, still ahead of timeUs and earlier than that start. Example with A from 0 to 1000
		// and B from 2000: at 500 the answer is 1000, at 1500 it is 2000.
		for (int i = 1; i < ((ArrayList) this.target).size(); i++) {
			CuesWithTiming timing = (CuesWithTiming) ((ArrayList) this.target).get(i);
			if (timeUs < timing.startTimeUs) {
				long endTimeUs = ((CuesWithTiming) ((ArrayList) this.target).get(i - 1)).endTimeUs;
				return endTimeUs == -9223372036854775807L || endTimeUs <= timeUs || endTimeUs >= timing.startTimeUs ? timing.startTimeUs : endTimeUs;
			}
		}
		// Past every start only a pending end of the last cue remains; without one, Long.MIN_VALUE
		// signals no further change.
		long endTimeUs = ((CuesWithTiming) Iterables.getLast((ArrayList) this.target)).endTimeUs;
		return endTimeUs != -9223372036854775807L && timeUs < endTimeUs ? endTimeUs : Long.MIN_VALUE;
	}

	@Override
	public final void endMasterElement(int i) throws ParserException {
		((MatroskaExtractor) this.target).endMasterElement(i);
	}

	@Override
	public void onStateChanged(int i) {
	}

	@Override
	public final void floatElement(int i, double v) throws ParserException {
		((MatroskaExtractor) this.target).floatElement(i, v);
	}

	@Override
	public final void flush() {
	}

	/**
	 * indexOfFirstCueAfter gives the count of cues starting at or before timeUs, and that prefix
	 * is removed; with starts 0, 1000 and 2000 and timeUs 1000, the first two go.
	 */
	@Override
	public final void discardCuesBefore(long timeUs) {
		int index = indexOfFirstCueAfter(timeUs);
		if (index > 0) {
			((ArrayList) this.target).subList(0, index).clear();
		}
	}

	@Override
	public final ClipData getClip() {
		return ((ContentInfo) this.target).getClip();
	}

	@Override
	public final int getElementType(int i) {
		return ((MatroskaExtractor) this.target).getElementType(i);
	}

	@Override
	public final int getExposureCompensationIndex() {
		return 0;
	}

	/**
	 * Exposure compensation is reported as unsupported: range [0, 0], index 0 and a zero step.
	 */
	@Override
	public final Range getExposureCompensationRange() {
		Integer zero = 0;
		return new Range<>(zero, zero);
	}

	@Override
	public final Rational getExposureCompensationStep() {
		return Rational.ZERO;
	}

	@Override
	public final Bundle getExtras() {
		return ((ContentInfo) this.target).getExtras();
	}

	/**
	 * Position counts the bytes consumed so far, moved forward by each read and by skip.
	 */
	@Override
	public final long getPosition() {
		return ((ByteBuffer) this.target).position();
	}

	/**
	 * NestedScrollView's vertical scroll factor is returned with its sign flipped.
	 */
	@Override
	public final float getScaledScrollFactor() {
		return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
	}

	@Override
	public final int getSource() {
		return ((ContentInfo) this.target).getSource();
	}

	/**
	 * Calls the listener back at once with the window manager's current default display.
	 */
	@Override
	public final void h(display.DefaultDisplayListener listener) {
		listener.onDefaultDisplayChanged(((WindowManager) this.target).getDefaultDisplay());
	}

	@Override
	public final int readInt() {
		ByteBuffer byteBuffer = (ByteBuffer) this.target;
		return byteBuffer.getInt();
	}

	@Override
	public final void integerElement(int i, long j) throws ParserException {
		((MatroskaExtractor) this.target).integerElement(i, j);
	}

	@Override
	public final boolean isConnected() {
		return ((zabe) this.target).isConnected();
	}

	@Override
	public final boolean isExposureCompensationSupported() {
		return false;
	}

	@Override
	public final boolean isLevel1Element(int i) {
		return ((MatroskaExtractor) this.target).isLevel1Element(i);
	}

	@Override
	public void onIndexChanged(int i) {
	}

	/**
	 * Adds a cue and reports whether it is the one active at time j. It starts out active only if
	 * it has begun by j and has not ended. Example with cues starting at 100 and 300, a new cue
	 * starting at 200 and j 350: the 300 cue has already begun, so the result is false and the
	 * list becomes 100, 200, 300.
	 */
	@Override
	public final boolean addCue(CuesWithTiming c, long j) {
		// Every cue needs a set start time, since ordering and all lookups rely on it;
		// checkArgument throws IllegalArgumentException otherwise.
		Assertions.checkArgument(c.startTimeUs != -9223372036854775807L);
		boolean active;
		if (c.startTimeUs <= j) {
			long endTimeUs = c.endTimeUs;
			active = endTimeUs == -9223372036854775807L || j < endTimeUs;
		} else {
			active = false;
		}
		// Insert sorted by start time; a later-starting cue that is already active hides the new one.
		for (int i = ((ArrayList) this.target).size() - 1; i >= 0; i--) {
			// An equal start also stops the scan, so cues sharing a start time stay in the order
			// they were added.
			if (c.startTimeUs >= ((CuesWithTiming) ((ArrayList) this.target).get(i)).startTimeUs) {
				((ArrayList) this.target).add(i + 1, c);
				return active;
			}
			if (((CuesWithTiming) ((ArrayList) this.target).get(i)).startTimeUs <= j) {
				active = false;
			}
		}
		((ArrayList) this.target).add(0, c);
		return active;
	}

	@Override
	public final void onAttachView(ViewGroup viewGroup, View view) {
	}

	/**
	 * Records the current flash mode only if none is recorded yet, so repeated locks keep the
	 * first mode; locking on the AtomicReference pairs this with unlockFlashMode.
	 */
	@Override
	public final void lockFlashMode() {
		ImageCapture imageCapture = (ImageCapture) this.target;
		AtomicReference lockedFlashMode = imageCapture.o;
		synchronized (lockedFlashMode) {
			if (imageCapture.o.get() == null) {
				imageCapture.o.set(Integer.valueOf(imageCapture.getFlashMode()));
			}
		}
	}

	/**
	 * Returns the latest time at or before j at which the active cues changed, or the unset
	 * sentinel when the list is empty or j precedes the first start. Example with A from 0 to 1000
	 * and B from 2000: j 500 gives 0, j 1500 gives 1000, j 2000 gives 2000.
	 */
	@Override
	public final long getPreviousCueChangeTime(long j) {
		if (!((ArrayList) this.target).isEmpty() && j >= ((CuesWithTiming) ((ArrayList) this.target).get(0)).startTimeUs) {
			for (int k = 1; k < ((ArrayList) this.target).size(); k++) {
				long startTimeUs = ((CuesWithTiming) ((ArrayList) this.target).get(k)).startTimeUs;
				if (j == startTimeUs) {
					return startTimeUs;
				}
				if (j < startTimeUs) {
					CuesWithTiming cuesWithTiming = (CuesWithTiming) ((ArrayList) this.target).get(k - 1);
					long endTimeUs = cuesWithTiming.endTimeUs;
					// If the previous cue has no end or is still active at j, its start was the
					// last change; otherwise its end was.
					return endTimeUs == -9223372036854775807L || endTimeUs > j ? cuesWithTiming.startTimeUs : endTimeUs;
				}
			}
			CuesWithTiming last = (CuesWithTiming) Iterables.getLast((ArrayList) this.target);
			long endTimeUs = last.endTimeUs;
			// After the last start, the same rule is applied to the final cue.
			return endTimeUs == -9223372036854775807L || j < endTimeUs ? last.startTimeUs : endTimeUs;
		}
		return -9223372036854775807L;
	}

	/**
	 * Masking with 4294967295L keeps the low 32 bits as a positive long, e.g. bytes FF FF FF FF
	 * read as 4294967295 rather than -1.
	 */
	@Override
	public final long readUnsignedInt() {
		ByteBuffer byteBuffer = (ByteBuffer) this.target;
		return byteBuffer.getInt() & 4294967295L;
	}

	@Override
	public final int getFlags() {
		return ((ContentInfo) this.target).getFlags();
	}

	/**
	 * Each animation frame invalidates the parent of the action bar's field e so it redraws.
	 */
	@Override
	public final void onAnimationUpdate(View view) {
		((View) ((WindowDecorActionBar) this.target).e.getParent()).invalidate();
	}

	/**
	 * Stores the delegate in the helper's field a, runs each queued action in c in list order,
	 * then empties c and sets b to null. Clearing c after the loop rather than inside it avoids
	 * modifying the LinkedList while it is being iterated, and keeps any action from running
	 * twice.
	 */
	@Override
	public final void onDelegateCreated(LifecycleDelegate delegate) {
		DeferredLifecycleHelper helper = (DeferredLifecycleHelper) this.target;
		helper.a = delegate;
		for (lifecycle.DelegateAction action : (LinkedList<lifecycle.DelegateAction>) helper.c) {
			LifecycleDelegate current = ((DeferredLifecycleHelper) this.target).a;
			action.apply();
		}
		((DeferredLifecycleHelper) this.target).c.clear();
		((DeferredLifecycleHelper) this.target).b = null;
	}

	/**
	 * Schedules a delayed action for the menu entry after the hovered one. The target's list j is
	 * scanned for the entry whose b is this builder; if none matches, nothing is posted. Otherwise
	 * an e_2 runnable receives the following entry, or null when the hovered one is last, and is
	 * posted 200 ms ahead with the builder as its token.
	 */
	@Override
	public final void onItemHoverEnter(MenuBuilder builder, MenuItem menuItem) {
		Handler handler = ((androidx.appcompat.view.menu.g_2) this.target).h;
		androidx.appcompat.view.menu.f noMenu = null;
		// Every pending callback is cancelled first, so only the latest hover's action can still
		// run.
		handler.removeCallbacksAndMessages(null);
		int size = ((androidx.appcompat.view.menu.g_2) this.target).j.size();
		int index = 0;
		while (true) {
			if (index >= size) {
				index = -1;
				break;
			}
			if (builder == ((androidx.appcompat.view.menu.f) ((androidx.appcompat.view.menu.g_2) this.target).j.get(index)).b) {
				break;
			}
			index++;
		}
		if (index == -1) {
			return;
		}
		index++;
		androidx.appcompat.view.menu.f nextMenu = index < ((androidx.appcompat.view.menu.g_2) this.target).j.size() ? (androidx.appcompat.view.menu.f) ((androidx.appcompat.view.menu.g_2) this.target).j.get(index) : noMenu;
		androidx.appcompat.view.menu.e_2 runnable = new androidx.appcompat.view.menu.e_2(0, this, nextMenu, menuItem, builder);
		long uptimeMillis = SystemClock.uptimeMillis() + 200L;
		((androidx.appcompat.view.menu.g_2) this.target).h.postAtTime(runnable, builder, uptimeMillis);
	}

	/**
	 * Removes only callbacks posted with this builder as token, which cancels the action
	 * onItemHoverEnter posted for it.
	 */
	@Override
	public final void onItemHoverExit(MenuBuilder builder, MenuItem menuItem) {
		((androidx.appcompat.view.menu.g_2) this.target).h.removeCallbacksAndMessages(builder);
	}

	/**
	 * Wires the transport runtime's providers from the context held in target. Each factory is
	 * built from providers assigned earlier, so these statements must stay in this order.
	 * DoubleCheck.provider wraps the executor, backend registry, package name, event store and
	 * runtime so each of those is created once and then reused.
	 */
	public final transport.RuntimeComponent buildRuntimeComponent() {
		// Stops with an exception when the context is null, before any provider is built.
		Preconditions.checkBuilderRequirement((Context) this.target, Context.class);
		Context context = (Context) this.target;
		transport.RuntimeComponent component = new transport.RuntimeComponent();
		component.executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
		CreationContextFactory_Factory creationContextFactory = CreationContextFactory_Factory.create(component.contextFactory = InstanceFactory.create(context), TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
		component.backendRegistryProvider = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(component.contextFactory, creationContextFactory));
		component.schemaManagerFactory = SchemaManager_Factory.create(component.contextFactory, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
		component.packageNameProvider = DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(component.contextFactory));
		component.eventStoreProvider = DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), component.schemaManagerFactory, component.packageNameProvider));
		SchedulingConfigModule_ConfigFactory configFactory = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());
		SchedulingModule_WorkSchedulerFactory workSchedulerFactory = component.workSchedulerFactory = SchedulingModule_WorkSchedulerFactory.create(component.contextFactory, component.eventStoreProvider, configFactory, TimeModule_UptimeClockFactory.create());
		Provider executorProvider = component.executorProvider;
		Provider backendRegistryProvider = component.backendRegistryProvider;
		Provider eventStoreProvider = component.eventStoreProvider;
		// The event store provider fills two parameter slots here and several in the uploader and
		// work initializer below, so a single cached store is shared by all of them.
		component.defaultSchedulerFactory = DefaultScheduler_Factory.create(executorProvider, backendRegistryProvider, workSchedulerFactory, eventStoreProvider, eventStoreProvider);
		Factory contextFactory = component.contextFactory;
		Provider uploaderBackendRegistry = component.backendRegistryProvider;
		Provider uploaderEventStore = component.eventStoreProvider;
		component.uploaderFactory = Uploader_Factory.create(contextFactory, uploaderBackendRegistry, uploaderEventStore, component.workSchedulerFactory, component.executorProvider, uploaderEventStore, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), component.eventStoreProvider);
		Provider initializerExecutor = component.executorProvider;
		Provider initializerEventStore = component.eventStoreProvider;
		component.workInitializerFactory = WorkInitializer_Factory.create(initializerExecutor, initializerEventStore, component.workSchedulerFactory, initializerEventStore);
		component.transportRuntimeProvider = DoubleCheck.provider(TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), (Provider) component.defaultSchedulerFactory, component.uploaderFactory, component.workInitializerFactory));
		return component;
	}

	@Override
	public final void queueInputBuffer(int i, int i2, int i3, long j, int i4) {
		((MediaCodec) this.target).queueInputBuffer(i, i2, i3, j, i4);
	}

	/**
	 * Converts the library's CryptoInfo into the platform's MediaCodec.CryptoInfo before queuing
	 * the encrypted buffer.
	 */
	@Override
	public final void queueSecureInputBuffer(int i, int i2, CryptoInfo cryptoInfo, long j, int i3) {
		((MediaCodec) this.target).queueSecureInputBuffer(i, i2, cryptoInfo.getFrameworkCryptoInfo(), j, i3);
	}

	/**
	 * Linear scan returning the index of the first cue whose start is strictly after j, or the
	 * list size when there is none. Example with starts 0, 1000 and 2000: j 1000 gives 2, j -5
	 * gives 0, j 5000 gives 3.
	 */
	public final int indexOfFirstCueAfter(long j) {
		for (int i = 0; i < ((ArrayList) this.target).size(); i++) {
			if (j < ((CuesWithTiming) ((ArrayList) this.target).get(i)).startTimeUs) {
				return i;
			}
		}
		return ((ArrayList) this.target).size();
	}

	/**
	 * Masking with 65535 maps the signed short onto 0 to 65535.
	 */
	@Override
	public final int readUnsignedShort() {
		ByteBuffer byteBuffer = (ByteBuffer) this.target;
		return byteBuffer.getShort() & 65535;
	}

	/**
	 * Removes and returns the head node of the chain held in target, advancing the head to its a
	 * link, or returns null when the chain is empty; synchronized with append and remove on this
	 * instance.
	 */
	public final synchronized androidx.recyclerview.widget.r0_2 takeFirst() {
		Object head = this.target;
		if ((androidx.recyclerview.widget.r0_2) head == null) {
			return null;
		}
		androidx.recyclerview.widget.r0_2 first = (androidx.recyclerview.widget.r0_2) head;
		this.target = ((androidx.recyclerview.widget.r0_2) head).a;
		return first;
	}

	@Override
	public final void setParameters(Bundle bundle) {
		((MediaCodec) this.target).setParameters(bundle);
	}

	@Override
	public final void setVisibility(int i) {
		((View) this.target).setVisibility(i);
	}

	@Override
	public final void shutdown() {
	}

	@Override
	public final void skip(int i) {
		// Advances the read position by i bytes; the call goes through Buffer, whose position
		// throws IllegalArgumentException if the new position is negative or beyond the limit.
		ByteBuffer byteBuffer = (ByteBuffer) this.target;
		((Buffer) byteBuffer).position(((Buffer) byteBuffer).position() + i);
	}

	@Override
	public final void start() {
	}

	/**
	 * A zero value starts no fling and returns false. Otherwise any running fling is stopped first
	 * so two never overlap, then the value, truncated to int, is passed to NestedScrollView.fling
	 * as the velocity.
	 */
	@Override
	public final boolean startDifferentialMotionFling(float scaledHorizontalScrollFactor) {
		if (scaledHorizontalScrollFactor == 0.0f) {
			return false;
		}
		stopDifferentialMotionFling();
		((NestedScrollView) this.target).fling((int) scaledHorizontalScrollFactor);
		return true;
	}

	@Override
	public final void startMasterElement(int i, long j, long j2) throws ParserException {
		((MatroskaExtractor) this.target).startMasterElement(i, j, j2);
	}

	@Override
	public final void stopDifferentialMotionFling() {
		((NestedScrollView) this.target).e.abortAnimation();
	}

	@Override
	public final void stringElement(int i, String str) throws ParserException {
		((MatroskaExtractor) this.target).stringElement(i, str);
	}

	/**
	 * Must run on the main thread, since Threads.checkMainThread throws elsewhere. The requests go
	 * to the camera control with the capture's fields n and p_3, and the resulting future is
	 * mapped through capture.ResultFunction(3) on the direct executor, that is, on whichever
	 * thread completes it.
	 */
	@Override
	public final ListenableFuture submitStillCaptureRequests(List list) {
		ImageCapture imageCapture = (ImageCapture) this.target;
		Threads.checkMainThread();
		return Futures.transform(imageCapture.getCameraControl().submitStillCaptureRequests(list, imageCapture.n, imageCapture.p_3), new capture.ResultFunction(3), CameraXExecutors.directExecutor());
	}

	@Override
	public final boolean supportsFormat(Format format) {
		String sampleMimeType = format.sampleMimeType;
		return ((DefaultSubtitleParserFactory) this.target).supportsFormat(format) || Objects.equals(sampleMimeType, MimeTypes.APPLICATION_CEA608) || Objects.equals(sampleMimeType, MimeTypes.APPLICATION_MP4CEA608) || Objects.equals(sampleMimeType, MimeTypes.APPLICATION_CEA708);
	}

	/**
	 * Builds one change per pointer, pairing its current data with the state stored for the same
	 * id by the previous call; target is the id-keyed LongSparseArray of pointer.PointerState. A
	 * pointer with no stored state reports its current uptime and position as previous, with
	 * previous down false.
	 */
	public final InternalPointerEvent createInternalPointerEvent(PointerInputEvent pointerInputEvent, PositionCalculator positionCalculator) {
		int size = pointerInputEvent.getPointers().size();
		LongSparseArray<PointerInputChange> changes = new LongSparseArray<>(size);
		List<PointerInputEventData> pointers = pointerInputEvent.getPointers();
		int pointerCount = pointers.size();
		for (int i = 0; i < pointerCount; i++) {
			PointerInputEventData data = pointers.get(i);
			pointer.PointerState previous = (pointer.PointerState) ((LongSparseArray) this.target).get(data.getId_J3iCeTQ());
			boolean previousDown;
			long previousUptime;
			long previousPosition;
			if (previous == null) {
				previousUptime = data.getUptime();
				previousPosition = data.getPosition_F1C5BW0();
				previousDown = false;
			} else {
				// The stored position is in screen coordinates and is mapped to local coordinates
				// only now, so the previous position stays correct if the local frame moved
				// between events.
				previousPosition = positionCalculator.screenToLocal_MK_Hz9U(previous.positionOnScreen);
				previousUptime = previous.uptime;
				previousDown = previous.down;
			}
			long key = data.getId_J3iCeTQ();
			long id = data.getId_J3iCeTQ();
			long uptime = data.getUptime();
			long position = data.getPosition_F1C5BW0();
			boolean down = data.getDown();
			float pressure = data.getPressure();
			int type = data.getType_T8wyACA();
			List<HistoricalChange> historical = data.getHistorical();
			long scrollDelta = data.getScrollDelta_F1C5BW0();
			long originalEventPosition = data.getOriginalEventPosition_F1C5BW0();
			changes.put(key, new PointerInputChange(id, uptime, position, down, pressure, previousUptime, previousPosition, previousDown, false, type, historical, scrollDelta, originalEventPosition, null));
			// Remember pressed pointers so the next event can report their previous state.
			if (data.getDown()) {
				LongSparseArray states = (LongSparseArray) this.target;
				long stateId = data.getId_J3iCeTQ();
				long stateUptime = data.getUptime();
				long positionOnScreen = data.getPositionOnScreen_F1C5BW0();
				boolean stateDown = data.getDown();
				data.getType_T8wyACA();
				states.put(stateId, new pointer.PointerState(stateUptime, positionOnScreen, stateDown));
			} else {
				((LongSparseArray) this.target).remove(data.getId_J3iCeTQ());
			}
		}
		return new InternalPointerEvent(changes, pointerInputEvent);
	}

	/**
	 * Kind 11 prints the wrapped ContentInfo inside ContentInfoCompat{...}; every other kind uses
	 * Object's default text.
	 */
	@Override
	public final String toString() {
		switch (this.kind) {
			case 11:
				return "ContentInfoCompat{" + (ContentInfo) this.target + "}";
			default:
				return super.toString();
		}
	}

	/**
	 * Unlinks every node whose b field equals i and calls b() on each unlinked node. The first
	 * loop strips matches at the head, moving the head forward; the second walks the rest and
	 * keeps previous fixed after an unlink, so runs of consecutive matches are all removed.
	 * Example with b values 3, 3, 5, 3, 7 and i 3: the chain becomes 5, 7.
	 */
	public final synchronized void remove(int i) {
		Object head;
		while (true) {
			head = this.target;
			if ((androidx.recyclerview.widget.r0_2) head == null || ((androidx.recyclerview.widget.r0_2) head).b != i) {
				break;
			}
			androidx.recyclerview.widget.r0_2 removed = (androidx.recyclerview.widget.r0_2) head;
			this.target = ((androidx.recyclerview.widget.r0_2) head).a;
			removed.b();
		}
		if ((androidx.recyclerview.widget.r0_2) head != null) {
			androidx.recyclerview.widget.r0_2 previous = (androidx.recyclerview.widget.r0_2) head;
			androidx.recyclerview.widget.r0_2 next;
			for (androidx.recyclerview.widget.r0_2 current = previous.a; current != null; current = next) {
				next = current.a;
				if (current.b == i) {
					previous.a = next;
					current.b();
				} else {
					previous = current;
				}
			}
		}
	}

	/**
	 * Clears the recorded mode under the same lock as lockFlashMode, so a later lock records
	 * afresh; g() is called on the capture only when a mode was recorded and differs from the
	 * current one.
	 */
	@Override
	public final void unlockFlashMode() {
		ImageCapture imageCapture = (ImageCapture) this.target;
		AtomicReference lockedFlashMode = imageCapture.o;
		synchronized (lockedFlashMode) {
			Integer previousMode = (Integer) imageCapture.o.getAndSet(null);
			if (previousMode != null && previousMode.intValue() != imageCapture.getFlashMode()) {
				imageCapture.g();
			}
		}
	}

	@Override
	public final void unregister() {
	}

	/**
	 * Links item after the current tail, walking from the head each time, so appending costs time
	 * proportional to the chain's length; an empty chain takes item as its head. item's own a link
	 * is left as it is, so any nodes already after it join the chain too.
	 */
	public final synchronized void append(androidx.recyclerview.widget.r0_2 item) {
		Object head = this.target;
		if ((androidx.recyclerview.widget.r0_2) head == null) {
			this.target = item;
			return;
		}
		androidx.recyclerview.widget.r0_2 tail = (androidx.recyclerview.widget.r0_2) head;
		while (true) {
			androidx.recyclerview.widget.r0_2 next = tail.a;
			if (next == null) {
				break;
			}
			tail = next;
		}
		tail.a = item;
	}

}
