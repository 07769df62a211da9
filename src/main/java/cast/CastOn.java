package cast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger2;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.player.Player;

import org.jetbrains.annotations.NotNull;

import app.util.ObservableValue2;

/**
 * Registry of cast providers and event listeners that also controls device scanning.
 */
public final class CastOn {

  private static final String TAG = "CastOn";

  /**
   * All state lives in static fields, so this instance and the static methods share it.
   */
  @NotNull
  public static final CastOn INSTANCE = new CastOn();

  // Number of outstanding start() calls not yet balanced by stop()
  private static final AtomicInteger startCount = new AtomicInteger(0);

  // Used to denote if scanning is currently on
  private static final AtomicBoolean scanning = new AtomicBoolean(false);

  // Registered providers
  private static CopyOnWriteArraySet<CastProvider> providers = new CopyOnWriteArraySet<>();

  // Registered event listeners
  private static CopyOnWriteArraySet<CastProvider.CastEventListener> listeners = new CopyOnWriteArraySet<>();

  // When false, scanning is disabled regardless of the start count
  private static boolean scanEnabled = true;

  private CastOn() {
  }

  private void addAllProviders(CastProvider[] castProviders) {
    CollectionsKt.addAll(providers, castProviders);
  }

  private void addProvider(CastProvider provider) {
    // The set ignores a provider that is already registered.
    providers.add(provider);
  }

  private void removeProvider(CastProvider provider) {
    providers.remove(provider);
  }

  public static final void dispatchEvent(CastOn castOn, CastEvent event) {
    castOn.notifyListeners(event);
  }

  private void notifyListeners(CastEvent event) {

    // Iterates a snapshot, so listeners added or removed during dispatch take effect from the next
    // event. A listener that throws stops delivery to the listeners after it.
    Iterator<CastProvider.CastEventListener> iterator = listeners.iterator();

    while (iterator.hasNext()) {
      iterator.next().onCastEvent(event);
    }
  }

  /**
   * Loops through providers and stops their scanning process
   */
  private void stopScan() {

    // nothing to do if no scan is in progress
    if (!scanning.get()) {
      return;
    }

    // Mark scanning as terminated
    scanning.set(false);

    Logger2.e(TAG, "stopScan:", null, 4, null);

    for (CastProvider provider : providers) {
      // The listener is cleared before stop(), which drops the forwarder that startScan installed.
      provider.setEventListener(null);
      provider.stop();
    }
  }

  /**
   * @param castEventListener The listener which will get forwarded CastEvent objects
   */
  @JvmStatic
  public static void addEventListener(@NotNull CastProvider.CastEventListener castEventListener) {
    Intrinsics.checkNotNullParameter(castEventListener, "castEventListener");

    // Register listeners for events
    listeners.add(castEventListener);
  }

  @org.jetbrains.annotations.Nullable
  public static List<CastProvider.CastDevice> getDevices() {
    List<CastProvider> activeProviders = getActiveProviders();
    List<CastProvider.CastDevice> list;

    if (activeProviders != null) {
      List<Collection<CastProvider.CastDevice>> collectionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeProviders, 10));

      for (CastProvider provider : activeProviders) {
        // Only the device values are gathered; selectDevice looks devices up in this map by
        // getId().
        Collection<CastProvider.CastDevice> value = provider.getDevices().values();

        collectionList.add(value);
      }

      list = CollectionsKt.flatten(collectionList);
    } else {
      list = null;
    }

    return list;
  }

  /**
   * Gets all providers that have devices
   */
  @org.jetbrains.annotations.Nullable
  public static List<CastProvider> getActiveProviders() {

    // A new list on every call and never null; providers with no devices are left out.
    List<CastProvider> activeProviders = new ArrayList<>();

    for (CastProvider provider : providers) {
      if (!provider.getDevices().isEmpty()) {
        activeProviders.add(provider);
      }
    }

    return activeProviders;
  }

  /**
   * Queries the provider set for the first one with a default device
   *
   * @return nullable first default provider
   */
  @org.jetbrains.annotations.Nullable
  public static CastProvider getDefaultProvider() {
    // Set iteration follows registration order, so the earliest registered provider with a default
    // device wins.
    Iterator<CastProvider> iterator = providers.iterator();

    while (iterator.hasNext()) {
      CastProvider provider = iterator.next();

      // if there is a default device stop searching
      if (provider.getDefaultDevice() != null) {
        return provider;
      }
    }

    return null;
  }

  /**
   * Adds the providers created by each of the given factories.
   */
  @JvmStatic
  public static void addProviderFactories(@NotNull CastProvider.CastProviderFactory... castProviderFactory) {
    Intrinsics.checkNotNullParameter(castProviderFactory, "castProviderFactory");

    for (CastProvider.CastProviderFactory factory : castProviderFactory) {
      // create() runs once per factory on every call; a provider equal to one already registered
      // is ignored.
      CastOn.INSTANCE.addProvider(factory.create());
    }
  }

  @JvmStatic
  public static void addProviders(@NotNull CastProvider... castProvider) {
    Intrinsics.checkNotNullParameter(castProvider, "castProvider");

    // Passes a copy so later changes to the caller's array are not seen.
    CastOn.INSTANCE.addAllProviders(Arrays.copyOf(castProvider, castProvider.length));
  }

  /**
   * Removes a listener from CastOn
   *
   * @param castEventListener listener to remove
   */
  @JvmStatic
  public static void removeEventListener(@NotNull CastProvider.CastEventListener castEventListener) {
    Intrinsics.checkNotNullParameter(castEventListener, "castEventListener");

    // Unregister the listener
    listeners.remove(castEventListener);
  }

  /**
   * Selects a cast device.
   *
   * @param castDevice The device which you'd like to connect to.
   */
  @JvmStatic
  public static synchronized void selectDevice(@org.jetbrains.annotations.Nullable CastProvider.CastDevice castDevice) {

    // If param is null, pass null to the default provider
    if (castDevice == null) {

      // get the first default we find
      CastProvider provider = getDefaultProvider();

      // With no default provider, a null selection is dropped.
      if (provider != null) {
        provider.selectDevice(null);
      }

    } else {
      // Find the provider that lists the device
      List<CastProvider> activeProviders = getActiveProviders();

      if (activeProviders != null) {
        CastProvider provider = null;

        // Providers are tried in registration order; the first one listing the device's id gets
        // the selection.
        for (CastProvider candidate : activeProviders) {
          String id = castDevice.getId();

          // Verify if the provider has the device in its current listing
          if (candidate.getDevices().get(id) != null) {
            provider = candidate;
            break;
          }
        }

        // A device that no active provider lists is ignored without an error.
        if (provider != null) {
          provider.selectDevice(castDevice);
        }
      }
    }

  }

  /**
   * Increments the start count and starts scanning on all providers.
   */
  @JvmStatic
  public static synchronized void start() {

    Logger2.e(TAG, "start:", null, 4, null);

    AtomicInteger count = startCount;

    // Each start() must be matched by one stop() before scanning halts.
    count.incrementAndGet();

    if (count.get() > 0) {
      // startScan returns early when scanning is disabled or already running, so repeated start()
      // calls do not restart providers.
      CastOn.INSTANCE.startScan();
    }
  }

  /**
   * Starts the cast scan on all providers
   */
  private void startScan() {

    // While disabled the start count still changes; setScanEnabled(true) resumes scanning if the
    // count is above zero.
    if (!scanEnabled) {
      return;
    }

    if (startCount.get() == 0) {
      return;
    }

    // don't scan if we are in process of scanning
    if (scanning.get()) {
      return;
    }

    // Mark scanning as in progress
    scanning.set(true);

    // The flag is already set here, so a call reaching startScan while providers are starting
    // returns early.
    Logger2.e(TAG, "startScan:", null, 4, null);

    // providers report their events through the forwarder
    for (CastProvider provider : providers) {
      // Each provider gets its own forwarder, and all of them feed the same listener set.
      provider.setEventListener(new CastEventForwarder());
      provider.start();
    }
  }

  /**
   * Decrements the start count and stops scanning once it reaches zero.
   */
  @JvmStatic
  public static synchronized void stop() {

    Logger2.e(TAG, "stop:", null, 4, null);

    // The count never drops below zero, so extra stop() calls leave it at 0.
    if (startCount.get() > 0) {
      startCount.decrementAndGet();
    }

    // stopScan returns at once when no scan is running, so repeating this has no effect.
    if (startCount.get() == 0) {
      CastOn.INSTANCE.stopScan();
    }
  }

  @JvmStatic
  public static void onSessionStart() {

  }

  @JvmStatic
  public static void onSessionEnd() {

  }

  @JvmStatic
  public static void onResume() {

  }

  @JvmStatic
  public static void onStop() {

  }

  @JvmStatic
  public static void onPause() {

  }

  /**
   * True only when the player's device and the current default device both report connected; they
   * need not be the same device. Any null along the way gives false.
   */
  @JvmStatic
  public static boolean isCastSessionReady(@org.jetbrains.annotations.Nullable Player player) {

    if (player != null) {

      CastProvider.CastDevice device = player.getCastDevice();

      if (device != null) {
        ObservableValue2<Boolean> connected = device.getConnected();

        if (connected != null && connected.getCurrentValue().booleanValue()) {
          // the current device must be connected as well
          CastProvider.CastDevice currentDevice = getCurrentDevice();

          if (currentDevice != null) {
            ObservableValue2<Boolean> currentConnected = currentDevice.getConnected();

            if (currentConnected != null && currentConnected.getCurrentValue().booleanValue()) {
              return true;
            }
          }
        }
      }
    }

    return false;
  }

  /**
   * Retrieves the default device of the default provider.
   */
  @org.jetbrains.annotations.Nullable
  public static CastProvider.CastDevice getCurrentDevice() {
    CastProvider defaultProvider = getDefaultProvider();
    return defaultProvider != null ? defaultProvider.getDefaultDevice() : null;
  }

  /**
   * @return True if there is a current device
   */
  public static boolean isConnected() {
    // Checks only that a default device exists, not that it reports connected.
    return getCurrentDevice() != null;
  }

  /**
   * Controls whether or not providers should scan for available devices.
   * The default initial value is true
   *
   * @param enabled true/false
   */
  public synchronized void setScanEnabled(boolean enabled) {
    synchronized (CastOn.class) {
      // Setting the current value again changes nothing.
      if (enabled == scanEnabled) {
        return;
      }

      scanEnabled = enabled;
      if (enabled) {
        if (startCount.get() > 0) {
          startScan();
        }
      } else {
        // Disabling stops the scan but keeps the start count, so enabling again resumes it.
        stopScan();
      }
    }
  }

  /**
   * Returns {@code true} if scanning for cast devices is enabled. The default returned value is true
   *
   * @return {@code true} if scan is enabled, {@code false} if not.
   */
  public synchronized boolean isScanEnabled() {
    return scanEnabled;
  }
}
