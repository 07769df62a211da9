/*
 * Wraps an Android ViewGroup as an AdContainer, along with replaceable companion AdSurface views
 * and an optional listener. equals, hashCode, toString and copy use only the container view, so
 * two instances with the same ViewGroup are equal whatever their companions or listener.
 */
package ads;

import android.view.ViewGroup;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import listeners.ContainerListener;

public final class StreamDisplayContainer implements AdContainer {
   @NotNull
   private ViewGroup adContainer;
   @Nullable
   private ContainerListener listener;
   @NotNull
   private Collection<? extends AdSurface> companionAds;

   public StreamDisplayContainer(@NotNull ViewGroup adContainer) {
      super();
      this.adContainer = adContainer;
      // Starts with an immutable empty set, so getViews returns an empty collection rather than
      // null until setViews is called.
      Set<AdSurface> emptyAds = Collections.emptySet();
      this.companionAds = emptyAds;
   }

   @Override
   public void setView(@NotNull ViewGroup adContainer) {
      this.adContainer = adContainer;
   }

   @Override
   public void setViews(@NotNull Collection<? extends AdSurface> companionAds) {
      // Keeps the caller's collection reference as is, so later changes to it show through
      // getViews.
      this.companionAds = companionAds;
   }

   // Bit 1 of mask keeps the source's container.
   public static StreamDisplayContainer copy$default(StreamDisplayContainer source, ViewGroup adContainer, int mask, Object marker) {
      if ((mask & 1) != 0) {
         // Reads through getView, so the copy takes the source's current container, including one
         // set by setView.
         adContainer = source.getView();
      }

      return source.copy(adContainer);
   }

   @Override
   @NotNull
   public ViewGroup getView() {
      return this.adContainer;
   }

   @Override
   @NotNull
   @SuppressWarnings("unchecked")
   public Collection<AdSurface> getViews() {
      // The cast only widens the stored wildcard type to match the interface signature; the same
      // collection is returned.
      return (Collection<AdSurface>)this.companionAds;
   }

   @NotNull
   public final ViewGroup getAdContainerView() {
      return this.getView();
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (!(other instanceof StreamDisplayContainer)) {
            return false;
         }

         StreamDisplayContainer that = (StreamDisplayContainer)other;
         if (!Intrinsics.areEqual(this.getView(), that.getView())) {
            return false;
         }
      }

      return true;
   }

   @NotNull
   public final StreamDisplayContainer copy(@NotNull ViewGroup adContainer) {
      // The new container gets only the view: its companions start empty and its listener null,
      // whatever this instance holds.
      return new StreamDisplayContainer(adContainer);
   }

   @Nullable
   public final ContainerListener getListener() {
      return this.listener;
   }

   @Override
   public int hashCode() {
      ViewGroup view = this.getView();
      return view != null ? view.hashCode() : 0;
   }

   public final void setListener(@Nullable ContainerListener listener) {
      this.listener = listener;
   }

   @Override
   @NotNull
   public String toString() {
      return "StreamDisplayContainer(adContainer=" + this.getView() + ")";
   }
}
