/*
 * Decides autoplay for a PtgVideoView from how much of it is on screen. attach measures once and
 * registers scroll and layout watchers that receive this tracker, and detach unregisters them and
 * drops the video from its group. updateVisibility records size, focus, the over-half flag and the
 * distance to a scrolling ancestor's center. It then joins or leaves the shared videosByGroup list
 * and reruns updateGroupPlayback, which plays the nearest visible video and pauses the rest. Every
 * list access holds the videosByGroup lock.
 */
package com.oblatix;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.oblatix.ad.component.video.PtgVideoView;
import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class VideoVisibilityTracker {
  // Videos sharing a scrolling parent, keyed by the parent's identity hash
  public static final ConcurrentHashMap videosByGroup = new ConcurrentHashMap();
  public final GlobalLayoutWatcher globalLayoutListener;
  public boolean hasFocus;
  public final Handler handler;
  public final ScrollWatcher scrollListener;
  public Runnable pendingRunnable;
  /**
   * True when the visible rectangle covers more than half the view's area; other trackers read it
   * in updateGroupPlayback.
   */
  public boolean visible;
  /**
   * Starts true; while false, tryAutoPlay returns at once, so videos can still be paused but never
   * resumed.
   */
  public boolean enabled;
  public int viewHeight;
  public int viewWidth;
  public final AtomicInteger attempts;
  public final PtgVideoView videoView;
  /**
   * Pixel distance between the video's center and the scroll parent's center, or 0 when it could
   * not be measured.
   */
  public int centerDistance;
  public int lastDistance;
  public ViewGroup scrollParent;
  /**
   * Latches true the first time the view is visible while its window has focus.
   */
  public final AtomicBoolean everVisible;

  public final void updateVisibility() {
    View currentView = this.videoView;
    if (currentView == null) {
      return;
    }

    this.hasFocus = this.videoView.hasWindowFocus();
    this.viewWidth = this.videoView.getWidth();
    this.viewHeight = this.videoView.getHeight();
    PtgVideoView targetView = this.videoView;

    // Nearest scrolling or paging ancestor; optional library classes are matched by name
    ViewGroup resolvedParent = null;
    View v = targetView;
    if (v != null) {
      try {
        // The walk stops at the first matching ancestor or at a parent that is not a ViewGroup; an
        // exception leaves the result null.
        ViewParent p = v.getParent();
        while (p instanceof ViewGroup) {
          ViewGroup candidate = (ViewGroup) p;
          if (candidate instanceof ScrollView
              || candidate instanceof HorizontalScrollView
              || candidate instanceof AbsListView
              || isClassInstance("androidx.recyclerview.widget.RecyclerView", candidate)
              || isClassInstance("androidx.core.widget.NestedScrollView", candidate)
              || isClassInstance("androidx.viewpager.widget.ViewPager", candidate)
              || isClassInstance("androidx.viewpager2.widget.ViewPager2", candidate)) {
            resolvedParent = candidate;
            break;
          }
          p = p.getParent();
        }
      } catch (Exception e) {
      }
    }
    // Reassigned on every call, so a view moved out of a scrolling container falls back to direct
    // autoplay.
    this.scrollParent = resolvedParent;

    if (this.viewWidth > 0 && this.viewHeight > 0) {
      if (this.videoView != null) {
        Rect r = new Rect();
        if (this.videoView.getGlobalVisibleRect(r)) {
          // This is a strict float comparison: a 400x300 view has a half of 60000, so a 400x160
          // rect (64000) counts as visible and a 400x150 rect (60000) does not.
          visible = r.width() * r.height() > viewWidth * viewHeight * 0.5f;
        } else {
          visible = false;
        }
      }
      if (!this.everVisible.get() && this.hasFocus && visible) {
        this.everVisible.set(true);
      }

      View parentView = this.scrollParent;
      if (parentView != null) {
        int changed = 0;
        if (this.visible) {
          View currentView2 = this.videoView;
          int distance = 0;
          measure:
          if (currentView2 != null && currentView2.getVisibility() == View.VISIBLE) {
            int[] parentLoc = new int[2];
            int[] vLoc = new int[2];

            try {
              parentView.getLocationOnScreen(parentLoc);
              currentView2.getLocationOnScreen(vLoc);
            } catch (Exception e) {
              break measure;
            }

            // A parent at (0,0) sized 1080x1920 has its center at (540,960); a video at (0,1200)
            // sized 1080x600 has its center at (540,1500), so the distance is 540.
            int px = parentLoc[0] + parentView.getWidth() / 2;
            int py = parentLoc[1] + parentView.getHeight() / 2;
            int vx = vLoc[0] + currentView2.getWidth() / 2;
            int vy = vLoc[1] + currentView2.getHeight() / 2;
            distance = (int) Math.sqrt((vy - py) * (vy - py) + (vx - px) * (vx - px));
          }

          this.centerDistance = distance;
          // Group playback runs again when the distance has changed. Joining the group also
          // triggers it.
          int distanceChanged = distance != this.lastDistance ? 1 : 0;
          this.lastDistance = distance;

          ConcurrentHashMap groups = videosByGroup;
          ViewGroup group = this.scrollParent;
          PtgVideoView current = this.videoView;
          synchronized (groups) {
            int key = System.identityHashCode(group);
            List list = (List) groups.get(key);
            if (list == null) {
              list = new ArrayList();
              groups.put(key, list);
            }

            // The contains check keeps each video in the list only once, and a new entry always
            // forces a playback update.
            if (!list.contains(current)) {
              list.add(current);
              distanceChanged = 1;
            }
            changed = distanceChanged;
          }
        } else {
          // A video below half visibility leaves the group and is paused unless its state is
          // already 2; no new video is chosen for the group here.
          PtgVideoView current = this.videoView;
          if (current != null) {
            ConcurrentHashMap groups = videosByGroup;
            synchronized (groups) {
              List list = (List) groups.get(System.identityHashCode(parentView));
              if (list != null && list.contains(current)) {
                list.remove(current);
                if (2 != current.getLastState()) {
                  current.setLastState(2);
                  PtgCoreVideo core = current.coreVideo;
                  if (core != null) {
                    PtgCoreVideo.dispatch(new VideoPauseRunnable(core));
                  }
                }
              }
            }
          }
        }

        if (changed != 0) {
          this.updateGroupPlayback(this.scrollParent);
        }
      } else {
        // Without a scrolling ancestor the visible flag is not consulted; tryAutoPlay decides from
        // its own checks.
        this.tryAutoPlay(this.videoView);
      }
    }
  }

  public final void tryAutoPlay(PtgVideoView view) {
    if (!this.enabled) {
      return;
    }
    if (view == null) {
      return;
    }
    // Autoplay needs a connected network for the view's network type, a core player, and a player
    // status other than 7 or 3.
    boolean networkOk = NetworkUtils2.isNetworkConnected(view.networkType);
    if (networkOk && view.coreVideo != null && view.coreVideo.getCurrStatus() != 7 && view.coreVideo.getCurrStatus() != 3) {
      networkOk = true;
    } else {
      networkOk = false;
    }
    if (!networkOk) {
      return;
    }
    // State 1 is set when a resume is posted to the main-thread handler, so repeated calls post
    // nothing more.
    if (1 != view.getLastState() && view.hasWindowFocus()) {
      view.setLastState(1);
      MainThreadHandler.INSTANCE
          .post(new ResumePlayRunnable(view));
    }
  }

  /**
   * Listeners are removed only while the observer is alive; then the video leaves its group and is
   * paused, and other members are not re-evaluated.
   */
  public final void detach() {
    try {
      if (this.videoView == null) {
        return;
      }
      ViewTreeObserver vto = this.videoView.getViewTreeObserver();
      if (vto != null && vto.isAlive()) {
        if (this.scrollListener != null) {
          vto.removeOnScrollChangedListener(this.scrollListener);
        }
        if (this.globalLayoutListener != null) {
          vto.removeOnGlobalLayoutListener(this.globalLayoutListener);
        }
      }

      ViewGroup group = this.scrollParent;
      PtgVideoView current = this.videoView;
      if (group == null || current == null) {
        return;
      }
      ConcurrentHashMap groups = videosByGroup;
      synchronized (groups) {
        int key = System.identityHashCode(group);
        List list = (List) groups.get(key);
        if (list != null && list.contains(current)) {
          list.remove(current);
          if (2 != current.getLastState()) {
            current.setLastState(2);
            PtgCoreVideo core = current.coreVideo;
            if (core != null) {
              PtgCoreVideo.dispatch(new VideoPauseRunnable(core));
            }
          }
        }
      }
    } catch (Exception e) {
    }

  }

  // Plays the visible video nearest to the parent's center and stops the others
  public final void updateGroupPlayback(ViewGroup group) {
    if (group == null) {
      return;
    }
    ConcurrentHashMap groups = videosByGroup;

    synchronized (groups) {
      int groupId = System.identityHashCode(group);
      List list = (List) groups.get(groupId);
      if (list != null && !list.isEmpty()) {
        PtgVideoView bestCandidate = null;
        // Ties keep the earlier entry; trackers that are missing or not visible get -1 and are
        // never chosen, so distances 300, -1, 120 pick the third video.
        int bestDistance = Integer.MAX_VALUE;

        for (PtgVideoView candidate : (List<PtgVideoView>) list) {
          VideoVisibilityTracker tracker = candidate.visibilityTracker;
          int distance;
          if (tracker != null && tracker.visible) {
            distance = tracker.centerDistance;
          } else {
            distance = -1;
          }
          if (distance < bestDistance && distance > -1) {
            bestCandidate = candidate;
            bestDistance = distance;
          }
        }

        // The winner goes through tryAutoPlay, where state 1 blocks a repeat resume; if none is
        // visible, all videos are paused.
        for (PtgVideoView candidate : (List<PtgVideoView>) list) {
          if (bestCandidate == candidate) {
            this.tryAutoPlay(candidate);
            continue;
          }
          if (candidate == null || 2 == candidate.getLastState()) {
            continue;
          }
          candidate.setLastState(2);
          PtgCoreVideo core = candidate.coreVideo;
          if (core != null) {
            PtgCoreVideo.dispatch(new VideoPauseRunnable(core));
          }
        }
      }
    }
  }

  /**
   * The no-argument Handler binds to the constructing thread's Looper, so the tracker must be
   * created on a thread that has one.
   */
  public VideoVisibilityTracker(PtgVideoView videoView) {
    this.enabled = true;
    this.attempts = new AtomicInteger();
    this.everVisible = new AtomicBoolean(false);
    this.globalLayoutListener = new GlobalLayoutWatcher(this);
    this.handler = new Handler();
    this.videoView = videoView;
    this.scrollListener = new ScrollWatcher(this);

  }

  /**
   * Measuring first sets scrollParent, which decides whether the scroll watcher is needed; the
   * layout watcher is always added.
   */
  public final void attach() {
    try {
      if (this.videoView == null) {
        return;
      }
      this.updateVisibility();
      if (this.scrollParent != null) {
        this.videoView.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
      } else {
        this.videoView.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
      }

      this.videoView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
    } catch (Exception e) {
    }

  }

  /**
   * The check goes by name so the optional AndroidX classes need not be present; a missing class
   * yields false.
   */
  private static boolean isClassInstance(String className, Object target) {
    try {
      return Class.forName(className).isInstance(target);
    } catch (Exception e) {
      return false;
    }
  }

}
