/*
 * Presents several cast providers as one provider by grouping the devices they report into merged
 * devices. Each wrapped provider's events reach handleEvent through the listener registered in the
 * constructor. Attach and detach events add or remove children in a merged device's DeviceGroup.
 * Selection and connection events update the matching child, then recompute the merged device's
 * state from all of its children. DeviceMerger decides which reported devices belong together and
 * which child a MergedPlayerFactory plays on. Selection requests go to the providers whose type
 * matches a child, and onStart and onStop reach every provider.
 */
package cast;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger2;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.player.MediaState;
import app.player.PlaybackEngine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

public final class MergingCastProvider implements CastProvider {

	/**
	 * Returns the static set that DeviceHelper hands out, emptied, as the child set of any device
	 * without a DeviceGroup; all instances share it.
	 */
	public static final @NotNull CopyOnWriteArraySet<CastDevice> getListeners () {
		return listeners;
	}

	/**
	 * Static accessor that lets the inner TypeNameBuilder read a given instance's providers list.
	 */
	public static final List getProviders (MergingCastProvider instance) {
		return instance.providers;
	}

	/**
	 * Sets up the lazily built type name, the empty device map and the connected flag. It then
	 * registers one shared listener on every wrapped provider, so all of their events route to
	 * handleEvent. The caller's list is stored as is.
	 */
	public MergingCastProvider (@NotNull Context context, @NotNull List<? extends CastProvider> castProviders, @NotNull DeviceMerger merger) {
		this.context = context;
		this.providers = (List<CastProvider>) castProviders;
		this.merger = merger;

		this.type = LazyKt.lazy(new TypeNameBuilder());
		this.devices = new ConcurrentHashMap<>();
		this.connected = new AtomicBoolean(false);

		listener = new CastProvider.CastEventListener() {
			public void onCastEvent (@NotNull CastEvent castEvent) {
				Intrinsics.checkNotNullParameter(castEvent, "castEvent");
				MergingCastProvider.dispatchEvent(MergingCastProvider.this, castEvent);
			}
		};

		// The listener field is assigned above, so every provider receives a non-null listener
		// here.
		for (CastProvider instance : castProviders) {
			instance.setEventListener(this.listener);
		}
	}

	public @Nullable CastEventListener getEventListener () {
		return eventListener;
	}

	/**
	 * The joined provider types are built once, on the first call; providers of type x and y give
	 * "x;y". This name is also the type of every merged device created in onDeviceChange.
	 */
	public @NotNull String getType () {
		return ((String)type.getValue());
	}
	
	public void setEventListener (@Nullable CastEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public @NotNull AtomicBoolean getConnected () {
		// connected only while every wrapped provider is connected
		boolean allConnected = true;

		for (CastProvider provider : this.providers) {
	    	if (!provider.getConnected().get()) {
	    		allConnected = false;
		        break;
		    }
		}
		// The same AtomicBoolean is returned each time, and only this call refreshes it; with no
		// providers it reads true.
		connected.set(allConnected);

		return connected;
	}

	/**
	 * Resolves the target, which is the given device or else the default, and sends a choice to
	 * the provider whose type matches each child. With a device, each child is selected on its own
	 * provider. With null, each child's provider of the default device receives
	 * selectDevice(null). Children with no matching provider are skipped.
	 */
	public void selectDevice (@Nullable CastDevice device) {

		CastDevice target;
		if (device != null) {
		    target = device;
		} else {
		    target = getDefaultDevice();
		}

		if (target != null) {
	 		for (CastDevice child : MergingCastProvider.getHelper().getChildDevices(target)) {
	 			CastDevice selection = device == null ? null : child;

	 			CastProvider owner = null;
	 			// The first provider whose type equals the child's type is taken as its owner;
	 			// Intrinsics.areEqual also treats two nulls as equal.
	 			for (CastProvider provider : this.providers) {
	 				if (Intrinsics.areEqual(provider.getType(), child.getType())) {
	 					owner = provider;
	 					break;
	 				}
	 			}

	 			if (owner != null) {
	 				owner.selectDevice(selection);
	 			}
	 		}
	 	}
	}

	public @Nullable CastDevice getDefaultDevice () {
		return CastProviderDefaults.getDefaultDevice(this);
	}

	public @Nullable PlaybackEngine.PlayerFactory getPlayerFactory () {
		return playerFactory;
	}

	public @NotNull ConcurrentHashMap<String, CastDevice> getDevices () {
		return devices;
	}

	public @Nullable Object getPayload() {
		return payload;
	}

	public void setCastListener (@Nullable CastEventListener castListener) {
		CastProviderDefaults.setCastListener(this, castListener);
	}

	public @Nullable CastEventListener getCastListener () {
		return CastProviderDefaults.getCastListener(this);
	}

	public void onDeviceAdded (final @NotNull CastDevice castDevice)  {
		CastProviderDefaults.onDeviceAdded(this, castDevice);
	}

	public void onDeviceRemoved (final @NotNull CastDevice castDevice)  {
		CastProviderDefaults.onDeviceRemoved(this, castDevice);
	}

	public void onDeviceSelected (final @NotNull CastDevice castDevice)  {
		CastProviderDefaults.onDeviceSelected(this, castDevice);
	}

	public void onDeviceUnselected (final @NotNull CastDevice castDevice)  {
		CastProviderDefaults.onDeviceUnselected(this, castDevice);
	}

	public void onDeviceConnected (final @NotNull CastDevice castDevice)  {
		CastProviderDefaults.onDeviceConnected(this, castDevice);
	}

	public void onDeviceDisconnected (final @NotNull CastDevice castDevice)  {
		CastProviderDefaults.onDeviceDisconnected(this, castDevice);
	}

	public void start () {
		CastProviderDefaults.start(this);
	}

	public void stop () {
		CastProviderDefaults.stop(this);
	}

	/**
	 * Starts every wrapped provider in list order; onStop stops them the same way.
	 */
	public void onStart (){
	    for (CastProvider provider : this.providers) {
	        provider.start();
	    }
	}

	public void onStop (){
	    for (CastProvider provider : this.providers) {
	        provider.stop();
	    }
	}

	/**
	 * Maps each event kind to a handler. Attach and detach change group membership.
	 * DeviceStateEvent marks the child selected and DeviceSessionEvent marks it unselected. Ready
	 * and lost set the connection. ErrorEvent goes unchanged to the outer event listener, and any
	 * other event is ignored.
	 */
	private void handleEvent (CastEvent event) {
		if( event instanceof CastEvent.DeviceAttachedEvent) {
		    onDeviceChange(((CastEvent.DeviceAttachedEvent)event).getCastDevice(), true);
		} else if(event instanceof CastEvent.DeviceDetachedEvent) {
			onDeviceChange(((CastEvent.DeviceDetachedEvent)event).getCastDevice(), false);
		} else if(event instanceof CastEvent.DeviceStateEvent) {
			onSelectionChanged(((CastEvent.DeviceStateEvent)event).getCastDevice(), true);
		} else if(event instanceof CastEvent.DeviceSessionEvent) {
			onSelectionChanged(((CastEvent.DeviceSessionEvent)event).getCastDevice(), false);
		} else if(event instanceof CastEvent.DeviceReadyEvent) {
			onConnectionChanged(((CastEvent.DeviceReadyEvent)event).getCastDevice(), true);
		} else if(event instanceof CastEvent.DeviceLostEvent) {
			onConnectionChanged(((CastEvent.DeviceLostEvent)event).getCastDevice(), false);
		} else if(event instanceof CastEvent.ErrorEvent) {
			CastEventListener listener = getEventListener();
		    if(listener != null) {
		     listener.onCastEvent(event);
		    }
		}
	}

	/**
	 * The device is first looked up by id among all merged devices' children. A removal may empty,
	 * and so remove, its merged device. An addition either refreshes the merged device that
	 * already holds it, joins an equivalent merged device, or gets a new merged device of its own.
	 */
	private void onDeviceChange (CastDevice device, boolean isAdded) {
		Logger2.verbose("MergingCastProvider", "onDevice" + ((isAdded) ? "Added" : "Removed") + ": " + MergingCastProvider.getHelper().describe(device), null, 4, null);

		CastDevice mergedDevice = findMergedDevice(device);

		if (!isAdded) {
			if (mergedDevice != null) {

				CastDevice removedChild = null;
				// Matches by id, so a different object carrying the same id still removes the
				// stored child.
				for (CastDevice child : MergingCastProvider.getHelper().getChildDevices(mergedDevice)) {
					if (Intrinsics.areEqual(child.getId(), device.getId())) {
						removedChild = child;
						break;
					}
				}
 
		 		if (removedChild != null) {
	                MergingCastProvider.getHelper().getChildDevices(mergedDevice).remove(removedChild);
	            }
	            // With no children left, the merged device is reported removed. Otherwise its
	            // selected and connected states are recomputed from the remaining children,
	            // because the removed child may have been the only selected or connected one.
	            if (MergingCastProvider.getHelper().getChildDevices(mergedDevice).isEmpty()) {
	                Logger2.info("MergingCastProvider", "Remove `" + MergingCastProvider.getHelper().describe(mergedDevice) + "`", null, 4, null);
	                onDeviceRemoved(mergedDevice);
				
	        	} else {
	                Logger2.debug("MergingCastProvider", "Child `" + MergingCastProvider.getHelper().describe(device) + "` removed", null, 4, null);
	                updateSelectedState(mergedDevice);
		            updateConnectedState(mergedDevice);
	            }
	        }
		} else  {
			if (mergedDevice != null) {

		        Logger2.debug("MergingCastProvider", "Update `" + mergedDevice.getName() + "` by `" + MergingCastProvider.getHelper().describe(device) + "`", null, 4, null);

		        // A device whose id is already a child is not added again; only the timestamp is
		        // refreshed. If the merged device is selected, the device is also selected on its
		        // owning provider.
		        updateTimestamp(mergedDevice);
		        if ((Boolean) mergedDevice.getSelectedState().getValue()) {

		            Logger2.info("MergingCastProvider", "Select a newly added device. " + MergingCastProvider.getHelper().describe(device), null, 4, null);

		            CastProvider owner = null;
		            for (CastProvider provider : this.providers) {
		            	if (Intrinsics.areEqual(provider.getType(), device.getType())) {
		            		owner = provider;
		            		break;
		            	}
		            }

		            if (owner != null) {
		                owner.selectDevice(device);
		            }
		            return;
			     }
			} else {
				// For an unknown device, it joins the first merged device the merger matches, or
				// else it is wrapped in a new merged device.
				CastDevice equivalentDevice = findEquivalentDevice(device);
		
		        if(equivalentDevice == null) {
		        	// Ids come from deviceCount, which is post-incremented, so the first merged
		        	// device gets "0" and the next gets "1". Name, timestamp, rank and flags are
		        	// copied from this first child, and the group starts with only that child.
		        	CastDevice newDevice = device.createDevice(String.valueOf(deviceCount++), getType());
			        DeviceGroup group = new DeviceGroup(device);
	        	    newDevice.setName(device.getName());
			        newDevice.setTimestamp(device.getTimestamp());
			        newDevice.setRank(device.getRank());
			        newDevice.setFlags(device.getFlags());
			        newDevice.setGroup(group);
			        // The merged device plays through MergedPlayerFactory, which asks the merger
			        // to choose a child each time a player is built.
			        newDevice.setPlayerFactory(new MergedPlayerFactory(merger, newDevice));

		            Logger2.info("MergingCastProvider", "Add new `" + MergingCastProvider.getHelper().describe(newDevice) + '`', null, 4, null);
		            onDeviceAdded(newDevice);
		        } else {	
		            Logger2.debug("MergingCastProvider", "Merge `" + MergingCastProvider.getHelper().describe(device) + "` with `" + MergingCastProvider.getHelper().describe(equivalentDevice), null, 4, null);
		            // Joining an equivalent device refreshes only the timestamp; selected and
		            // connected states are not recomputed here.
		            MergingCastProvider.getHelper().getChildDevices(equivalentDevice).add(device);
		            updateTimestamp(equivalentDevice);		
		    	}
			}
		}
	}

	/**
	 * Scans every merged device's children by id and returns the first merged device that holds
	 * the id, or null if none does.
	 */
	private CastDevice findMergedDevice (final CastDevice device) {
		for (CastDevice mergedDevice : this.getDevices().values()) {
			for (CastDevice child : MergingCastProvider.getHelper().getChildDevices(mergedDevice)) {
				if (Intrinsics.areEqual(child.getId(), device.getId())) {
					return mergedDevice;
				}
			}
		}
		return null;
	}

	private CastDevice findEquivalentDevice (final CastDevice equivalentDevice) {
		// a merged device matches only when the merger accepts every one of its children
		for (CastDevice mergedDevice : this.getDevices().values()) {
			// A merged device with no children leaves allSame true, so it matches any device.
			boolean allSame = true;

			for (CastDevice child : MergingCastProvider.getHelper().getChildDevices(mergedDevice)) {
				if (!this.merger.isSameDevice(child, equivalentDevice)) {
					allSame = false;
					break;
				}
			}

			if (allSame) {
				return mergedDevice;
			}
		}
		return null;
	}

	/**
	 * Devices held by no merged device are ignored. Otherwise every child with the same id takes
	 * the new selected value, and then the merged device's selection is recomputed.
	 */
	private void onSelectionChanged (CastDevice device, boolean isSelected) {
		Logger2.verbose("MergingCastProvider", "onSelectionChanged: selected=" + isSelected + ", `" + MergingCastProvider.getHelper().describe(device) + '`', null, 4, null);
	
		CastDevice mergedDevice = findMergedDevice(device);

		if (mergedDevice != null) {

	        for (CastDevice internalDevice : MergingCastProvider.getHelper().getChildDevices(mergedDevice)) {
	            if (Intrinsics.areEqual(internalDevice.getId(), device.getId())) {
	                if(((Boolean)internalDevice.getSelectedState().getValue()).booleanValue() != isSelected) {
	                    internalDevice.getSelectedState().setValue(isSelected);
	                } 
	            }
 	       }

	       updateSelectedState(mergedDevice);
		}
	}

	/**
	 * Follows the same flow as onSelectionChanged, but for the connected state, with
	 * updateConnectedState doing the recompute.
	 */
	private void onConnectionChanged (CastDevice device, boolean isConnected) {
		Logger2.verbose("MergingCastProvider", "onConnectionChanged: selected=" + isConnected + ", `" + MergingCastProvider.getHelper().describe(device) + '`', null, 4, null);

		CastDevice mergedDevice = findMergedDevice(device);

		if (mergedDevice != null) {

	        for (CastDevice internalDevice : MergingCastProvider.getHelper().getChildDevices(mergedDevice)) {
	            if (Intrinsics.areEqual(internalDevice.getId(), device.getId())) {
	                if (((Boolean) internalDevice.getConnectedState().getValue()).booleanValue() != isConnected) {
	                    internalDevice.getConnectedState().setValue(isConnected);
	                } 
	            }
			}
		
			updateConnectedState(mergedDevice);
		}
	}

	/**
	 * A merged device counts as selected if any child is selected. A callback fires only when this
	 * differs from its current state. For example, two unselected children under a selected merged
	 * device cause one onDeviceUnselected call.
	 */
	private void updateSelectedState (CastDevice device) {
		boolean shouldBeSelected = false;

		for (CastDevice child : MergingCastProvider.getHelper().getChildDevices(device)) {
			if ((Boolean) child.getSelectedState().getValue()) {
				shouldBeSelected = true;
				break;
			}
		}
 
		boolean isSelected = ((Boolean)device.getSelectedState().getValue()).booleanValue();

		if( shouldBeSelected != isSelected) {
			if(shouldBeSelected) {
			  Logger2.debug("MergingCastProvider", "Selected: `" + MergingCastProvider.getHelper().describe(device) + '`', null, 4, null);
			  onDeviceSelected(device);
			} else {
			  Logger2.debug("MergingCastProvider", "UnSelected: `" + MergingCastProvider.getHelper().describe(device) + '`', null, 4, null);
			  onDeviceUnselected(device);
			}
		}
	}

	/**
	 * Applies the same rule as updateSelectedState to connection: the merged device is connected
	 * while at least one child is. onDeviceConnected or onDeviceDisconnected runs only when the
	 * state changes.
	 */
	private void updateConnectedState (CastDevice device) {
		boolean shouldBeConnected = false;

		for (CastDevice child : MergingCastProvider.getHelper().getChildDevices(device)) {
			if ((Boolean) child.getConnectedState().getValue()) {
				shouldBeConnected = true;
				break;
			}
		}

		boolean isConnected = ((Boolean)device.getConnectedState().getValue()).booleanValue();

		if(shouldBeConnected != isConnected) {
			if(shouldBeConnected) {
			    Logger2.debug("MergingCastProvider", "Connected: `" + MergingCastProvider.getHelper().describe(device) + '`', null, 4, null);
		 	    onDeviceConnected(device);
			} else {
			    Logger2.debug("MergingCastProvider", "Disconnected: `" + MergingCastProvider.getHelper().describe(device) + '`', null, 4, null);
		   		onDeviceDisconnected(device);
			}
		}
	}

	private void updateTimestamp (CastDevice device) {
		// take the newest timestamp among the children
		CastDevice latest = null;

		for (CastDevice child : MergingCastProvider.getHelper().getChildDevices(device)) {
			if (latest == null || latest.getTimestamp() < child.getTimestamp()) {
				latest = child;
			}
		}

		// With no children, the device keeps its own timestamp. Children at 100 and 250 set it to
		// 250, and on a tie the first child seen wins because the comparison is strict.
		long value = (latest != null) ? latest.getTimestamp() : device.getTimestamp();
		 
		device.setTimestamp(value);
	}

	/**
	 * With a device, only that device's tree is logged, with an empty prefix. With null, each
	 * merged device is logged and numbered in map iteration order. For example, the second gives
	 * "#1-| ..." and its first child gives "#1-0 | ...".
	 */
	private void logDevices (CastDevice deviceToLog, String tag) {

		DeviceTreeLogger logger = new DeviceTreeLogger(tag);

        if (deviceToLog != null) {
		   // Mask 2 tells the static overload to replace the null prefix with an empty string.
		   DeviceTreeLogger.logDevice(logger, deviceToLog, null, 2, null);
		   return;
		}

		int index = 0;
		for (CastDevice device : this.getDevices().values()) {
			int next = index + 1;
			if(index < 0) {
				CollectionsKt.throwIndexOverflow();
			}
			logger.logDevice(device, "#" + index + "-");
			index = next;
		}
	}

	/**
	 * Default-argument bridge: mask bit 1 drops deviceToLog so that all devices are logged, and
	 * bit 2 replaces tag with "MergingCastProvider".
	 */
	static void logDevices (MergingCastProvider instance, CastDevice deviceToLog, String tag, int mask, Object marker) {
		instance.logDevices((mask & 1) != 0 ? null : deviceToLog, (mask & 2) != 0 ? "MergingCastProvider" : tag);
	}

	/**
	 * One DeviceHelper shared by the whole class, created in the static initializer.
	 */
	private static final DeviceHelper helper;

	public static final DeviceHelper getHelper () {
		return helper;
	}

	private final Context context;
	
	private final List<CastProvider> providers;
	
	private final DeviceMerger merger;

	/**
	 * Static set shared by all instances; DeviceHelper returns it, emptied, for devices that have
	 * no DeviceGroup.
	 */
	@Deprecated
	private static final @NotNull CopyOnWriteArraySet<CastDevice> listeners;

	/**
	 * Source of merged device ids; only onDeviceChange increments it.
	 */
	private int deviceCount;

	/**
	 * Merged devices keyed by string. Code in this class never puts or removes entries; it only
	 * iterates the values.
	 */
	@NotNull
	private final ConcurrentHashMap<String, CastDevice> devices;

	@Nullable
	private CastEventListener eventListener;

	@Nullable
	private PlaybackEngine.PlayerFactory playerFactory;
	
	@Nullable
	private Object payload;

	@NotNull
	private final Lazy type;
	
	/**
	 * One listener shared by all wrapped providers; it passes every event to handleEvent.
	 */
	private final CastProvider.CastEventListener listener;
	
	@NotNull
	private final AtomicBoolean connected;

	/**
	 * Static bridge the anonymous listener uses to reach the private handleEvent.
	 */
	public static final void dispatchEvent (MergingCastProvider instance, CastEvent event) {
		instance.handleEvent(event);
	}

	/**
	 * Builds a MergingCastProvider over fresh providers. Each create call invokes every stored
	 * factory once, in order.
	 */
	public static final class MergingProviderFactory implements CastProviderFactory {
		private final Context context;

		private final DeviceMerger merger;
		  
		private final List<CastProviderFactory> factories;

		public @NotNull CastProvider create () {
		    List<CastProvider> providers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.factories, 10));

		    for (CastProviderFactory factory : this.factories) {
		        providers.add(factory.create());
		    }

		    return new MergingCastProvider(this.context, providers, this.merger);
		}

		public MergingProviderFactory (@NotNull Context context, @NotNull DeviceMerger merger, @NotNull CastProviderFactory... factories) {

				 Intrinsics.checkNotNullParameter(context, "context");
				 Intrinsics.checkNotNullParameter(merger, "merger");
				 Intrinsics.checkNotNullParameter(factories, "factories");
			
			 this.context = context;
			 this.merger = merger;
			 // The varargs array becomes a list held by this factory.
			 this.factories = ArraysKt.toList(factories);
		}
 	} 

	/**
	 * Computes the value behind the lazy type, reading the providers through the static accessor.
	 */
	private final class TypeNameBuilder extends Lambda<String> implements Function0<String> {

		public TypeNameBuilder () {
			super(0);
		}

		public @NotNull String invoke () {
		    // joins the types of all wrapped providers with ';'
		    StringBuilder builder = new StringBuilder();
	        int index = 0;

	        for (Object item : MergingCastProvider.getProviders(MergingCastProvider.this)) {
	            int next = index + 1;

	            if(index < 0) {
	                CollectionsKt.throwIndexOverflow();
	            }

	            CastProvider provider = (CastProvider)item;

	            // A separator goes before every item except the first. One provider gives its type
	            // alone, and no providers give an empty string.
	            if(index > 0) {
	                builder.append(';');
	            }

	            builder.append(provider.getType());
	            index = next;
			}

		    return builder.toString();
		}

	}

	/**
	 * When a new device appears, isSameDevice is asked about every child of a merged device. When
	 * a player is built, pickDevice chooses the child to play on and may return null.
	 */
	public interface DeviceMerger {
	
		public @Nullable CastDevice pickDevice(@NotNull Collection<CastDevice> devices, @Nullable MediaState mediaSource);

		public boolean isSameDevice(@NotNull CastDevice first, @NotNull CastDevice second);

	}
	
	/**
	 * Player factory of a merged device. The child is chosen on every call, so it follows the
	 * current group membership.
	 */
	private static final class MergedPlayerFactory implements PlaybackEngine.PlayerFactory {

		private final @NotNull DeviceMerger merger;

		private final @NotNull CastDevice device;
		
		/**
		 * Same as withSource with no media state.
		 */
		public @NotNull PlaybackEngine create () {
			 return this.withSource((MediaState)null);
		}
		
		public MergedPlayerFactory (@NotNull DeviceMerger merger, @NotNull CastDevice device) {
			Intrinsics.checkNotNullParameter(merger, "merger");
			Intrinsics.checkNotNullParameter(device, "device");
			this.merger = merger;
			this.device = device;
			
		}

		public @NotNull final CastDevice getDevice () {
			return this.device;
		}

		public @NotNull final DeviceMerger getMerger() {
			return this.merger;
		}

		public @NotNull PlaybackEngine withSource (@Nullable MediaState source) {
		    // When the merger picks nothing, CollectionsKt.firstOrNull on the children supplies the choice.
		    // IllegalStateException is thrown when there is still no child or it has no player
		    // factory.
		    CastDevice picked = this.merger.pickDevice(MergingCastProvider.getHelper().getChildDevices(this.device), source);
		    if (picked == null) {
		        picked = (CastDevice) CollectionsKt.firstOrNull(MergingCastProvider.getHelper().getChildDevices(this.device));
		    }
		    String description = picked != null ? MergingCastProvider.getHelper().describe(picked) : null;
		    Logger2.info("MergingCastProvider", "create `Player` using `" + description + '`', null, 4, null);
		    if(picked != null) {
		        PlaybackEngine.PlayerFactory factory = picked.getPlayerFactory();
		        if(factory != null) {
		            return factory.withSource(source);
		        }
		    }
		    throw new IllegalStateException("No factory specified");
		}

	}

	/**
	Holds the physical devices that are merged into one CastDevice.
	*/
	private static final class DeviceGroup {

		/**
		 * Returns the set held by the group itself, so callers that add or remove entries change
		 * the group.
		 */
		public @NotNull final CopyOnWriteArraySet<CastDevice> getDevices() {
		   return this.devices;
		}

		public DeviceGroup(@NotNull CastDevice device) {
			Intrinsics.checkNotNullParameter(device, "device");
			devices = new CopyOnWriteArraySet<>();
			devices.add(device);
		}

		@NotNull
		private final CopyOnWriteArraySet<CastDevice> devices;
	}
 
	/**
	 * Shared helpers over merged devices: a one-line description for logs and access to a device's
	 * children.
	 */
	static final class DeviceHelper {

		public @NotNull String describe(@NotNull CastDevice device) {
		   Intrinsics.checkNotNullParameter(device, "$this$describe");
		   // For example, a selected device of type t, id 3 and name Den gives "[O] t(3 `Den`)".
		   // An unselected device shows a blank between the brackets.
		   return "[" + (((Boolean)device.getSelectedState().getValue()).booleanValue() ? "O" : " ") + "] " + device.getType() + '(' + device.getId() + " `" + device.getName() + "`)";
		}

		/**
		 * Empties the shared static set and returns that same set.
		 */
		public @NotNull CopyOnWriteArraySet<CastDevice> clearDevices() {
		   getAllDevices().clear();
		   return this.getAllDevices();
		}

		/**
		 * Returns the group's own set when the device holds a DeviceGroup. Otherwise the shared
		 * static set is emptied and returned, so every device without a group sees an empty set.
		 * Anything added to that set is lost at the next such call.
		 */
		public @NotNull CopyOnWriteArraySet<CastDevice> getChildDevices(@NotNull CastDevice device) {
		   Intrinsics.checkNotNullParameter(device, "$this$devices");
		   Object group = device.getGroup();
		   DeviceGroup deviceGroup = group instanceof DeviceGroup ? (DeviceGroup) group : null;

		   CopyOnWriteArraySet<CastDevice> children;
		   if(deviceGroup != null) {
		      children = deviceGroup.getDevices();
		      if(children != null) {
		         return children;
		      }
		   }
		
		   children = MergingCastProvider.getHelper().clearDevices();
		   return children;
		}

		public @NotNull CopyOnWriteArraySet<CastDevice> getAllDevices() {
		   return getListeners();
		}

		private DeviceHelper() {
		}

		public DeviceHelper(DefaultConstructorMarker marker) {
			this();
		}
	}

	static {
	    // helper is built before listeners. This works because DeviceHelper reads listeners only
	    // when its methods run.
	    helper = new DeviceHelper(null);
	    listeners = new CopyOnWriteArraySet<>();
	}

}
