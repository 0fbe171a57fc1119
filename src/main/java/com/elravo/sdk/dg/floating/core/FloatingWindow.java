/*
 * Places one floating panel into an activity's view tree and keeps related state in step. A lazily
 * built FrameLayout container wraps the config's container view and goes either full size onto the
 * decor view or into a WindowGroup's layout at an index. Attaching pauses the previous top of
 * FloatingStack and pushes this window, while detaching removes it and resumes the new top. A
 * decor-view attach in an ordinary activity saves window flags and installs a keyboard listener
 * that detach undoes, overlays registered with OverlayManager toggle the window on click, and
 * release tears everything down in order.
 */
package com.elravo.sdk.dg.floating.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.elravo.sdk.dg.NoahAdnActivity;
import com.elravo.sdk.dg.util.ActivityUtil;
import com.elravo.sdk.dg.view.HoverView;
import com.elravo.sdk.util.DisplayUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Stack;

public class FloatingWindow {

    /**
     * Activity of the last attach, used by detach to restore its window state and by the
     * container's detach callback to check for finishing; cleared by detach and release.
     */
    public Activity activity;

    /**
     * Wrapper built once by ensureContainer around the config's container view; removeContainer
     * drops it so the next attach builds a new one.
     */
    public ViewGroup container;

    public OverlayHolder holder;

    public Stack overlays = new Stack();

    public final Context context;

    /**
     * Set early in attachToLayout and again when the container reaches a window, cleared by detach
     * and when it leaves one; volatile so reads from other threads see the latest value.
     */
    public volatile boolean attached = false;

    public FloatingListener callback;

    public FloatingConfig config;

    /**
     * Window state captured only by a decor-view attach in an ordinary activity; flagsModified
     * marks it as valid for detach to restore.
     */
    public int savedWindowFlags, savedSoftInputMode, savedSystemUiVisibility, savedStatusBarColor;
    public boolean flagsModified = false;

    /**
     * Keyboard listener added to the decor view's tree observer, kept so detach can remove that
     * same instance.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;


    public WindowGroup group;


    public OverlayHolder getHolder() {
        return holder;
    }

    public boolean isAttached() {
        return attached;
    }

    public WindowGroup getGroup() {
        return group;
    }

    public void setCallback(FloatingListener callback) {
        this.callback = callback;
    }

    public FloatingWindow(FloatingConfig config, Context context) {
        this.context = context;
        this.holder = config.getHolder();
        this.config = config;

        OverlayManager.getInstance().init(context);
    }


    public final void ensureContainer(Context context) {

        if (container == null) {
            ViewGroup containerView = config.createContainer(context);
            container = new FrameLayout(context) {
                @Override
                public void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    attached = true;
                    holder.onAttach(this, FloatingWindow.this);

                    // The holder learns the container's visibility at once, so it starts in step
                    // with what is on screen.
                    holder.onVisibilityChanged(getVisibility());

                    if (callback != null) {
                        callback.onAttached(FloatingWindow.this);
                    }
                }

                @Override
                public void onDetachedFromWindow() {
                    super.onDetachedFromWindow();
                    attached = false;

                    if (callback != null) {
                        callback.onDetached(FloatingWindow.this);
                    }

                    holder.onDetach();

                    // Only when the host activity is finishing does the window leave
                    // FloatingStack, resume the holder now on top and drop its container; a detach
                    // from a live activity keeps all three, so the window can attach again.
                    if (activity != null && activity.isFinishing()) {

                        FloatingStack.getInstance().removeWindow(FloatingWindow.this);

                        FloatingWindow topWindow = FloatingStack.getInstance().getTopWindow();
                        if (topWindow != null && topWindow.getHolder() != null) {
                            topWindow.getHolder().onResume();
                        }

                        clearContainer(FloatingWindow.this);

                        activity = null;

                    }
                }
            };

            container.addView(containerView);
        }
    }

    /**
     * Builds the overlay from config.createView and registers it with OverlayManager; a null
     * context or an existing overlay makes this return without change.
     */
    public void addOverlays(Context context) {
        if(context == null) return;

        if(!overlays.isEmpty()) return;

        View overlayView = config.createView(context);

        if (overlayView != null){

            FrameLayout.LayoutParams layoutParams = config.createLayoutParams(context);

            int floatingId = config.getFloatingId();

            FloatingOverlay overlay = new FloatingOverlay(floatingId ,overlayView, layoutParams) {
                @Override
                public void refreshView(Activity activity) {
                    // The old view loses its click listener so it can no longer toggle the window
                    // once replaced.
                    view.setOnClickListener(null);

                    ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();

                    if (contentView != null) {

                        ViewGroup oldParent = (ViewGroup) view.getParent();
                        if (oldParent != null) {
                            oldParent.removeView(view);
                        }

                        if(config != null){
                            View innerOverlayView = config.createView(activity);
                            if(innerOverlayView == null) return;

                            if(innerOverlayView instanceof HoverView){
                                ((HoverView) innerOverlayView).clone((HoverView) view);
                                view = innerOverlayView;
                            }else{
                                view = innerOverlayView;
                            }

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v);
                                    onOverlayClick();
                                    NBSActionInstrumentation.onClickEventExit();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            contentView.addView(view, getLayoutParams());
                        }


                    }
                }

                @Override
                public void onOverlayClick() {
                    // A click detaches the window when it is attached and otherwise attaches it to
                    // the current activity.
                    config.toggle(FloatingWindow.this);
                }
            };

            // Registered with OverlayManager and kept on the stack, so detachOverlays and
            // removeLastOverlay can unregister it later.
            OverlayManager.getInstance().addOverlay(overlay);

            overlays.push(overlay);
        }
    }


    public void addOverlaysToCurrent() {

        addOverlays(ActivityUtil.getCurrentActivity());
    }

    public void setGroup(WindowGroup group) {
        this.group = group;
    }

    /**
     * Places the container onto the activity's decor view when layout is null, or into the given
     * layout at index, then records the activity; it returns at once when already attached or when
     * activity or config is null.
     */
    public final void attachToLayout(Activity activity, FrameLayout layout, int index) {

        if (attached) return;
        if (activity == null) return;
        if (config == null) return;


        // A container built for an earlier activity that is finishing is discarded, so
        // ensureContainer below builds a new one with this activity as context.
        if (this.activity != null && this.activity != activity && this.activity.isFinishing()) {
            removeContainer();
        }

        // A container still held by an earlier parent is taken out of it before it is added again.
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }


        // Set before any view work, so a repeated or nested call during this attach stops at the
        // first check.
        attached = true;

        ensureContainer(activity);

        // Group children are each attached into the group's layout at their list index, and one of
        // them is made visible, before this container is placed.
        if (group != null) {
            group.attachAll(activity);
        }

        if(layout == null){
            Window window = activity.getWindow();
            final ViewGroup contentView = (ViewGroup) window.getDecorView();

            if(contentView != null){

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);


                // For this activity type the container goes into the content view below the status
                // bar, or onto the decor view with a status-bar-high top margin when that view is
                // missing; window flags are left untouched here.
                if (activity instanceof NoahAdnActivity) {
                    ViewGroup contentView1 = activity.findViewById(android.R.id.content);
                    if(contentView1 != null){
                        contentView1.addView(container, layoutParams);
                    }else {
                        layoutParams.topMargin = DisplayUtil.getStatusBarHeight(activity, contentView);
                        contentView.addView(container, layoutParams);
                    }

                } else { // 普通 Activity，带键盘适配逻辑
                    // Flags, soft-input mode, UI visibility and, on API 21 and up, the status bar
                    // color are saved before they change, so detach can restore them.
                    savedWindowFlags = window.getAttributes().flags;
                    savedSoftInputMode = window.getAttributes().softInputMode;
                    savedSystemUiVisibility = contentView.getSystemUiVisibility();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        savedStatusBarColor = window.getStatusBarColor();
                    }
                    flagsModified = true;

                    // The content lays out behind the status bar with light status bar icons; the
                    // top padding set below keeps the panel clear of the bar.
                    contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Clearing the translucent flag and drawing system bar backgrounds lets
                        // the transparent status bar color take effect.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.TRANSPARENT);
                    }

                    // ADJUST_NOTHING stops the window from resizing for the keyboard; the layout
                    // listener below moves the container instead.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

                    contentView.addView(container, layoutParams);
                    int statusBarHeight = DisplayUtil.getStatusBarHeight(activity, contentView);
                    container.setPadding(container.getPaddingLeft(), statusBarHeight, container.getPaddingRight(), container.getPaddingBottom());
                    container.setClipToPadding(false);
                    container.setBackgroundColor(Color.GRAY);
                    // The keyboard counts as open when the strip below the visible frame exceeds
                    // 15 percent of the decor height. Example: height 2000 and visible bottom 1200
                    // give 800, above 300. A focused field ending at 1400, with 16dp as 48px, then
                    // gives an overlap of 1400 - 1200 + 48 = 248 and a translation of -248.
                    layoutListener = () -> {
                        // Stops work once the container is detached or dropped, since the listener
                        // can still fire until it is removed.
                        if (container == null || container.getParent() == null) return;
                        Rect r = new Rect();
                        contentView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = contentView.getHeight();
                        int keypadHeight = screenHeight - r.bottom;
                        if (keypadHeight > screenHeight * 0.15) {
                            View focusView = container.findFocus();
                            if (focusView != null) {
                                int[] location = new int[2];
                                focusView.getLocationInWindow(location);
                                int inputTop = location[1] + focusView.getHeight();
                                int inputBottom = r.bottom;
                                int overlap = inputTop - inputBottom + DisplayUtil.dp2px(context, 16);
                                if (overlap > 0) {
                                    container.setTranslationY(-overlap);
                                }
                            } else {
                                container.setTranslationY(-keypadHeight);
                            }
                        } else {
                            container.setTranslationY(0);
                        }
                    };
                    contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                }
                // Once the container is placed, OverlayManager is told a window is shown, the
                // previous top holder is paused and this window becomes the top of FloatingStack;
                // these steps run only when a decor view was found.
                OverlayManager.getInstance().onWindowShown();

                FloatingWindow topWindow = FloatingStack.getInstance().getTopWindow();
                if (topWindow != null) {
                    topWindow.getHolder().onPause();
                }

                FloatingStack.getInstance().addWindow(this);
            }

        }else{


            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            layout.addView(container, index,layoutParams);


            OverlayManager.getInstance().onWindowShown();

            FloatingWindow topWindow = FloatingStack.getInstance().getTopWindow();
            if (topWindow != null) {
                OverlayHolder topHolder = topWindow.getHolder();
                if (topHolder != null) {
                    topHolder.onPause();
                }
            }

            FloatingStack.getInstance().addWindow(this);
        }

        this.activity = activity;
    }


    public void attach(Activity activity) {

        attachToLayout(activity,null,0);
    }


    public void attachToCurrentActivity() {

        attach(ActivityUtil.getCurrentActivity());

    }


    /**
     * Unregisters overlays from OverlayManager, the group's children first; entries stay on the
     * stack, so a later addOverlays returns without building a new one.
     */
    public void detachOverlays() {
        if (group != null) {
            group.detachOverlays();
        }

        for (Object object : overlays) {
            OverlayManager.getInstance().removeOverlay(((FloatingOverlay) object));
        }
    }


    /**
     * Reverses attachToLayout: group children detach first, then the keyboard listener and
     * container are removed, saved window state is restored and the window leaves FloatingStack.
     * It runs when the window is attached or still holds a container.
     */
    public void detach() {

        if (group != null) {
            group.detachAll();
        }


        if(attached || container != null){
            if (container != null) {

                // Removed before the container leaves its parent, while getParent still reaches
                // the tree whose observer holds the listener.
                if (layoutListener != null) {
                    // 注意：你需要保存 DecorView 的引用来移除监听器，如果需要更严谨的话
                    ViewGroup path = (ViewGroup) container.getParent();
                    if (path != null) {
                        path.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    }
                    layoutListener = null;
                }

                container.setTranslationY(0); // 重置位置

                ViewGroup path = (ViewGroup) container.getParent();
                if (path != null) {
                    path.removeView(container);
                }
            }

            // Restores state only when attach saved it and the activity is alive; the fullscreen
            // and translucent flags are re-added only if they were set before attach.
            if (flagsModified && activity != null && !activity.isFinishing()) {
                Window window = activity.getWindow();
                if (window != null) {
                    View decor = window.getDecorView();
                    if (decor != null) {
                        decor.setSystemUiVisibility(savedSystemUiVisibility);
                    }
                    if ((savedWindowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    if ((savedWindowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.setStatusBarColor(savedStatusBarColor);
                    }
                    window.setSoftInputMode(savedSoftInputMode);
                }
                flagsModified = false; // 重置标记
            }

            FloatingStack.getInstance().removeWindow(this);

            FloatingWindow topWindow = FloatingStack.getInstance().getTopWindow();
            if (topWindow != null) {
                OverlayHolder topHolder = topWindow.getHolder();
                if (topHolder != null) {
                    topHolder.onResume();
                }
            }

            attached = false;
            activity = null; // 清空 activity 引用
        }
    }

    public void removeLastOverlay() {

        if (overlays.isEmpty()) return;

        Object object = overlays.pop();

        OverlayManager.getInstance().removeOverlay(((FloatingOverlay) object));

    }

    /**
     * Clears the group children's containers, then empties and drops this container so the next
     * attach builds a new one; flagsModified is cleared, so detach no longer restores saved window
     * state.
     */
    public final void removeContainer() {
        if (group != null) {
            group.clearContainers();
        }


        if (container != null) {

            container.removeAllViews();
            container = null;
        }

        flagsModified = false;
    }


    /**
     * Tears down in order: overlays are unregistered, then detach runs while container and
     * activity are still set, so it can remove views and restore window state. After that the
     * container is dropped, the listener is notified once and cleared, the group is released and
     * the remaining references are nulled.
     */
    public void release() {

        detachOverlays();
        detach();

        removeContainer();

        if (callback != null) {

            callback.onReleased(this);

            callback = null;
        }

        if (group != null) {
            group.release();
        }

        holder = null;

        config = null;

        container = null;

        activity = null;

        overlays.clear();

        group = null;
    }


    /**
     * Child windows sharing one FrameLayout: each child's container sits at its list index, and
     * selectChild shows one child and hides the rest.
     */
    public static class WindowGroup {
        public ArrayList windows;
        public FrameLayout container;
        public int selectedIndex = 0;
        public WindowGroup(ArrayList infos, FrameLayout layout) {
            windows = infos;
            this.container = layout;
        }

        public void setSelectedIndex(int index){
            this.selectedIndex = index;
        }




        /**
         * The list is the one passed to the constructor, so clearing it also empties the caller's
         * list; the layout's views are removed and both references dropped.
         */
        public void release() {
            if (windows != null && windows.size() > 0) {
                windows.clear();
                windows = null;
            }

            if (container != null) {
                container.removeAllViews();
                container = null;
            }

        }

        public void clearContainers() {
            if (windows != null && windows.size() > 0) {
                for (FloatingWindow window : ((ArrayList<FloatingWindow>) windows)) {
                    if (window != null) {
                        clearContainer(window);
                    }

                }
            }
        }


        public void detachOverlays() {
            if (windows != null && windows.size() > 0) {
                for (FloatingWindow window : ((ArrayList<FloatingWindow>) windows)) {
                    if (window != null) {
                        window.detachOverlays();
                    }
                }
            }
        }


        public void detachAll() {

            if (windows != null && windows.size() > 0) {
                for (FloatingWindow window : ((ArrayList<FloatingWindow>) windows)) {
                    if (window != null) {
                        window.detach();
                    }
                }
            }
        }


        /**
         * Needs both children and a layout, and children already attached return early. Example:
         * with three children and selectedIndex 5, the index is out of range and child 0 is shown.
         */
        public void attachAll(Activity activity) {
            if (windows != null && windows.size() > 0 && container != null) {

                for (int i = 0; i < windows.size(); i++) {

                    FloatingWindow window = (FloatingWindow) windows.get(i);

                    if (window != null) {
                        attachTo(window, activity, container, i);
                    }
                }

                int defaultSelected = 0; // 默认选择第一个

                if (selectedIndex >= 0 && selectedIndex < windows.size()) {
                    defaultSelected = selectedIndex;
                }

                selectChild(defaultSelected);

            }
        }

        /**
         * Bounds come from the layout's child count, not the window list. With three children,
         * index 1 shows child 1 and hides 0 and 2, while 3 or -1 returns false. Each holder is
         * told its visibility by position in the window list.
         */
        public boolean selectChild(int index) {

            if (container != null) {
                int childCount = container.getChildCount();
                if (index > childCount - 1) {
                    return false;
                }

                if (index < 0) {
                    return false;
                }

                for (int i = 0; i < childCount; i++) {
                    int visibility = index == i ? View.VISIBLE : View.GONE;
                    container.getChildAt(i).setVisibility(visibility);
                    if (windows != null && windows.size() > i) {
                        FloatingWindow floatingWindow = (FloatingWindow) windows.get(i);
                        floatingWindow.getHolder().onVisibilityChanged(visibility);
                    }
                }

                return true;

            }

            return false;
        }
    }


    public static void clearContainer(FloatingWindow window) {
        window.removeContainer();
    }

    public static void attachTo(FloatingWindow window, Activity activity, FrameLayout container, int i) {
        window.attachToLayout(activity, container, i);
    }



}
