// Stand-in for FlutterBoost's FlutterBoostFragment (com.idlefish.flutterboost.containers, not
// served by any registry): no Flutter engine draws here, the page is an empty container. Each
// instance has its own unique id, the key under which the page and the app exchange events.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;

public class FlutterBoostFragment extends Fragment {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String uniqueId = "flutter_container_" + NEXT_ID.incrementAndGet();

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
