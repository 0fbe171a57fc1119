/*
 * Hosts a FlutterBoost page as a fragment and takes the page name from events the Flutter side
 * sends. The constructor builds an event listener, onCreate registers it under the fragment's
 * unique id, and onDestroy removes it through the stored remover. An "updatePageTitle" event sets
 * PageTitle, which getPageName returns and which also becomes the theater tab label. onResume
 * updates SpeedUtil's page state. NBSFragmentSession calls wrap the super calls in onCreateView,
 * onStart and onResume.
 */
package com.dz.business.flutter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dz.business.BusinessModuleInit;
import com.dz.business.base.BBaseMC;
import com.dz.business.base.SpeedUtil;
import com.dz.business.base.track.PageNameProvider;
import com.dz.foundation.base.module.AppModule;
import com.dz.foundation.base.utils.ExceptionReporter;
import com.dz.foundation.base.utils.LogUtil;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;
import java.util.Objects;

import me.jessyan.autosize.internal.CancelAdapt;

@Keep
@NBSInstrumented
public class FlutterContainFragment extends FlutterBoostFragment implements CancelAdapt, PageNameProvider {

    /**
     * Starts empty, so getPageName returns an empty name until the first title event arrives.
     */
    public String PageTitle = "";

    static {
        // Runs once, when the class is first loaded, before any instance is constructed.
        BusinessModuleInit.init(AppModule.INSTANCE.getApplication());
    }

    @NonNull
    @Override
    public String getPageName() {
        return PageTitle;
    }
    /**
     * Assigned in the constructor, so it is already set when onCreate registers it.
     */
    public EventListener listener;

    public ListenerRemover remover;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.logDebug("flutter", "FlutterContainFragment onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logDebug("flutter", "FlutterContainFragment onCreate");

        // The registration is keyed by this fragment's unique id. The remover is kept so that
        // onDestroy can undo the registration.
        remover = FlutterBoost.g().addEventListener(getUniqueId(), listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        LogUtil.logDebug("flutter", "FlutterContainFragment onCreateView");
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return onCreateView;
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener from onCreate and drops both references before the superclass
        // tears the fragment down.
        remover.remove();
        remover = null;
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.logDebug("flutter", "FlutterContainFragment onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebug("flutter", "FlutterContainFragment onPause");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // If a page is already recorded, speed tracking is only re-enabled. Otherwise this
        // fragment records itself as THEATER_FLUTTER.
        if (SpeedUtil.INSTANCE.getCurrentPage() != null) {
            SpeedUtil.INSTANCE.setSpeedEnabled(true);
        } else {
            SpeedUtil.INSTANCE.setCurrentPage(SpeedUtil.PageType.THEATER_FLUTTER);
        }

        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    public FlutterContainFragment() {
        // Reacts only to params whose "event" equals "updatePageTitle" and whose "args" is a Map.
        // For example, args {pageTitle: "Drama"} sets PageTitle and the tab label to "Drama". Any
        // other event is ignored.
        this.listener = (eventName, params) -> {
            try {
                if (params.containsKey("event") &&
                        Objects.equals(params.get("event"), "updatePageTitle")) {
                    //更新页面名称
                    if (params.containsKey("args") &&
                            params.get("args") instanceof Map) {
                        // A missing pageTitle throws on toString, and a value that is not a String
                        // fails the cast. Both are caught below, and PageTitle keeps its previous
                        // value.
                        PageTitle = ((String) ((Map) params.get("args")).get("pageTitle")).toString();
                        if (PageTitle.isEmpty()) {
                            // An empty title is replaced by a fixed default, so the tab label is
                            // never set to an empty string.
                            PageTitle = "剧场";
                        }
                        BBaseMC.INSTANCE.setTheaterTabLabel(PageTitle);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                String msg = "Flutter事件通讯异常";
                // Every failure in the listener is printed and then reported without extra data,
                // so no exception reaches FlutterBoost.
                ExceptionReporter.reportException(msg, throwable, java.util.Collections.emptyMap(), 1.0);
            }
        };
    }
}
