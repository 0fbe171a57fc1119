/*
 * Process-wide registry, keyed by download task id, holding four concurrent maps: download, pause
 * and install states plus a list of PtgAppDownloadListener per task. Each notify method looks up
 * the task's list and calls the matching callback on every entry in list order; a task with no
 * list or an empty list is skipped without error. removeTask drops a task id from all four maps.
 * No method in this class adds entries, so the maps are filled from outside through the public
 * fields.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadListenerRegistry {
  /**
   * Created on the first getInstance call and then returned to every caller.
   */
  public static DownloadListenerRegistry instance;
  /**
   * The three state maps are only cleared here, in removeTask; this class never reads them.
   */
  public final ConcurrentHashMap downloadStates = new ConcurrentHashMap();
  public final ConcurrentHashMap pauseStates = new ConcurrentHashMap();
  public final ConcurrentHashMap installStates = new ConcurrentHashMap();
  public final ConcurrentHashMap listenerMap = new ConcurrentHashMap();

  /**
   * The outer null check avoids taking the class lock once the instance exists; the inner check
   * stops two threads that both saw null from each creating an instance.
   */
  public static DownloadListenerRegistry getInstance() {
    if (instance == null) {
      synchronized (DownloadListenerRegistry.class) {
        if (instance == null) {
          instance = new DownloadListenerRegistry();
        }
      }
    }
    return instance;
  }

  /**
   * Removing an id that is absent is a no-op; each remove is wrapped in a lock on its own map, so
   * it also excludes other code that synchronizes on the same map object.
   */
  public final void removeTask(String taskId) {
    synchronized (downloadStates) {
      downloadStates.remove(taskId);
    }
    synchronized (pauseStates) {
      pauseStates.remove(taskId);
    }
    synchronized (installStates) {
      installStates.remove(taskId);
    }
    synchronized (listenerMap) {
      listenerMap.remove(taskId);
    }
  }

  public final void notifyActive(String taskId, long read, long total, String path) {
    // Values are cast to List and each element to PtgAppDownloadListener, so an entry of another
    // type throws ClassCastException during the loop.
    List listeners = (List)listenerMap.get(taskId);
    if (listeners != null && !listeners.isEmpty()) {
      // A listener that throws stops the loop, and the listeners after it in the list are not
      // notified.
      for (Object l : listeners) {
        ((PtgAppDownloadListener)l).onDownloadActive(read, total, path);
      }
    }
  }

  public final void notifyFailed(String taskId, String path) {
    List listeners = (List)listenerMap.get(taskId);
    if (listeners != null && !listeners.isEmpty()) {
      for (Object l : listeners) {
        ((PtgAppDownloadListener)l).onDownloadFailed(path);
      }
    }
  }

  public final void notifyCancel(String taskId) {
    List listeners = (List)listenerMap.get(taskId);
    if (listeners != null && !listeners.isEmpty()) {
      for (Object l : listeners) {
        ((PtgAppDownloadListener)l).onDownloadCancel();
      }
    }
  }

  public final void notifyPaused(String taskId, long read, long total, String path) {
    List listeners = (List)listenerMap.get(taskId);
    if (listeners != null && !listeners.isEmpty()) {
      for (Object l : listeners) {
        ((PtgAppDownloadListener)l).onDownloadPaused(read, total, path);
      }
    }
  }

  public final void notifyFinished(String taskId, String path) {
    List listeners = (List)listenerMap.get(taskId);
    if (listeners != null && !listeners.isEmpty()) {
      for (Object l : listeners) {
        ((PtgAppDownloadListener)l).onDownloadFinished(path);
      }
    }
  }

  public final void notifyIdle(String taskId) {
    List listeners = (List)listenerMap.get(taskId);
    if (listeners != null && !listeners.isEmpty()) {
      for (Object l : listeners) {
        ((PtgAppDownloadListener)l).onIdle();
      }
    }
  }

  public final void notifyInstalled(String taskId, String path) {
    List listeners = (List)listenerMap.get(taskId);
    if (listeners != null && !listeners.isEmpty()) {
      for (Object l : listeners) {
        ((PtgAppDownloadListener)l).onInstalled(path);
      }
    }
  }
}
