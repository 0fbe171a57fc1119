package com.dz.business.theatre.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dz.business.theatre.databinding.TheatreTeenFragmentBinding

/**
 * The theatre tab in teen mode (TheatreViewService.secondaryFragment): its own page, without the
 * theatre's channels.
 */
class TheatreTeenFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TheatreTeenFragmentBinding.inflate(inflater, container, false).root
}
